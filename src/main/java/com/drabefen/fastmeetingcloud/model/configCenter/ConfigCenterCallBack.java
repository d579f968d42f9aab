package com.drabefen.fastmeetingcloud.model.configCenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

/**
 * 入口配置的结果转成消息发给 handler。消息的 Bundle：isSuccess；成功时还有 server（public 或
 * private）、server_version 和 address（配置中心地址，多个用 ";" 分隔）；构造时传入的 Bundle
 * 的内容一并带上。成功时第一个配置中心地址记为当前配置中心地址。
 */
public class ConfigCenterCallBack implements EntranceConfigNotify {

    public Handler handler;

    public int what;

    public Bundle extras;

    public ConfigCenterCallBack(Handler handler, int what) {
        this(handler, what, null);
    }

    public ConfigCenterCallBack(Handler handler, int what, Bundle extras) {
        this.handler = handler;
        this.what = what;
        this.extras = extras;
    }

    @Override
    public void onEntranceConfigFailed(int reason) {
        Bundle bundle = newBundle();
        bundle.putBoolean("isSuccess", false);
        bundle.putInt("reason", reason);
        send(bundle);
    }

    @Override
    public void onEntranceConfigRep(String resourceType, String serviceVersion, String centerConfigIP) {
        if (!TextUtils.isEmpty(centerConfigIP)) {
            GlobalData.setConfigCenterAddress(centerConfigIP.split(";")[0]);
        }
        Bundle bundle = newBundle();
        bundle.putBoolean("isSuccess", true);
        bundle.putString("server", resourceType);
        bundle.putString("server_version", serviceVersion);
        bundle.putString("address", centerConfigIP);
        send(bundle);
    }

    private Bundle newBundle() {
        return extras == null ? new Bundle() : new Bundle(extras);
    }

    private void send(Bundle bundle) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage(what);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
