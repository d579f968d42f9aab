package com.drabefen.nativeapi.interfaces;

/**
 * JNI entry of the native meeting core: one process-wide instance, initialized once at startup
 * before ConfConfig, ConfDataContainer and the other native classes are used.
 */
public class MeetingCore {
    public static MeetingCore s_Core = new MeetingCore();

    public static MeetingCore getInstance() {
        return s_Core;
    }

    /**
     * 初始化会议内核
     *
     * @param libPath              native库目录
     * @param config               config.xml 的内容
     * @param publishPath          配置与缓存的存放目录
     * @param logPath              日志目录
     * @param maxRecordOrientation 录制方向
     */
    public native void init(String libPath, String config, String publishPath, String logPath, int maxRecordOrientation);
}
