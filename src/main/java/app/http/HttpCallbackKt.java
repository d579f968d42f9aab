package app.http;

import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;

import k.f_2;
import k.j0;

// HttpCallback 默认方法的实现
public final class HttpCallbackKt {
    /**
     * The default fail returns false for every call and response, null ones included.
     */
    public static boolean $default$fail(HttpCallback callback, f_2 call, j0 response) {
        return false;
    }
}
