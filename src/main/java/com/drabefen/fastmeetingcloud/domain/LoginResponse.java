/*
 * Holds a login result: an open id and a token, tagged with the LoginType channel that produced
 * them. Plain public fields are exposed through getters and setters.
 */
package com.drabefen.fastmeetingcloud.domain;

public class LoginResponse {
    public enum LoginType{
        QQ,
        WeChat,
        EMail,
        Phone,
    }
    public String openId;
    public String token;
    public LoginType type;

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public LoginType getType() {
        return type;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(LoginType type) {
        this.type = type;
    }
}
