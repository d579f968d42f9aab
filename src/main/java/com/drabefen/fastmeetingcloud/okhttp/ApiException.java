package com.drabefen.fastmeetingcloud.okhttp;

/**
 * 服务器返回的失败结果：返回码与返回信息
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
