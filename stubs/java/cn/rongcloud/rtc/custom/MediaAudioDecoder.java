// Stand-in for RongCloud RTC's MediaAudioDecoder: finds a media file's audio track and its
// format. Decoding (a media engine) is not rebuilt: started, it reports the end of the audio.
package cn.rongcloud.rtc.custom;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaExtractor;
import android.media.MediaFormat;

public class MediaAudioDecoder {
    private MediaFormat format;
    private OnPcmAvailableListener listener;

    /** True when the file has an audio track. */
    public boolean init(String filePath, Context context) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    format = f;
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        } finally {
            extractor.release();
        }
    }

    public int getSampleRate() {
        return format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    }

    public int getChannelCount() {
        return format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    public int getAudioFormat() {
        return AudioFormat.ENCODING_PCM_16BIT;
    }

    public MediaFormat getMediaFormat() {
        return format;
    }

    public void setPcmAvailableListener(OnPcmAvailableListener listener) {
        this.listener = listener;
    }

    public void start() {
        final OnPcmAvailableListener l = listener;
        if (l != null) {
            new Thread(l::onPcmEnd, "MediaAudioDecoder").start();
        }
    }

    public void stop() {
        listener = null;
    }
}
