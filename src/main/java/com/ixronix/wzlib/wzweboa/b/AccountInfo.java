/*
 * Holds an account record as four plain string fields behind getters and setters. ResponseInfo
 * keeps one in its account field and is itself Serializable, so every field here must stay
 * serializable as well.
 */
package com.ixronix.wzlib.wzweboa.b;

import java.io.Serializable;

public class AccountInfo implements Serializable {

    private String userId;
    private String token;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
