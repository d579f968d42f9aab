package analytics.callback;

/**
 * 请求异常时自定义的错误码
 *
 */
public class ErrorInfo {

    public int code;
    public String message;

    /**
     * errorInfo is accepted but never stored; only the code and the type string are kept.
     */
    public ErrorInfo(int errorCode, String errorType, String errorInfo) {
        this.message = errorType;
        this.code = errorCode;
    }
}
