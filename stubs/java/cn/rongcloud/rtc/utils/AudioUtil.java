// Stand-in for RongCloud RTC's AudioUtil: mixes 16-bit PCM into a buffer, and makes the
// AudioTrack that plays a decoded file's PCM.
package cn.rongcloud.rtc.utils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioUtil {

    /** Adds data's 16-bit little-endian samples onto the buffer's, clipping at the 16-bit range. */
    public static void mixAsShort(byte[] data, ByteBuffer buffer) {
        ByteBuffer target = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer source = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int samples = Math.min(data.length, target.capacity()) / 2;
        for (int i = 0; i < samples; i++) {
            int mixed = target.getShort(i * 2) + source.getShort(i * 2);
            target.putShort(i * 2, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mixed)));
        }
    }

    /** A started streaming track for the format's sample rate and channels (16-bit PCM). */
    public static AudioTrack createAudioTrack(MediaFormat format, int sessionId) {
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelMask = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1
                ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build(),
                new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).build(),
                Math.max(bufferSize, 2048), AudioTrack.MODE_STREAM, sessionId);
        track.play();
        return track;
    }
}
