package com.drabefen.manager.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

/**
 * 媒体共享的视频视图；没有视频画面时绘制音频或媒体的默认图片
 */
public class MediaShareView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String TAG = "MediaShareView";

    public int audioPictureId;
    public int mediaPictureId;

    public boolean isAudio;

    /**
     * False while video is being rendered on the surface, so the default picture does not cover it.
     */
    public boolean showDefaultPicture = true;

    public VideoRenderNotify videoRenderNotify;

    public MediaShareView(Context context, int audioPictureId, int mediaPictureId) {
        super(context);
        this.audioPictureId = audioPictureId;
        this.mediaPictureId = mediaPictureId;
        getHolder().addCallback(this);
    }

    public MediaShareView(Context context, int audioPictureId, int mediaPictureId, VideoRenderNotify videoRenderNotify) {
        this(context, audioPictureId, mediaPictureId);
        this.videoRenderNotify = videoRenderNotify;
    }

    public void setVideoRenderNotify(VideoRenderNotify videoRenderNotify) {
        this.videoRenderNotify = videoRenderNotify;
    }

    public void setIsAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setDefaultPicture() {
        setDefaultPicture(true);
    }

    public void setDefaultPicture(boolean show) {
        showDefaultPicture = show;
        if (show) {
            drawDefaultPicture();
        }
    }

    /**
     * Draws the audio or media picture centred on black, scaled to fit the surface.
     */
    private void drawDefaultPicture() {
        SurfaceHolder holder = getHolder();
        if (!holder.getSurface().isValid()) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.BLACK);
            Drawable picture = getContext().getDrawable(isAudio ? audioPictureId : mediaPictureId);
            int width = picture.getIntrinsicWidth();
            int height = picture.getIntrinsicHeight();
            if (width <= 0 || height <= 0) {
                // A shape without its own size fills the surface.
                picture.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            } else {
                float scale = Math.min((float) canvas.getWidth() / width, (float) canvas.getHeight() / height);
                int left = (int) ((canvas.getWidth() - width * scale) / 2);
                int top = (int) ((canvas.getHeight() - height * scale) / 2);
                picture.setBounds(left, top, left + (int) (width * scale), top + (int) (height * scale));
            }
            picture.draw(canvas);
        } catch (Exception e) {
            Logger.error(TAG, "draw default picture error " + e.getMessage());
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (showDefaultPicture) {
            drawDefaultPicture();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
