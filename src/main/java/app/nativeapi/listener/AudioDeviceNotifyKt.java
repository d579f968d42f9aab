package app.nativeapi.listener;

import com.drabefen.nativeapi.interfaces.AudioDeviceNotify;

// AudioDeviceNotify 默认方法的空实现
public final class AudioDeviceNotifyKt {
    /**
     * By default, delay detection, howl changes and raw capture notifications are all ignored.
     */
    public static void $default$handleDelayDetectCallBack(AudioDeviceNotify notify, int status, int delaytms) {}

    public static void $default$handleHowlChanged(AudioDeviceNotify notify, int howlStatus) {}

    public static void $default$onRawCapDataSink(AudioDeviceNotify notify) {}
}
