package app.url.check;

// URL 校验结果回调
public interface UrlCheckCallback {
    /**
     * Receives the checked url together with one of the three UrlErrorType kinds.
     */
    void onUrlChecked(String url, UrlErrorType type);

    enum UrlErrorType {
        HTTP_URL,
        URL_NOT_IN_WHITE_LIST,
        OTHER,
    }
}
