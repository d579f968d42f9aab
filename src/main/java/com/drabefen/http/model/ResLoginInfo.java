package com.drabefen.http.model;

/**
 * oauth2 令牌接口返回的登录信息
 */
public class ResLoginInfo {

    public String scope;
    public String accessToken;
    public String tokenType;
    public int expiresIn;
    public String refreshToken;

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
