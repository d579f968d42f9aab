package app.camera;

/**
 * 接口用于callback接口的回调
 */

public interface FrameListener {
}
