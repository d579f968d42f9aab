/*
 * Records the screen and microphone into a 3GP file for as long as the service runs.
 * onStartCommand reads the projection grant and the capture size from the start intent; if the
 * size is missing, it uses the real display metrics, scaled down to the sharpness cap. It then
 * builds the projection, a prepared recorder and a virtual display that mirrors the screen into
 * the recorder's surface, and starts recording. The recorder must exist before the virtual
 * display, because the display renders into its surface. onDestroy tears the three down in reverse
 * order.
 */
package com.drabefen.fastmeetingcloud.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drabefen.manager.util.FileUtils;

import java.io.File;

public class ScreenRecordService extends Service {

    /**
     * Together with resultData, this is the screen-capture permission result that
     * getMediaProjection needs; it is -1 when the intent lacks the extra.
     */
    public int resultCode;
    public Intent resultData = null;
    /**
     * 全高清
     */
    public static final int SHARPNESS_FHD = 0;
    /**
     * 高清
     */
    public static final int SHARPNESS_HD = 1;
    /**
     * Read only by adjustDisplayMetrics; FHD caps capture at 1920x1080 and HD at 1280x720, for
     * either orientation.
     */
    public int sharpness = SHARPNESS_FHD;
    /**
     * 屏幕密度
     */
    public int screenDensity;
    /**
     * 屏幕宽
     */
    public int displayWidth;
    /**
     * 屏幕高
     */
    public int displayHeight;
    /**
     * 屏幕投影
     */
    public MediaProjection mediaProjection = null;
    /**
     * 录屏辅助类
     */
    public MediaRecorder mediaRecorder = null;
    /**
     * 屏幕接收者
     */
    public VirtualDisplay virtualDisplay = null;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            resultCode = intent.getIntExtra("resultCode", -1);
            resultData = intent.getParcelableExtra("resultData");
            displayWidth = intent.getIntExtra("screenWidth", 0);
            displayHeight = intent.getIntExtra("screenHeight", 0);
            screenDensity = intent.getIntExtra("screenDensity", 0);
            // If either dimension is missing, all three values are overwritten from the real
            // display, including a supplied density.
            if (displayWidth == 0 || displayHeight == 0) {
                adjustDisplayMetrics(getApplicationContext());
            }
            mediaProjection = createMediaProjection();
            mediaRecorder = createMediaRecorder();
            virtualDisplay = createVirtualDisplay();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        // START_NOT_STICKY means the service is not restarted after being killed, since the grant
        // in the intent would not be redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The display is released first, so no frames go to the recorder's surface after it stops.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            // stop throws if recording never started or captured no data; catching it lets release
            // still run.
            try {
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }


    /**
     * 创建录屏辅助类
     *
     * @return MediaRecorder
     */
    private MediaRecorder createMediaRecorder() {
        String dir = FileUtils.getNewSaveFileName();
        // MediaRecorder needs its sources set before the output format, and the encoders and size
        // after it, so this order must stay.
        MediaRecorder mediaRecorder = new MediaRecorder();
        //设置录制视频源为Surface
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        //录制音频源为麦克风
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //录制完成后视频的封装格式THREE_GPP为3gp，MPEG_4为mp4
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        //码率
        mediaRecorder.setVideoEncodingBitRate(5 * displayHeight * displayWidth);

        //录制的视频编码H264
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        //录制的音频编码
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置录制视频大小
        mediaRecorder.setVideoSize(displayWidth, displayHeight);
        //录屏帧率:如果太低会使画面看起来比较卡顿
        mediaRecorder.setVideoFrameRate(60);

        // The DCIM folder is created before the output file is set, so the recorder can open its
        // target path.
        try {
            //视频保存文件地址
            File folder = new File(FileUtils.SD_DCIM_DIR);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            mediaRecorder.setOutputFile(dir);

            // prepare must come before getSurface in createVirtualDisplay and before start.
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaRecorder;
    }

    /**
     * 创建屏幕投影类
     *
     * @return MediaProjection
     */
    public MediaProjection createMediaProjection() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        return mediaProjectionManager.getMediaProjection(resultCode, resultData);
    }

    /**
     * 创建虚拟屏幕接收者
     *
     * @return VirtualDisplay
     */
    private VirtualDisplay createVirtualDisplay() {
        // The size matches setVideoSize; AUTO_MIRROR makes the display show the default screen's
        // content.
        return mediaProjection.createVirtualDisplay("mediaProjection", displayWidth, displayHeight, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
    }


    /**
     * 调整屏幕尺寸
     *
     * @param context Context
     */
    private void adjustDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        // getRealMetrics counts system bar areas too, so the size is the full panel.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        screenDensity = metrics.densityDpi;
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;


        // In landscape the short side is checked first. With FHD, 2400x1080 keeps a height of 1080
        // (not above 1080), and a width of 2400 > 1920 gives a height of 1080*1920/2400 = 864, so
        // the size becomes 1920x864.
        if (displayWidth > displayHeight) {
            // 横向
            int maxShow = 1280;
            int maxLong = 720;
            if (sharpness != SHARPNESS_HD) {
                maxShow = 1920;
                maxLong = 1080;
            }

            if (displayHeight > maxLong) {
                // Integer division truncates, so odd ratios lose a fraction of a pixel.
                displayWidth = displayWidth * maxLong / displayHeight;
                displayHeight = maxLong;
            } else if (displayWidth > maxShow) {
                displayHeight = displayHeight * maxShow / displayWidth;
                displayWidth = maxShow;
            }
        } else {
            // 竖向
            int maxShow = 1080;
            int maxLong = 1920;
            if (sharpness == SHARPNESS_HD) {
                maxShow = 720;
                maxLong = 1280;
            }

            // In portrait the width is checked first. With FHD, 1440x2560 gives a height of
            // 2560*1080/1440 = 1920, so the size becomes 1080x1920.
            if (displayWidth > maxShow) {
                displayHeight = displayHeight * maxShow / displayWidth;
                displayWidth = maxShow;
            } else if (displayHeight > maxLong) {
                displayWidth = displayWidth * maxLong / displayHeight;
                displayHeight = maxLong;
            }
        }
    }

}
