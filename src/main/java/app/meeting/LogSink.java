package app.meeting;

/**
 * 日志输出的外部依赖
 *
 */
public interface LogSink {

    /**
     * debug log
     * @param tag debug模块
     * @param msg debug message
     */
    void debug(String tag, String msg);

    /**
     * info log
     * @param tag info模块
     * @param msg info message
     */
    void info(String tag, String msg);

    /**
     * warn log
     * @param tag warn模块
     * @param msg warn message
     */
    void warn(String tag, String msg);

    /**
     * error log
     * @param tag error模块
     * @param msg error message
     */
    void error(String tag, String msg);

    /**
     * verbose log
     * @param tag tag
     * @param msg message
     */
    void verbose(String tag, String msg);
}
