package com.drabefen.fastmeetingcloud.okhttp;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求的结果回调
 */
public interface HttpCallback {

    /**
     * 请求成功（HTTP 200）
     */
    void success(Call call, Response response) throws Exception;

    /**
     * 请求失败
     *
     * @param code HTTP 状态码，或 2000 以上的本地错误码
     */
    void fail(Call call, int code);

    /**
     * 服务器返回了未单独处理的状态码；返回 false 时再按未知错误回调 fail(call, 2000)
     */
    default boolean fail(Call call, Response response) {
        return false;
    }
}
