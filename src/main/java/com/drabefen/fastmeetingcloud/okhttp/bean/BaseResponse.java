/*
 * Response envelope like BaseDto, but with a second payload field, roomInfo, of the same type T as
 * result.
 */
package com.drabefen.fastmeetingcloud.okhttp.bean;

public class BaseResponse<T> {

    public int resCode;
    public String resMessage;
    public T result;
    public T roomInfo;

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public T getResult() {
        return result;
    }

    public T getRoomInfo() {
        return roomInfo;
    }
}
