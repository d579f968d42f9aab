package com.drabefen.fastmeetingcloud.wxapi;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信注册本应用（设置项 wx_app_id），发起授权登录请求
 */
public class WXControl {

    public static volatile WXControl instance;

    public IWXAPI api;
    public String appId;

    private WXControl(Context context) {
        appId = context.getString(R.string.wx_app_id);
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static WXControl getInstance(Context context) {
        if (instance == null) {
            synchronized (WXControl.class) {
                if (instance == null) {
                    instance = new WXControl(context);
                }
            }
        }
        return instance;
    }

    public IWXAPI getAPI() {
        return api;
    }

    /**
     * 请求微信授权登录，结果由微信回到本应用
     */
    public void sendLoginReq() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        api.sendReq(req);
    }
}
