package com.drabefen.fastmeetingcloud.domain;

/**
 * 当前登录用户的信息。查询用户信息接口的返回体也用这个类解析，用户信息在其中的 userInfo 字段里。
 */
public class CurrentUserInfo {

    public String userId;
    public String userName;
    public String password;
    public String name;
    public String displayName;
    public String userLevel;
    public int companyId;
    public String email;
    public String mobile;
    public String telephone;

    /**
     * 返回体中的用户信息
     */
    public CurrentUserInfo userInfo;

    public CurrentUserInfo getUserInfo() {
        return userInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTelephone() {
        return telephone;
    }
}
