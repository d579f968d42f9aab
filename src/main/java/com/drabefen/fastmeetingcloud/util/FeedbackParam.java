package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.crash.CrashLogUtil;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

/**
 * 意见反馈报告（Report.xml）的各项参数：时间、系统、设备、产品、版本与会议运行信息
 */
public class FeedbackParam {

    public String getCurrentTime() {
        return CrashLogUtil.getCurrentTime();
    }

    public String getOSVersion() {
        return CrashLogUtil.getOsVersion();
    }

    public String getCPUInfo() {
        return CrashLogUtil.getCpuInfo();
    }

    public String getMemoryInfo() {
        return CrashLogUtil.getMemoryInfo();
    }

    public String getProductId() {
        return CrashLogUtil.getProductId();
    }

    public String getProductName() {
        return CrashLogUtil.getProductName();
    }

    public String getClientConfigAPPVersion() {
        return ClientConfigUtils.getClientConfigAPPVersion();
    }

    public String getCameraNumberToString() {
        return CrashLogUtil.getCameraNumberToString();
    }

    /**
     * 会议运行信息：传入本人在会中的状态时先记录该状态，否则取最近一次记录的状态
     */
    public String getRunInfoByState(RoomUserInfo selfInfo) {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        if (selfInfo != null) {
            CrashLogUtil.saveUserInfo(context, selfInfo);
        }
        return CrashLogUtil.getRunInfo(context);
    }
}
