/*
 * Runs the startup chain behind the wait screen and ends by opening either the room list or the
 * issue page. nextStep waits for the launcher's init tasks, caches the saved login, and calls
 * initValues. initValues fetches the config-center settings, then requestPaasInfo either skips
 * PaaS or gets auth info and calls loginPaas. Each outcome is posted to one Handler as SUCCESS,
 * RETRY or ERROR. A RETRY reruns initValues, and netConfigRequestState and paasRequestState let a
 * rerun skip the steps that already succeeded.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MyRoomListManager;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.beans.PaasAuthInfoDto;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.PaasCode;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WaitActivity extends BaseActivity implements Handler.Callback {

    public static final String TAG = "WaitActivity";

    /**
     * handleMessage increments retryCount before comparing it to this value. So RETRY messages 1
     * to 3 rerun the chain and the fourth turns into ERROR.
     */
    public static final int MAX_COUNT = 3;
    public static final int SUCCESS = 0;      // 跳转到会议室列表界面
    public static final int RETRY = 1;        // 重新获取所需信息
    public static final int ERROR = 2;        // 跳转到错误界面
    /**
     * The delay in milliseconds before a RETRY or ERROR message is handled. A missing
     * config-center address uses DELAY / 3, which is 1000 ms.
     */
    public static final long DELAY = 3000;     // 重试间隔

    /**
     * Created in onCreate on the main thread's looper, and every step reports through it.
     * onDestroy drops any pending messages.
     */
    public Handler handler;
    /**
     * Only ever incremented, so it counts RETRY messages over the whole life of the activity.
     */
    public int retryCount;

    public AnalysisRequest localRequest;       // 本地配置的网络请求
    public AnalysisRequest netRequest;         // 网络请求
    /**
     * Set before the response body is parsed, so a retry goes straight to requestPaasInfo even if
     * parsing threw.
     */
    public boolean netConfigRequestState;      // 网络配置请求是否成功

    public HttpRequest paasRequest;            // 请求 Paas 认证信息
    /**
     * Seeded in nextStep from the cached pass info and set again after a parsed auth response.
     * When true, requestPaasInfo logs in without fetching again.
     */
    public boolean paasRequestState;           // PAAS认证信息是否已获取

    /**
     * On success it replaces the shared ConfigChannelModel settings with the response map, then
     * moves on to the PaaS step. On failure it schedules a RETRY.
     */
    public final HttpCallback configCenterCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response result) {
            netConfigRequestState = true;
            try {
                String responseString = result.body().string();
                Gson gson = new Gson();
                ConfigNetResultDto configNetResultDto = gson.fromJson(responseString, ConfigNetResultDto.class);
                Logger.info(TAG, "Set " + gson.toJson(configNetResultDto.resultToMap()));
                ConfigChannelModel configChannelModel = ConfigChannelModel.getInstance();
                Map<String, String> configMap = configNetResultDto.resultToMap();
                // Clearing first means keys missing from the new response do not keep their old
                // values.
                configChannelModel.clear();
                configChannelModel.setConfigByMap(configMap);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // This call sits outside the try, so the chain goes on even when parsing or storing
            // the config failed.
            requestPaasInfo();
        }

        @Override
        public void fail(Call request, int errorCode) {
            Logger.warn(TAG, "request net config failed : " + errorCode);
            handler.sendEmptyMessageDelayed(RETRY, DELAY);
        }
    };

    private void requestNetConfig() {
        if (netConfigRequestState) {
            requestPaasInfo();
        } else {
            Logger.info(TAG, "start to request net config");
            // The request object is created once and reused by every retry. onDestroy disposes it.
            if (netRequest == null) {
                netRequest = new AnalysisRequest();
            }

            netRequest.getNetConfigFromConfigCenter(
                    configCenterCallback,
                    new ConfigNetRequestDto(GlobalData.getCompanyId()));
        }
    }

    /**
     * Whether PaaS is needed comes from the config just loaded. If it is, this either logs in with
     * the stored pass info or first fetches auth info, which needs the FSP_ACCESS address.
     */
    private void requestPaasInfo() {

        if (ConfigChannelModel.getInstance().getFspConfigState()) {

            if (paasRequestState) {
                loginPaas(GlobalData.getPassInfo());
            } else if (!TextUtils.isEmpty(ServerConfig.getAddress("FSP_ACCESS"))) {
                Logger.info(TAG, "start to request paas info");
                if (paasRequest == null) {
                    paasRequest = new HttpRequest();
                }
                paasRequest.getPaasAuthInfo(getPaasCallBack);
            } else {
                Logger.info(TAG, "FSP_ACCESS address is empty");
                // An empty address is not retried; it leads to the issue page after the delay.
                handler.sendEmptyMessageDelayed(ERROR, DELAY);
            }
        } else {
            Logger.info(TAG, "No need to log in to paas");
            handler.sendEmptyMessage(SUCCESS);
        }
    }

    /**
     * Fills the shared PaasOnlineParam with the current user id, app id and token from the
     * response, the device id and the FSP_ACCESS address. It stores the param in GlobalData and
     * logs in. Any parse or lookup exception schedules a RETRY instead.
     */
    public HttpCallback getPaasCallBack = new HttpCallback() {
        @Override
        public void success(Call request, Response result) {
            try {
                String responseString = result.body().string();
                // 响应中含有认证令牌，不写入日志
                Logger.info(TAG, "paas auth info received");

                Gson gson = new Gson();
                PaasAuthInfoDto paasInfo = gson.fromJson(responseString, PaasAuthInfoDto.class);

                PaasOnlineParam passInfo = GlobalData.getPassInfo();
                // Integer.parseInt throws NumberFormatException on a non-numeric user id; the
                // catch below schedules a retry for that case too.
                passInfo.setUserId(Integer.parseInt(GlobalData.getCurrentUserInfo().getUserId()));
                passInfo.setAppId(paasInfo.getResult().getAppId());
                passInfo.setToken(paasInfo.getResult().getToken());
                passInfo.setTerminalType(23);
                // When the response has no exclusion group, the mutex terminal falls back to the
                // fixed string "2".
                if (null != paasInfo.getResult().getExclusionGroup()) {
                    passInfo.setMutexTerminal(String.valueOf(paasInfo.getResult().getExclusionGroup().getTerminalAndroid()));
                } else {
                    passInfo.setMutexTerminal("2");
                }
                passInfo.setDeviceId(DeviceUtils.getDeviceId(getApplicationContext()));
                passInfo.setServerAddrLink(ServerConfig.getAddress("FSP_ACCESS"));
                passInfo.setRegisterUser(true);

                GlobalData.setPaasInfo(passInfo);
                // Set only once the pass info is complete, so a retry can reuse it with loginPaas.
                paasRequestState = true;
                loginPaas(passInfo);

            } catch (Exception e) {
                Logger.info(TAG, Log.getStackTraceString(e.fillInStackTrace()));
                handler.sendEmptyMessageDelayed(RETRY, DELAY);
            }
        }

        @Override
        public void fail(Call request, int errorCode) {
            Logger.warn(TAG, "get Paas auth info error : " + errorCode);
            handler.sendEmptyMessageDelayed(RETRY, DELAY);
        }
    };


    /**
     * Does nothing unless both the account and the password are non-empty. Otherwise it overwrites
     * those fields on the cached LoginParam and persists it.
     */
    private void setLoginInfoToCache(String strLastUserName, String strUserPassword) {
        if (!TextUtils.isEmpty(strLastUserName) && !TextUtils.isEmpty(strUserPassword)) {
            LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginParam.strLastUserName = strLastUserName;
            loginParam.strUserPassword = strUserPassword;
            loginParam.isSaveUserPassword = false;
            loginParam.userLoginType = 1;
            loginParam.isLoginWithUnRegister = false;
            // Keeps the stored isExitNormalOnMeetingRoom flag instead of resetting it.
            loginParam.isExitNormalOnMeetingRoom = ConfConfig.getInstance().readLoginParam().isExitNormalOnMeetingRoom;
            loginParam.token = GlobalData.getAccessToken();
            ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
            ConfDataContainer.getInstance().saveLoginParamFromCache();
        }
    }

    /**
     * The login result comes back synchronously. A failure schedules a RETRY, and because
     * paasRequestState is already true, the rerun comes back here without fetching auth info
     * again.
     */
    private void loginPaas(PaasOnlineParam paasOnlineParam) {
        boolean loginPassResult = InstantMeetingModel.getInstance().loginPaas(paasOnlineParam, false);
        Logger.info(TAG, "login paas result : " + loginPassResult);
        if (loginPassResult) {
            jumpSuccessPage();
        } else {
            handler.sendEmptyMessageDelayed(RETRY, DELAY);
        }
    }

    /**
     * 跳转到会议室列表界面 RoomListActivity
     */
    private void jumpSuccessPage() {
        // Both room-list caches are emptied before RoomListActivity starts.
        RoomListManager.clearAll();
        MyRoomListManager.clearAll();
        GlobalData.setIsAccountLogin(true);
        startActivity(new Intent(this, RoomListActivity.class));
        this.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        // Finishing removes the wait screen from the back stack.
        finish();
    }

    /**
     * Mirrors online-state events into GlobalData's login flag. onOnline reports success; a login
     * conflict or a stopped reconnect sends ERROR with a string resource in arg1 to be shown as a
     * toast. Every other offline code schedules a RETRY.
     */
    public InstantMeetingModel.OnOnlineStateCallBack onlineStateCallBack
            = new InstantMeetingModel.OnOnlineStateCallBack() {
        @Override
        public void onReadyReconnect() {
            Logger.verbose(TAG, "onReadyReconnect");
        }

        @Override
        public void onReconnectStart() {
            Logger.verbose(TAG, "onReconnectStart");
            GlobalData.setLoginPass(false);
        }

        @Override
        public void onReconnectSuccess() {
            Logger.verbose(TAG, "onReconnectSuccess");
            GlobalData.setLoginPass(true);
        }

        @Override
        public void onStopReconnect() {
            Message message = handler.obtainMessage(ERROR, R.string.hst_login_again, 0);
            handler.sendMessage(message);
        }

        @Override
        public void onReconnectFail(int errorCode) {
            Logger.verbose(TAG, "onReconnectFail :" + errorCode);
        }

        @Override
        public void onOffline(int errorCode) {
            Logger.verbose(TAG, "onOffline" + errorCode);
            GlobalData.setLoginPass(false);
            if (errorCode == PaasCode.EC_LOGIN_CONFLICT) {     // 需要重新登录
                Message message = handler.obtainMessage(ERROR, R.string.hst_login_again, 0);
                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessageDelayed(RETRY, DELAY);
            }
        }

        @Override
        public void onOnline() {
            Logger.verbose(TAG, "onOnline");
            GlobalData.setLoginPass(true);
            InstantMeetingModel.getInstance().reportUserState(1);
            handler.sendEmptyMessage(SUCCESS);
        }
    };

    /**
     * Polls every 100 ms on the main thread until the launcher's init tasks finish. Only then does
     * it read the saved credentials, seed paasRequestState, get the local config request and start
     * the chain.
     */
    private void nextStep() {
        if (LauncherAppThreadPoolExecutor.getInstance().isInitTaskFinished()) {

            String strLastUserName = AppCache.getSaveAccount(this);
            String strUserPassword = AppCache.getSavePassword(this);

            setLoginInfoToCache(strLastUserName, strUserPassword);

            // Non-null cached pass info lets requestPaasInfo go straight to loginPaas on the first
            // attempt.
            paasRequestState = GlobalData.getPassInfo(true) != null;
            localRequest = ConfigModel.getInstance().obtainLocalConfig();
            initValues();
        } else {
            HandlerUtils.postDelayedToMain(this::nextStep, 100);
        }
    }

    private void jumpFailedPage() {
        startActivity(new Intent(this, IssueActivity.class));
        this.overridePendingTransition(R.anim.activity_aplha_in, R.anim.activity_aplha_out);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler and the server preferences must exist before nextStep, because the chain
        // posts to the handler and reads ServerConfig addresses.
        super.onCreate(savedInstanceState);
        //去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature has to come before setContentView; Android throws if content has
        // already been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wait);
        handler = new Handler(this);

        ServerConfig.loadServerPreferences(this);

        nextStep();
    }

    @Override
    public void initValues() {
        if (TextUtils.isEmpty(GlobalData.getConfigCenterAddress())) {
            handler.sendEmptyMessageDelayed(ERROR, DELAY / 3);  // 没有配置中心地址的情况
        } else {
            requestNetConfig();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SUCCESS:
                jumpSuccessPage();
                break;
            case RETRY:
                retryCount += 1;
                if (retryCount > MAX_COUNT) {
                    handler.sendEmptyMessage(ERROR);
                } else {
                    initValues();
                }
                break;
            case ERROR:
                // arg1 is 0 for messages sent with sendEmptyMessage, so only the online-state
                // ERROR messages show a toast.
                int toastResId = msg.arg1;
                if (toastResId != 0) {
                    ToastUtils.shortToast(toastResId);
                }
                jumpFailedPage();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps a delayed RETRY or ERROR from restarting the chain or
        // opening a page after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (localRequest != null) {
            localRequest.dispose();
        }
        if (netRequest != null) {
            netRequest.dispose();
        }
        if (paasRequest != null) {
            paasRequest.dispose();
            paasRequest = null;
        }
    }
}
