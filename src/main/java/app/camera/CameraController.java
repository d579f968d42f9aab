/*
 * Abstract base for a video capture source. It holds the state its subclasses share: preview size
 * and format, rotation, the SurfaceTexture, the placeholder image and the frame listener.
 * Subclasses implement open, configure, startPreview, stopPreview and release. configure writes
 * previewSize and previewFormat, and startPreview depends on them, so the calls must come in the
 * order open, configure, startPreview.
 */
package app.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.ixrodor.meeting.entities.CameraOption;

/**
 * 视频采集的基类，负责视频采集流程处理，包括视频打开，视频采集，采集的视频数据回调等
 */
public abstract class CameraController {

    /**
     * 显示的帧大小
     */
    public Size previewSize;

    public int cameraRotation;

    /**
     * SurfaceTexture，视频采集作为Texture
     */
    public SurfaceTexture surfaceTexture;

    /**
     * 当前摄像头旋转的角度
     */
    public int displayOrientation;

    /**
     * 是否开启AF连续对焦，默认为true
     */
    public boolean continuousFocusEnabled;

    /**
     * 该类的上下文引用
     */
    public Context context;

    /**
     * 返回采集帧数据的回调
     */
    public FrameListener frameListener;

    /**
     * 默认的图片资源id
     */
    public int placeholderResId;

    /**
     * Sent as the format argument of each onFrame call; the constructor sets it to 3.
     */
    public int dataType;

    /**
     * 为true时发送默认图片代替采集数据，默认false
     */
    public boolean useTexture;

    /**
     * Keeps only the context, resource id and listener. Continuous focus starts on, and captured
     * frames pass through until configureVideo turns video off.
     */
    public CameraController(Context context, CameraOption option, int resId, FrameListener frameListener) {
        continuousFocusEnabled = true;
        dataType = 3;
        useTexture = false;
        this.context = context;
        this.placeholderResId = resId;
        this.frameListener = frameListener;
    }

    /**
     * 打开摄像头
     *
     * @param cameraId 摄像头ID，不同的采集库规则不一样，偶尔也没有规则
     */
    public abstract void open(String cameraId);

    /**
     * 释放摄像头
     */
    public abstract void release();


    /**
     * 停止预览
     */
    public abstract void stopPreview() ;

    /**
     * 预览的图像格式（ImageFormat），由 configure 设置
     */
    public int previewFormat;

    /**
     * 按方向和期望的大小配置摄像头，实际大小写入 previewSize
     */
    public abstract void configure(int orientation, Size size, boolean useDisplayRotation);

    /**
     * 在给定的 SurfaceTexture 上开始预览
     */
    public abstract void startPreview(SurfaceTexture texture, int previewMode);

    /**
     * 开关视频：关闭时发送默认图片代替采集数据
     */
    public abstract void configureVideo(boolean enable, Integer placeholderResId);

    /**
     * 按屏幕方向设置并返回摄像头的旋转角度
     */
    public abstract int getCameraDisplayOrientation(int orientation);
}
