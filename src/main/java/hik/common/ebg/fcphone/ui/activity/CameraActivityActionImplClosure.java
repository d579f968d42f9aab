/*
 * Wraps an ActionImpl so its activity's camera view capture can be deferred as a Runnable.
 */
package hik.common.ebg.fcphone.ui.activity;

/**
  * 触发相机拍照
  */
class CameraActivityActionImplClosure implements Runnable {

    final ActionImpl impl;

    CameraActivityActionImplClosure(ActionImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        impl.activity.cameraView.capture();
    }

}
