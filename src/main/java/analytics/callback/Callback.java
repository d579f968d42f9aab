package analytics.callback;

/**
 * 回调函数
 *
 */
public interface Callback {

    /**
     * 请求成功
     *
     * @param message 消息
     */
    void onComplete(Object message);

    /**
     * 请求出错
     *
     * @param errorInfo 错误码及具体的值
     */
    void onError(ErrorInfo errorInfo);

    /**
     * 请求取消
     */
    void onCancel();

}
