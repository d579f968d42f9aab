/*
 * Wraps an ActionImpl so calling its start method can be deferred as a Runnable.
 */
package hik.common.ebg.fcphone.ui.activity;

/**
  * 重新开始动作检测
  */
class CameraActivityActionImplClosure2 implements Runnable {

    final ActionImpl impl;

    CameraActivityActionImplClosure2(ActionImpl impl) {
        this.impl = impl;
    }

    @Override
    public void run() {
        impl.start();
    }

}
