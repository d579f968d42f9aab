package com.drabefen.fastmeetingcloud.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 加入云会议SDK接口
 */

public interface CloudMeetingOpenApi extends IHstPermissionCallback {
    /**
     * SDK 初始化，在 Application onCreate() 函数中调用
     *
     * @param appContext Application context
     */
    public void initSDK(Application appContext);


    /**
     * 云会议SDK 初始化函数，需调用
     */
    public void init();

    /**
     * 敲击唤醒 需要监听锁屏
     */
    public void initLockScreenReceive(Activity activity);

    /**
     * 敲击会议 /数字会议 /分享码会议 错误下的重新登录
     */
    public void enterRoom(Activity activity, String department, String username, String roomId, String meetingPass, String masterUserId);

    /**
     * 匿名加入会议
     *
     * @param activity    请求手机状态时需要调用的上下文
     * @param serverAddr  会议服务器 地址
     * @param username    匿名用户名
     * @param meetingCode 会议号
     * @param nCiphertext 密文标志
     */
    public void joinMeetingAnonymous(Activity activity, String serverAddr, String username, String meetingCode, int nCiphertext);

    /**
     * 进入会议
     *
     * @param activity     请求手机状态时需要调用的上下文
     * @param serverAddr   会议服务器 地址
     * @param masterUserId 用户号或邮箱
     * @param password     密码
     * @param nCiphertext  密文标志
     */
    public void joinMeeting(Activity activity, String serverAddr, String masterUserId, String password, int nCiphertext);

    /**
     * 进入会议
     */
    public void joinMeeting(Activity activity, String serverAddr, String masterUserId, String password, String meetingCode, String displayName);

    /**
     * 配置服务器
     *
     * @param serverAddr    服务器 地址
     * @param serverPort    服务器 端口
     * @param setServerResult 返回配置服务器的结果
     */
    public void setServer(Activity activity, final String serverAddr, final String serverPort, final OnSetServerListener setServerResult);


    /**
     * 请求所需权限
     */
    public void hstRequestPermissions(Activity activity);

    /**
     * 设置是否允许屏幕旋转
     */
    public void hstSetRotateEnable(Context context, boolean enable);


    /**
     * 开放SDK使用的释放方法
     */
    public void hstRelease();


}
