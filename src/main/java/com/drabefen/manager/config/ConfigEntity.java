package com.drabefen.manager.config;

/**
 * Holds every persisted setting; ConfigService keeps one shared instance and copies it to and from
 * SharedPreferences.
 */
public class ConfigEntity {

    /**
     * 是否通过传参的方式进入到会议中
     */
    public boolean isStartByParam = false;

    //服务器IP
    public String serverIp = "";

    //服务器地址历史
    public String serverIpHistory = "";

    //登录方式
    public boolean serverLoginMode = false;

    //用户名
    public String name = "";

    //密码
    public String password = "";

    /**
     * Stored and read as a string, unlike roomID, which is a long.
     */
    public String strRoomNodeID = "";

    //昵称
    public String nickname = "";

    //会议名称
    public String roomName = "";

    //是否显示离线用户
    public boolean showOfflineUser = false;


    //音频编码协议
    public String audioNCodec = "";

    //音频编码方式
    public int codec = 0;

    //视频分辨率
    public String videoSize = "";

    /**
     * Loaded with an empty default while videoSize gets 640*480, so empty means nothing was set.
     */
    public String serverVideoSize = "";

    //视频编码模式
    public int videoModel = 0;

    //视频编码帧率
    public int videoFrameRate;

    //视频编码码率
    public int videoBitrate;

    /**
     * 是否正常退出
     */
    public boolean isNormalExit;

    /**
     * 是否使用 meetingId 加入会议
     */
    public boolean isLoginByRoomID;

    /**
     * 是否配置有效
     */
    public boolean isConfigValid;

    // 系统时间
    public boolean showSysTime;

    // 是否降噪
    public boolean denoise;

    // 视频翻转
    public boolean upsideDown;

    // 编码模式
    public int encoderMode;

    // 点击是否水平翻转
    public boolean horFlip;

    //美颜
    public int beautyLevel;

    //保存用户名和密码
    public boolean isSaveNameAndPw;

    //保存服务器地址
    public boolean isSaveDefaultServer;

    //房间号（会议ID）
    public long roomID;

    //指定加入的会议ID
    public String meetingId;
}
