package analytics.agent;

/**
 * Process-wide settings, written by UmsAgent.init and read by the upload paths.
 */
public class AgentConfig {
    public static boolean debugEnabled = true; // 是否开启调试
    public static String appKey; // 应用key
    public static String platform = "android"; // 平台信息
    public static String deviceId; // 设备id
    public static String baseUrl = ""; // 接口域名
    public static String appVersion; // app版本
    /**
     * Guards the SharedPreferences write of the report policy.
     */
    public static final Object lock = new Object(); // 同步锁
}
