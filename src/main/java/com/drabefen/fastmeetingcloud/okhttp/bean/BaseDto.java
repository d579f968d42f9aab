/*
 * Generic response envelope that Gson fills: a result code, a message and a typed payload; SUCCESS
 * is 1.
 */
package com.drabefen.fastmeetingcloud.okhttp.bean;

public class BaseDto<T> {

    public static final int SUCCESS = 1;

    public int resCode;
    public String resMessage;
    public T result;

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public T getResult() {
        return result;
    }

}
