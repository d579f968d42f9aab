package com.drabefen.http.model;

/**
 * 接口返回的通用内容：返回码、返回信息、总数、错误信息，其余内容作为结果字符串
 */
public class BaseResponse {

    public int resCode;
    public String resMessage;
    public int totalCount;
    public String errorInfo;
    public String result;

    public int getResCode() {
        return resCode;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
