/*
 * A static proxy through which callers reach the SDK: each CloudMeetingOpenApi method forwards its
 * arguments unchanged to the implementation held in cloudMeetingOpenApi. Because that field is
 * public and read on each call, assigning another implementation redirects all later calls.
 */
package com.drabefen.fastmeetingcloud.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class CloudMeetingOpenApiManager implements CloudMeetingOpenApi {
    /**
     * Created when the class is initialised, so getOpenApi always returns this same instance.
     */
    public static CloudMeetingOpenApiManager proxy = new CloudMeetingOpenApiManager();
    /**
     * Each proxy creates its own CloudMeetingOpenApiImpl; the init-complete flag is static and
     * shared anyway.
     */
    public CloudMeetingOpenApi cloudMeetingOpenApi = new CloudMeetingOpenApiImpl();

    /**
     * Returns the proxy, not the implementation, so calls keep going through the forwarding layer.
     */
    public static CloudMeetingOpenApi getOpenApi() {
        return proxy;
    }

    @Override
    public void initSDK(Application application) {
        cloudMeetingOpenApi.initSDK(application);
    }

    @Override
    public void initLockScreenReceive(Activity activity) {
        cloudMeetingOpenApi.initLockScreenReceive(activity);
    }

    @Override
    public void joinMeeting(Activity activity, String roomId, String nickName, String password,int requestCode) {
        cloudMeetingOpenApi.joinMeeting(activity, roomId, nickName, password,requestCode);
    }

    @Override
    public void joinMeetingAnonymous(Activity activity, String roomId, String nickName, String password,int requestCode) {
        cloudMeetingOpenApi.joinMeetingAnonymous(activity, roomId, nickName, password,requestCode);
    }

    @Override
    public void joinMeeting(Activity activity,String serverIp, String serverPort, String nickName, String meetingId, String meetingPassword) {
        cloudMeetingOpenApi.joinMeeting(activity, serverIp, serverPort, nickName, meetingId, meetingPassword);
    }

    @Override
    public void setServer(Activity activity,String serverIp, String serverPort, OnSetServerListener listener) {
        cloudMeetingOpenApi.setServer(activity, serverIp, serverPort, listener);
    }

    @Override
    public void enterRoom(Activity activity,String serverIp, String serverPort, String nickName, String meetingId, String password) {
        cloudMeetingOpenApi.enterRoom(activity, serverIp, serverPort, nickName, meetingId, password);
    }

    @Override
    public void hstSetRotateEnable(Context context,boolean isEnable) {
        cloudMeetingOpenApi.hstSetRotateEnable(context,isEnable);
    }

    @Override
    public void hstRelease() {
        cloudMeetingOpenApi.hstRelease();
    }

    /**
     * Forwards directly, skipping the permission-result path that the implementation uses to queue
     * init after JNI setup.
     */
    @Override
    public void init() {
        cloudMeetingOpenApi.init();
    }

    @Override
    public void hstRequestPermissions(Activity activity) {
        cloudMeetingOpenApi.hstRequestPermissions(activity);
    }

    @Override
    public void onHstRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
        cloudMeetingOpenApi.onHstRequestPermissionsResult(activity,requestCode, permissions, grantResults);
    }
}
