// Stand-in for RongCloud RTC's MediaVideoDecoder: finds a media file's video track. Decoding (a
// media engine) is not rebuilt: started, it reports the end of the video.
package cn.rongcloud.rtc.custom;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;

public class MediaVideoDecoder {
    private MediaFormat format;
    private OnFrameAvailableListener listener;

    public static MediaVideoDecoder create() {
        return new MediaVideoDecoder();
    }

    /** True when the file has a video track. */
    public boolean init(String filePath, Context context) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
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

    public void setFrameListener(OnFrameAvailableListener listener) {
        this.listener = listener;
    }

    public void start() {
        final OnFrameAvailableListener l = listener;
        if (l != null && format != null) {
            new Thread(l::onFrameEnd, "MediaVideoDecoder").start();
        }
    }

    public void stop() {
        listener = null;
    }
}
