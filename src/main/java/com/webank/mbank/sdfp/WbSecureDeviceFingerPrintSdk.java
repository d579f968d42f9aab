/*
 * Wraps the SCInterface device-security library in a lazily created singleton. checkDeviceSecurity
 * stores the callback, sets logging and the report address, and starts the library. Only when the
 * start code is zero does it request a token, passing this instance and the callback to a
 * TokenResultCallback.
 */
package com.webank.mbank.sdfp;

import android.content.Context;

import com.tencent.safecloud.device.SCInterface;

/**
 * 安全环境监测SDK
 */
public class WbSecureDeviceFingerPrintSdk {

    private static final String TAG = "WbSecureDeviceFingerPrintSdk";


    private WbSdfpResultCallback resultCallback;

    private static WbSecureDeviceFingerPrintSdk instance;

    private WbSecureDeviceFingerPrintSdk() {

    }

    /**
     * The method is synchronized, so simultaneous first calls cannot create two instances, and
     * each call returns the same object.
     */
    public static synchronized WbSecureDeviceFingerPrintSdk getInstance() {
        if (instance == null) {
            instance = new WbSecureDeviceFingerPrintSdk();
        }

        return instance;
    }

    /**
     * 检测设备安全环境
     *
     * @param context        上下文
     * @param logEnable true，开启log日志，false，不开启log日志
     * @param callback       检测结果回调
     */
    public void checkDeviceSecurity(Context context, boolean logEnable, WbSdfpResultCallback callback) {
        // Each call overwrites the stored callback, so only the latest caller's callback is kept.
        resultCallback = callback;
        //开启或关闭日志输出
        SCInterface.instance.setLogEnable(logEnable);
        //设置上报数据地址
        SCInterface.instance.setServerUrl("https://dp.finsec.qq.com/f1");
        //初始化SDK，成功时再生成token
        int retCode = SCInterface.instance.startWithAppId(context, "YOUR_APP_ID");
        // With any nonzero start code, no TokenResultCallback is created for this call, so this
        // method hands the callback nothing.
        if (retCode == 0) {
            SCInterface.instance.generatorToken(context, new TokenResultCallback(this, callback));
        }
    }


    /**
     * 获取设备安全SDK版本号
     *
     * @return 设备安全SDK版本
     */
    public String getSCISdkVersion() {
        // Reads the version directly from SCInterface.instance without caching it.
        return SCInterface.instance.getSDKVersion();
    }


}
