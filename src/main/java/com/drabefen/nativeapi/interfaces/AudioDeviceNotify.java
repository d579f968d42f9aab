package com.drabefen.nativeapi.interfaces;

/**
 * Callback contract for native audio device events.
 */
public interface AudioDeviceNotify {

    /**
     * Values of retCode in handleDelayDetectCallBack.
     */
    int DELAY_DETECT_FAIL = 0; //检测结束，检测失败
    int DELAY_DETECT_SUCC = 1; //检测结束，检测成功
    int DELAY_DETECT_FILE_END = 2; //检测结束，声音档播放结束

    /**
     * 延时检测回调
     *
     * @param retCode 延时检测给出的结果 0：检测失败 1：检测成功 2播放声音档结束
     * @param delay   检测到的延时毫秒数
     */
    void handleDelayDetectCallBack(int retCode, int delay);

    /**
     * @param type 啸叫回调 type 1啸叫 0 取消 2上层设置的啸叫频率的高低
     */
    void handleHowlChanged(int type);

    /**
     * Carries no data; it only signals that raw captured data is available.
     */
    default void onRawCapDataSink() {
    }
}
