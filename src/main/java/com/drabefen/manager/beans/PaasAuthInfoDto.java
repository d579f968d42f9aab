/*
 * Wraps a PaasAuthInfo with resCode and resMessage. The field names match the JSON keys, so no
 * annotations are needed.
 */
package com.drabefen.manager.beans;

public class PaasAuthInfoDto {

    public int resCode;

    public String resMessage;

    public PaasAuthInfo result;

    public int getResCode() {
        return resCode;
    }

    public PaasAuthInfo getResult() {
        return result;
    }

    public String getResMessage() {
        return resMessage;
    }

}
