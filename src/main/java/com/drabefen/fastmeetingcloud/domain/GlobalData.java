package com.drabefen.fastmeetingcloud.domain;

import android.net.Uri;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressResultDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.server.ServerHelper;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;

import java.util.List;
import java.util.Map;

/**
 * 进程内共享的会话数据：登录令牌、当前用户、基础云登录参数、当前会议室、配置中心地址、
 * 问题上报的 FTP 服务器等
 */
public class GlobalData {

    public static HttpLoginInfo httpLoginInfo;

    public static CurrentUserInfo currentUserInfo;

    public static LoginResponse bindingLoginResponse;

    public static PaasOnlineParam paasInfo;

    public static MeetingRoomInfo roomInfo;

    public static PreRoomInfo preRoomInfo;

    public static ProductInfo productInfo;

    /**
     * 入口配置返回的配置中心地址
     */
    public static String configCenterAddress;

    public static boolean loginPass;

    public static boolean isAccountLogin;

    public static boolean isPrivateAccountLogin;

    public static boolean isMeetingEnter;

    public static boolean normalStartEnd;

    public static Boolean isOldPrivateServer;

    public static FtpInfo ftpInfo = new FtpInfo();

    public static HttpLoginInfo getHttpLoginInfo() {
        return httpLoginInfo;
    }

    public static void setHttpLoginInfo(HttpLoginInfo loginInfo) {
        httpLoginInfo = loginInfo;
    }

    public static String getAccessToken() {
        return httpLoginInfo == null ? null : httpLoginInfo.getAccessToken();
    }

    public static CurrentUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public static void setCurrentUserInfo(CurrentUserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /**
     * 当前用户所属企业，没有登录用户时为 0
     */
    public static int getCompanyId() {
        return currentUserInfo == null ? 0 : currentUserInfo.getCompanyId();
    }

    /**
     * 未登录时入会使用的名字：上次保存的昵称
     */
    public static String getName() {
        return ConfigService.getConfigEntityInstance().nickname;
    }

    public static LoginResponse getBindingLoginResponse() {
        return bindingLoginResponse;
    }

    public static void setBindingLoginResponse(LoginResponse response) {
        bindingLoginResponse = response;
    }

    /**
     * 基础云登录参数，没有时新建一份
     */
    public static PaasOnlineParam getPassInfo() {
        if (paasInfo == null) {
            paasInfo = new PaasOnlineParam();
        }
        return paasInfo;
    }

    /**
     * @param existingOnly true 时只返回已有的登录参数，没有时返回 null
     */
    public static PaasOnlineParam getPassInfo(boolean existingOnly) {
        return existingOnly ? paasInfo : getPassInfo();
    }

    public static void setPaasInfo(PaasOnlineParam param) {
        paasInfo = param;
    }

    public static MeetingRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public static void setRoomInfo(MeetingRoomInfo info) {
        roomInfo = info;
    }

    public static PreRoomInfo getPreRoomInfo() {
        return preRoomInfo;
    }

    public static void setPreRoomInfo(PreRoomInfo info) {
        preRoomInfo = info;
    }

    public static ProductInfo getProductInfo() {
        return productInfo;
    }

    public static void setProductInfo(ProductInfo info) {
        productInfo = info;
    }

    /**
     * 配置中心地址：入口配置给出的地址，没有时用本地配置的地址
     */
    public static String getConfigCenterAddress() {
        if (!TextUtils.isEmpty(configCenterAddress)) {
            return configCenterAddress;
        }
        return NetworkXML.getConfigCenterUrl(ApplicationInstance.getInstance().getApplicationContext());
    }

    public static void setConfigCenterAddress(String address) {
        configCenterAddress = address;
    }

    /**
     * 非飞会云服务器的地址是相对路径，前面加上配置中心地址
     */
    public static String addCheckoutAddress(String address) {
        if (ServerManager.getInstance().isCurFMServer()) {
            return address;
        }
        return getConfigCenterAddress() + address;
    }

    public static boolean getLoginPass() {
        return loginPass;
    }

    public static void setLoginPass(boolean pass) {
        loginPass = pass;
    }

    public static boolean isAccountLogin() {
        return isAccountLogin;
    }

    public static void setIsAccountLogin(boolean accountLogin) {
        isAccountLogin = accountLogin;
    }

    public static boolean isPrivateAccountLogin() {
        return isPrivateAccountLogin;
    }

    public static void setPrivateAccountLogin(boolean privateAccountLogin) {
        isPrivateAccountLogin = privateAccountLogin;
    }

    public static void setIsMeetingEnter(boolean meetingEnter) {
        isMeetingEnter = meetingEnter;
    }

    public static boolean isNormalStartEnd() {
        return normalStartEnd;
    }

    public static void setNormalStartEnd(boolean normal) {
        normalStartEnd = normal;
    }

    /**
     * 是否使用旧的私有服务器，未设置时读取保存的服务器设置
     */
    public static boolean isOldPrivateServer() {
        if (isOldPrivateServer == null) {
            isOldPrivateServer = ServerHelper.getOldPrivateServer();
        }
        return isOldPrivateServer;
    }

    public static void setIsOldPrivateServer(boolean oldPrivateServer) {
        isOldPrivateServer = oldPrivateServer;
    }

    /**
     * 从 ftp://用户名:密码@主机:端口/上报目录 形式的地址中取出问题上报用的 FTP 服务器；
     * 地址属性中的 username、password、reportDir 优先
     */
    public static void parseFtpServer(List<ServerAddressResultDto.Result.Address> addressList) {
        if (addressList == null) {
            return;
        }
        for (ServerAddressResultDto.Result.Address address : addressList) {
            if (TextUtils.isEmpty(address.getUrl())) {
                continue;
            }
            Uri uri = Uri.parse(address.getUrl());
            FtpInfo info = new FtpInfo();
            info.ftpServer = uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
            String userInfo = uri.getUserInfo();
            if (userInfo != null) {
                int index = userInfo.indexOf(':');
                info.ftpUsername = index < 0 ? userInfo : userInfo.substring(0, index);
                info.ftpPassword = index < 0 ? "" : userInfo.substring(index + 1);
            }
            info.reportDir = uri.getPath();
            Map<String, Object> attrs = address.getAttrs();
            if (attrs != null) {
                if (attrs.get("username") != null) {
                    info.ftpUsername = String.valueOf(attrs.get("username"));
                }
                if (attrs.get("password") != null) {
                    info.ftpPassword = String.valueOf(attrs.get("password"));
                }
                if (attrs.get("reportDir") != null) {
                    info.reportDir = String.valueOf(attrs.get("reportDir"));
                }
            }
            ftpInfo = info;
            return;
        }
    }

    public static String getFtpServer() {
        return ftpInfo.ftpServer;
    }

    public static String getFtpUsername() {
        return ftpInfo.ftpUsername;
    }

    public static String getFtpPassword() {
        return ftpInfo.ftpPassword;
    }

    public static String getReportDirPath() {
        return ftpInfo.reportDir;
    }

    /**
     * 退出登录时清空会话数据
     */
    public static void releaseGlobalData() {
        httpLoginInfo = null;
        currentUserInfo = null;
        bindingLoginResponse = null;
        paasInfo = null;
        roomInfo = null;
        preRoomInfo = null;
        productInfo = null;
        loginPass = false;
        isAccountLogin = false;
        isPrivateAccountLogin = false;
        isMeetingEnter = false;
    }
}
