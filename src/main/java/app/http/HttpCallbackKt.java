package app.http;

import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;

import okhttp3.Call;
import okhttp3.Response;

// HttpCallback 默认方法的实现
public final class HttpCallbackKt {
    /**
     * The default fail returns false for every call and response, null ones included.
     */
    public static boolean $default$fail(HttpCallback callback, Call call, Response response) {
        return false;
    }
}
