/*
 * Holds a product-info reply: a result code and message, a reminder text and a telephone string,
 * each with a getter and setter.
 */
package com.drabefen.fastmeetingcloud.domain;

public class ProductInfo {
    /**
     * resCode is an int here but a long in PreRoomInfoResultDto.
     */
    public int resCode;
    public String resMessage;
    public String remindInfo;
    public String telephone;

    public String getRemindInfo() {
        return remindInfo;
    }

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setRemindInfo(String remindInfo) {
        this.remindInfo = remindInfo;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
