/*
 * Carries the enterprise login parameters: user, token, application, company, device, server
 * address list and terminal type. Every field is public and most also have getters and setters, so
 * both routes change the same state. initMutexTerminal derives mutexTerminal from exclusionGroup,
 * so exclusionGroup must be filled before that call. It has a getter but no setter here, so it is
 * assigned through the field.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Map;

/**
 * 企业版登录会议参数信息
 */
public class PaasOnlineParam {

    public int userId;
    public String token;
    // 应用ID,用于服务器模块对指定应用账户登录进行判断
    public String appId;
    // 企业id
    public int companyId;
    public String deviceId;
    // 服务器地址,多个地址使用半角分号分隔
    public String serverAddrLink;
    // 区分以多终端登录
    public int terminalType;
    // 是否注册用户
    public boolean isRegisterUser;
    /**
     * Maps an app code to a group number that initMutexTerminal uses in place of the terminal
     * type.
     */
    public Map<String, Integer> exclusionGroup;
    public String mutexTerminal;

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void  setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getServerAddrLink() {
        return serverAddrLink;
    }

    public void setServerAddrLink(String serverAddr) {
        this.serverAddrLink = serverAddr;
    }

    public boolean isRegisterUser() {
        return isRegisterUser;
    }

    public void setRegisterUser(boolean registerUser) {
        isRegisterUser = registerUser;
    }

    public Map<String, Integer> getExclusionGroup() {
        return exclusionGroup;
    }

    public void setMutexTerminal(String mutexTerminal) {
        this.mutexTerminal = mutexTerminal;
    }

    /**
     * Picks the mutual-exclusion terminal text. If exclusionGroup is null or has no entry for
     * appCode, it falls back to terminalType as a string; otherwise it uses the mapped group
     * number. Example: with the map {"a"->5} and terminalType 3, appCode "a" gives "5" and appCode
     * "b" gives "3". The terminalType argument is not written to the terminalType field.
     */
    public void initMutexTerminal(String appCode, int terminalType) {
        if (exclusionGroup == null) {
            mutexTerminal = String.valueOf(terminalType);
            return;
        }

        Integer aliasGroup = exclusionGroup.get(appCode);
        if (aliasGroup == null) {
            mutexTerminal = String.valueOf(terminalType);
        } else {
            String data = String.valueOf(aliasGroup);
            mutexTerminal = data;
        }
    }
}
