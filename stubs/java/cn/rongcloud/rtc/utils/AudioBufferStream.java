// Stand-in for RongCloud RTC's AudioBufferStream: a queue of 16-bit PCM that is written in the
// file's sample rate and channel count and read in the stream's, converting channels (mono/stereo)
// and rate (nearest sample) on the way; each read reports how far playback has come.
package cn.rongcloud.rtc.utils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioBufferStream {

    public interface OnAudioReadListener {
        void onAudioRead(long currentTimeMills);
    }

    private final int srcRate;
    private final int srcChannels;
    private final int dstRate;
    private final int dstChannels;
    private final int dstBytesPerSample;
    private ByteArrayOutputStream queue = new ByteArrayOutputStream();
    private long framesRead;
    private OnAudioReadListener listener;

    public AudioBufferStream(int srcRate, int srcChannels, int srcAudioFormat, int dstRate, int dstChannels, int dstBytesPerSample) {
        this.srcRate = srcRate;
        this.srcChannels = srcChannels;
        this.dstRate = dstRate;
        this.dstChannels = dstChannels;
        this.dstBytesPerSample = dstBytesPerSample;
    }

    public void setOnAudioReadListener(OnAudioReadListener listener) {
        this.listener = listener;
    }

    public synchronized void write(byte[] pcm) {
        if (queue == null) {
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN);
        int srcFrames = pcm.length / (2 * srcChannels);
        int dstFrames = (int) ((long) srcFrames * dstRate / srcRate);
        ByteBuffer out = ByteBuffer.allocate(dstFrames * dstChannels * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int f = 0; f < dstFrames; f++) {
            int src = (int) ((long) f * srcRate / dstRate);
            int left = in.getShort(src * srcChannels * 2);
            int right = srcChannels > 1 ? in.getShort((src * srcChannels + 1) * 2) : left;
            if (dstChannels == 1) {
                out.putShort((short) ((left + right) / 2));
            } else {
                out.putShort((short) left);
                out.putShort((short) right);
            }
        }
        queue.write(out.array(), 0, out.position());
    }

    /** The next frames (dst format), or null while fewer are queued. */
    public synchronized byte[] read(int frames) {
        int size = frames * dstChannels * dstBytesPerSample;
        if (queue == null || queue.size() < size) {
            return null;
        }
        byte[] all = queue.toByteArray();
        byte[] data = new byte[size];
        System.arraycopy(all, 0, data, 0, size);
        queue.reset();
        queue.write(all, size, all.length - size);
        framesRead += frames;
        if (listener != null) {
            listener.onAudioRead(framesRead * 1000 / dstRate);
        }
        return data;
    }

    public synchronized void release() {
        queue = null;
    }
}
