/*
 * Holds a registration reply. It has a result code and message, a product name, a room id, trial
 * data in tryDays and tryPoint, and a validity message. A nested ErrorInfo carries the separate
 * messages for the mobile number and the verify code.
 */
package com.drabefen.fastmeetingcloud.domain;

public class RegisterResult {

    public int tryPoint;
    public int resCode;
    public String validityPeriodMsg;
    public String resMessage;
    public String productName;
    public int roomId;
    /**
     * Stays null unless it is set, so check it before reading its messages.
     */
    public ErrorInfo errorInfo;
    public int tryDays;

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public String getProductName() {
        return productName;
    }

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getTryDays() {
        return tryDays;
    }

    public int getTryPoint() {
        return tryPoint;
    }

    public String getValidityPeriodMsg() {
        return validityPeriodMsg;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setTryDays(int tryDays) {
        this.tryDays = tryDays;
    }

    public void setTryPoint(int tryPoint) {
        this.tryPoint = tryPoint;
    }

    public void setValidityPeriodMsg(String validityPeriodMsg) {
        this.validityPeriodMsg = validityPeriodMsg;
    }

    /**
     * ErrorInfo is a non-static inner class, so each instance is tied to an enclosing
     * RegisterResult. Creating one from outside needs that instance, as in result.new ErrorInfo().
     */
    public class ErrorInfo {

        public String verifyCodeMsg;
        public String mobileMsg;

        public String getMobileMsg() {
            return mobileMsg;
        }

        public String getVerifyCodeMsg() {
            return verifyCodeMsg;
        }

        public void setMobileMsg(String mobileMsg) {
            this.mobileMsg = mobileMsg;
        }

        public void setVerifyCodeMsg(String verifyCodeMsg) {
            this.verifyCodeMsg = verifyCodeMsg;
        }
    }
}
