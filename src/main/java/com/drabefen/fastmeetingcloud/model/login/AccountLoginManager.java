package com.drabefen.fastmeetingcloud.model.login;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.StartupRoomConfState;
import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;

import java.util.ArrayList;
import java.util.List;

/**
 * 私有服务器的账号登录：把账号写入底层的登录参数，由底层校验用户，结果在主线程回调，30 秒超时
 */
public class AccountLoginManager implements StartupRoomConfStateNotify {

    public static final String TAG = "AccountLoginManager";

    /**
     * 账号登录
     */
    public static final int USER_LOGIN_TYPE_ACCOUNT = 1;

    /**
     * 登录超时，视为网络错误
     */
    public static final int NET_ERROR = -10003;

    /**
     * 会话关闭导致登录失败
     */
    public static final int LOGIN_FAIL_SESSION_CLOSED = -10001;

    public static final int TIMEOUT = 30 * 1000;

    public static AccountLoginManager instance = new AccountLoginManager();

    public StartupRoomConfState startupRoomConfState;

    public OnLoginCallback loginCallback;

    public List<ServerParam> servers = new ArrayList<>();

    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public static AccountLoginManager getInstance() {
        return instance;
    }

    /**
     * 登录结果
     */
    public interface OnLoginCallback {
        void onLoginSuccess();

        void onLoginFailed(int errorCode);
    }

    /**
     * 取消登录完成
     */
    public interface OnLoginCanceledCallback {
        void onLoginCanceled();
    }

    /**
     * 入会链接给出的私有服务器，登录时使用第一个
     */
    public void setServers(List<ServerParam> servers) {
        this.servers = servers == null ? new ArrayList<>() : new ArrayList<>(servers);
    }

    public void login(String userName, String password, OnLoginCallback callback) {
        if (!servers.isEmpty()) {
            ServerParam server = servers.get(0);
            ServerManager.getInstance().setCurServer(server.serverAddress, server.serverPort);
        }
        LoginParam info = ConfDataContainer.getInstance().getLoginInfoFromCache();
        info.userLoginType = USER_LOGIN_TYPE_ACCOUNT;
        info.isLoginWithUnRegister = false;
        info.strLastUserName = userName;
        info.strUserPassword = password;
        ConfDataContainer.getInstance().setLoginInfoToCache(info);
        startVerify(callback);
    }

    /**
     * 用上次登录的账号重新登录
     */
    public void loginByLastCache(OnLoginCallback callback) {
        LoginParam info = ConfDataContainer.getInstance().getLoginInfoFromCache();
        if (info == null || TextUtils.isEmpty(info.strLastUserName)) {
            uiHandler.post(() -> callback.onLoginFailed(LOGIN_FAIL_SESSION_CLOSED));
            return;
        }
        login(info.strLastUserName, info.strUserPassword, callback);
    }

    private synchronized void startVerify(OnLoginCallback callback) {
        this.loginCallback = callback;
        if (startupRoomConfState == null) {
            startupRoomConfState = new StartupRoomConfState();
            startupRoomConfState.initAction(this);
        }
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(() -> notifyResult(NET_ERROR), TIMEOUT);
        startupRoomConfState.verifyUser();
    }

    /**
     * 取消登录并释放底层会话，完成后在主线程回调
     */
    public void cancelLogin(OnLoginCanceledCallback callback) {
        timeoutHandler.removeCallbacksAndMessages(null);
        loginCallback = null;
        ThreadPoolManager.getInstance().execute(() -> {
            synchronized (this) {
                if (startupRoomConfState != null) {
                    startupRoomConfState.cancelStartup();
                    startupRoomConfState.release();
                    startupRoomConfState = null;
                }
            }
            uiHandler.post(() -> {
                if (callback != null) {
                    callback.onLoginCanceled();
                }
            });
        });
    }

    private void notifyResult(int result) {
        timeoutHandler.removeCallbacksAndMessages(null);
        uiHandler.post(() -> {
            OnLoginCallback callback = loginCallback;
            loginCallback = null;
            if (callback == null) {
                return;
            }
            if (result == 0) {
                callback.onLoginSuccess();
            } else {
                callback.onLoginFailed(result);
            }
        });
    }

    @Override
    public void onActionResult(int actionCode) {
        Logger.info(TAG, "onActionResult " + actionCode);
        notifyResult(actionCode);
    }

    @Override
    public void onSessionClosed() {
        Logger.info(TAG, "onSessionClosed");
        notifyResult(LOGIN_FAIL_SESSION_CLOSED);
    }

    @Override
    public void onSessionCreateFailed() {
        Logger.info(TAG, "onSessionCreateFailed");
        notifyResult(LOGIN_FAIL_SESSION_CLOSED);
    }

    @Override
    public void onNeedUpdate(boolean isMandatoryUpdate, String description, String[] urls) {
    }

    @Override
    public void onComponentFail(int componentType, int paramEx) {
    }

    @Override
    public void onState(int state) {
    }

    @Override
    public void inputRoomPassword(boolean isInitNotify) {
    }

    @Override
    public void onUserCancel() {
        notifyResult(LOGIN_FAIL_SESSION_CLOSED);
    }
}
