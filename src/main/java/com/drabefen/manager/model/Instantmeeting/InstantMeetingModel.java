/*
 * Keeps one shared client state for instant meetings: online status, cached online users, the
 * current invite id, a busy flag and the registered UI callbacks. All requests go to an
 * OnlineManager. The constructor registers an InstantMeetingNotify and passes this object to
 * onlineManager.init, so invite, user-status and connection events come back here. Connection
 * events update onlineState, and some also update reconnectCount, on the calling thread; then the
 * matching UI callback is posted to the main thread and skipped if it is null. User-state results
 * update onlineMap and are passed to every listener in onlineUserStateNotifies.
 */
package com.drabefen.manager.model.Instantmeeting;

import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.adaptor.OnlineUserInfo;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;
import com.drabefen.nativeapi.interfaces.OnlineManager;
import com.drabefen.nativeapi.interfaces.OnlineManagerNotify;
import com.drabefen.nativeapi.interfaces.OnlineManagerRequest;
import com.drabefen.nativeapi.interfaces.OnlineUserStateNotify;
import com.drabefen.nativeapi.interfaces.PassNotify;

import app.model.Contact2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class InstantMeetingModel implements PassNotify {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * half-built model.
     */
    public static volatile InstantMeetingModel instance;
    /**
     * Used only by needReconnect, so its read, increment and compare of reconnectCount cannot
     * interleave with another needReconnect call; the other writers set reconnectCount without it.
     */
    public final Object lock = new Object();
    public OnlineManager onlineManager;

    //收到邀请之后服务端返回的邀请id
    public long inviteId = -1;
    /**
     * Handle returned by onlineManager.addNotify; 0 means no handle, and removeNotify then does
     * nothing.
     */
    public int notify = 0;
    public OnlineUserStateNotify onlineUserStateCallBack;
    /**
     * isBusy and setBusy read and write it under the instance monitor.
     */
    public boolean busy;
    /**
     * Starts at 1, the same value onReadyReconnect sets, so needReconnect can grant retries before
     * any online or offline event has reset it.
     */
    public final AtomicInteger reconnectCount = new AtomicInteger(1);
    /**
     * Declared volatile so isAvailable and reportUserState on other threads see the value last
     * written by a connection callback.
     */
    public volatile Status onlineState = Status.OFFLINE;
    /**
     * Stays null until the first non-null user-state result creates it, so getOnlineMap can return
     * null.
     */
    public HashMap<Long, OnlineUserInfo> onlineMap;
    /**
     * Every add, remove and iteration synchronizes on this list itself.
     */
    public final ArrayList<OnlineUserStateNotify> onlineUserStateNotifies = new ArrayList<>();
    public MeetingModel.IConnectStateListener sessionListener;

    /**
     * Held as a single object so setBusy can cancel the pending reset by reference before posting
     * a new one.
     */
    public final Runnable busyRestTask = () -> setBusy(false);

    /**
     * The second null check, inside the class lock, stops two threads that both saw null from each
     * building a model. Each such model would create and init its own OnlineManager.
     */
    public static InstantMeetingModel getInstance() {
        if (instance == null) {
            synchronized (InstantMeetingModel.class) {
                if (instance == null) {
                    instance = new InstantMeetingModel();
                }
            }
        }
        return instance;
    }

    private void setOnlineState(Status onlineState) {
        // A null argument throws NullPointerException here, before the field is written.
        onlineState.name();
        this.onlineState = onlineState;
    }

    public HashMap<Long, OnlineUserInfo> getOnlineMap() {
        return onlineMap;
    }

    public enum Status {
        ONLINE(0),
        OFFLINE(2),
        RECONNECTING_READY(2),
        CONNECTING(3);

        public int value;

        Status(int value) {
            this.value = value;
        }

        /**
         * Returns the first constant in declaration order whose value matches, else OFFLINE. For
         * example, 2 matches OFFLINE before RECONNECTING_READY, so RECONNECTING_READY is never
         * returned. Values 1 or 7 match nothing and also give OFFLINE.
         */
        public static Status setValue(int value) {
            Status[] values = Status.values();
            for (Status status : values) {
                if (value == status.getValue()) {
                    return status;
                }
            }
            return Status.OFFLINE;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The OnlineManager is created first because addNotify calls into it and stores the returned
     * handle in notify. init then receives this object as the PassNotify for connection events.
     */
    public InstantMeetingModel() {
        InstantMeetingNotify instantMeetingNotify = new InstantMeetingNotify(this);
        onlineManager = new OnlineManager();
        addNotify(instantMeetingNotify);
        OnlineManagerRequest onlineManagerRequest = new OnlineManagerRequest();
        onlineManager.init(onlineManagerRequest, this);

        // Shared by queryUserStatus(List) and onUserStatusChanged. A null result is ignored
        // entirely, so neither the map nor any listener sees it.
        onlineUserStateCallBack = new OnlineUserStateNotify() {
            @Override
            public void onQueryUserStateCallBack(OnlineUserInfo onlineUserInfo) {
                if (onlineUserInfo == null) {
                    return;
                }
                if (onlineMap == null) {
                    onlineMap = new HashMap<>();
                }
                // STATE_OFFLINE removes the user from onlineMap. Any other state stores the
                // latest info under the user id.
                if (onlineUserInfo.getUserState() != OnlineUserInfo.STATE_OFFLINE) {
                    onlineMap.put(onlineUserInfo.getUserId(), onlineUserInfo);
                } else {
                    onlineMap.remove(onlineUserInfo.getUserId());
                }
                // Runs after onlineMap is updated and before the registered listeners are called.
                InstantMeetingOperation.getInstance().updateCompanyUserState(onlineUserInfo);
                synchronized (onlineUserStateNotifies) {
                    for (OnlineUserStateNotify notify : onlineUserStateNotifies) {
                        notify.onQueryUserStateCallBack(onlineUserInfo);
                    }
                }
            }
        };
    }

    public boolean loginPaas(PaasOnlineParam param, boolean onResumeFlag) {
        return onlineManager.loginOnlinePaas(param, onResumeFlag);
    }

    public boolean reLogin(boolean forceLogin) {
        return onlineManager.reLogin(forceLogin);
    }

    public void reportUserState(int state) {
        // Outside ONLINE the state is not sent at all. Only STATE_MEETING is passed on as true, and
        // every other value as false.
        if (onlineState != Status.ONLINE) {
            return;
        }
        onlineManager.setOnlineState(state == OnlineUserInfo.STATE_MEETING);
    }

    public void removeAllNotify() {
        onlineManager.removeAllNotify();
    }

    /**
     * onlineState becomes OFFLINE only when the logout call returns true. The counter and cached
     * map are reset either way, and a count of 0 makes later needReconnect calls return RA_STOP.
     */
    public void logoutPaas() {
        if (onlineManager.logoutOnlinePaas()) {
            setOnlineState(Status.OFFLINE);
        }
        reconnectCount.set(0);
        if (onlineMap != null) {
            onlineMap.clear();
        }
    }

    /**
     * The caller's own callback replaces onlineUserStateCallBack, so results of this query do not
     * touch onlineMap or the listener list.
     */
    public boolean queryUserStatus(long[] userId, OnlineUserStateNotify notify) {
        return onlineManager.queryUserStatus(userId, notify);
    }

    public void refreshUserStatus(long[] userId, int count) {
        onlineManager.refreshUserStatus(userId, count);
    }

    public void refreshCompanyUserStatus(int pageSize) {
        onlineManager.refreshCompanyUserStatus(pageSize);
    }

    public boolean isAvailable() {
        return onlineState == Status.ONLINE;
    }

    public void setOnOnlineStateCallBack(OnOnlineStateCallBack onOnlineStateCallBack) {
        this.onOnlineStateCallBack = onOnlineStateCallBack;
    }

    public void setOnInviteStateCallBack(OnInviteStateCallBack onInviteStateCallBack) {
        this.onInviteStateCallBack = onInviteStateCallBack;
    }

    public void setOnReciverInviteCallBack(OnReciverInviteCallBack onReciverInviteCallBack) {
        this.onReciverInviteCallBack = onReciverInviteCallBack;
    }

    public void setOnDataUpdateCallBack(OnDataUpdateCallBack onDataUpdateCallBack) {
        this.onDataUpdateCallBack = onDataUpdateCallBack;
    }

    /**
     * 查询用户状态
     */
    public void queryUserStatus(List<Contact2> contacts) {
        long[] userIds = new long[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            Contact2 contact = contacts.get(i);
            userIds[i] = contact.userId;
        }
        boolean result = onlineManager.queryUserStatus(userIds, onlineUserStateCallBack);
        if (result) {
            if (onDataUpdateCallBack != null) {
                onDataUpdateCallBack.onUpdateStateSuccess();
            }
        } else {
            if (onDataUpdateCallBack != null) {
                onDataUpdateCallBack.onUpdateStateFail();
            }
        }
    }

    /**
     * 查询状态回调接口，更新UI显示状态
     */
    public OnDataUpdateCallBack onDataUpdateCallBack;
    public OnInviteStateCallBack onInviteStateCallBack;
    public OnOnlineStateCallBack onOnlineStateCallBack;
    public OnReciverInviteCallBack onReciverInviteCallBack;

    @Override
    public void onOnline() {
        Logger.verbose("secondOnline", "model online");
        setOnlineState(Status.ONLINE);
        reconnectCount.set(0);
        refreshCompanyUserStatus(0);
        HandlerUtils.postToMain(() -> {
            if (onOnlineStateCallBack != null) {
                onOnlineStateCallBack.onOnline();
            }
        });
    }

    /**
     * 注册通知
     */
    public void addNotify(OnlineManagerNotify onlineManagerNotify) {
        // Each call overwrites the stored handle, so removeNotify can remove only the notifier
        // added most recently.
        notify = onlineManager.addNotify(onlineManagerNotify);
    }

    public void removeNotify() {
        // notify is not reset after removal, so a later call passes the same handle again.
        if (notify != 0) {
            onlineManager.removeNotify(notify);
        }
    }

    public void onInviteAccepted(long userId, long inviteId) {
        Logger.verbose("secondOnline", "onInviteAccepted id:" + userId);
        HandlerUtils.postToMain(() -> {
            if (onInviteStateCallBack != null) {
                onInviteStateCallBack.onInviteAccepted(userId, inviteId);
            }
        });
    }

    public synchronized boolean isBusy() {
        return busy;
    }

    /**
     * Any call first cancels the pending reset. Setting true schedules setBusy(false) after 1000 *
     * 90 = 90,000 ms, so the flag clears itself after 90 seconds unless set true again, which
     * restarts the timer.
     */
    public synchronized void setBusy(boolean busy) {
        this.busy = busy;
        HandlerUtils.removeRunnable(busyRestTask);
        if (busy) {
            HandlerUtils.postDelayedToMain(busyRestTask, 1000 * 90);
        }
    }

    public void onInviteRejected(long userId, long inviteId, int errcode) {
        Logger.verbose("secondOnline", "onInviteRejected id:" + userId + "reason" + errcode);
        HandlerUtils.postToMain(() -> {
            if (onInviteStateCallBack != null) {
                onInviteStateCallBack.onInviteRejected(userId, inviteId, errcode);
            }
        });
    }

    public void onInviteCanceled(long userId, long inviteId, int errcode) {
        Logger.verbose("secondOnline", "onInviteCanceled reason:" + errcode);
        HandlerUtils.postToMain(() -> {
            if (onReciverInviteCallBack != null) {
                onReciverInviteCallBack.onInviteCanceled(userId, inviteId, errcode);
            }
        });
    }

    public void onInviteIncome(long userId, long inviteId, InviteData inviteData) {
        Logger.verbose("secondOnline", "onInviteIncome inviter:" + inviteData.getInviter().getUserId());
        HandlerUtils.postToMain(() -> {
            if (onReciverInviteCallBack != null) {
                onReciverInviteCallBack.onInviteIncome(userId, inviteId, inviteData);
            }
        });
    }

    public void onRefreshUserStatusFinished(long inviteId, int errcode) {
        // Only logs; the value received as inviteId is logged under the label requestId.
        Logger.info("InstantMeetingModel", "requestId = " + inviteId + ", errcode = " + errcode);
    }

    public void onUserStatusChanged(long[] changedUserId) {
        Logger.verbose("secondOnline", "onUserStatusChanged :" + changedUserId.length);
        // Re-queries exactly the changed ids through the shared callback, so onlineMap and the
        // listeners get fresh states.
        onlineManager.queryUserStatus(changedUserId, onlineUserStateCallBack);
    }

    /**
     * inviteId is cleared to -1 before sending, so an id kept from an earlier accepted invite does
     * not carry over. The int result of onlineManager is returned unchanged.
     */
    public int inviteUsers(ArrayList<Contact2> contacts, InviteData inviteData) {
        Logger.verbose("secondOnline", "inviteUsers :" + contacts.size());
        inviteId = -1;
        long[] userIds = new long[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            userIds[i] = contacts.get(i).userId;
        }
        return onlineManager.inviteUsers(userIds, inviteData);
    }

    public void acceptInvite(long userId, long inviteId, boolean isAccept) {
        Logger.verbose("secondOnline", "acceptInvite :" + isAccept);
        // Only an accepted invite is remembered; rejecting leaves inviteId as it was.
        if (isAccept) {
            this.inviteId = inviteId;
        }
        onlineManager.acceptInvite(userId, inviteId, isAccept);
    }

    public void setInviteId(long id) {
        inviteId = id;
    }

    public long getInviteId() {
        return inviteId;
    }

    public void abandonInvite(int reason, ArrayList<Contact2> contacts) {
        Logger.verbose("secondOnline", "abandonInvite :" + contacts.size());
        long[] userIds = new long[contacts.size()];
        for (int i = 0; i < contacts.size(); i++) {
            userIds[i] = contacts.get(i).userId;
        }
        // inviteId is cleared before the request is sent, whatever the request's outcome.
        inviteId = -1;
        onlineManager.abandonInvite(reason, userIds);
    }

    public void rejectAllInvite(int reason, ArrayList<Long> inviteIds) {
        long[] invites = new long[inviteIds.size()];
        for (int i = 0; i < inviteIds.size(); i++) {
            // Each Long is unboxed, so a null entry throws NullPointerException before anything is
            // sent.
            invites[i] = inviteIds.get(i);
        }
        onlineManager.rejectAllInvite(reason, invites);
    }

    /**
     * Clears only the four UI callbacks; sessionListener and the entries in
     * onlineUserStateNotifies stay registered.
     */
    public void removeAllCallBack() {
        onInviteStateCallBack = null;
        onReciverInviteCallBack = null;
        onDataUpdateCallBack = null;
        onOnlineStateCallBack = null;
    }


    public interface OnOnlineStateCallBack {
        void onReadyReconnect();

        void onReconnectStart();

        void onReconnectSuccess();

        void onReconnectFail(int reason);

        void onOffline(int reason);

        void onOnline();

        void onStopReconnect();
    }

    public interface OnDataUpdateCallBack {
        void onUpdateStateSuccess();

        void onUpdateStateFail();
    }

    public interface OnInviteStateCallBack {
        void onInviteAccepted(long userId, long inviteId);

        void onInviteRejected(long userId, long inviteId, int errcode);
    }

    public interface OnReciverInviteCallBack {
        void onInviteCanceled(long userId, long inviteId, int errcode);

        void onInviteIncome(long userId, long inviteId, InviteData inviteData);
    }

    /**
     * 自动重连
     * 返回值代表请求下一次重连的结果
     *
     * @return RA_NO : 无网情况下不进行重连，只有网络好的时候才会进行重连，有网络的时候进行加1计算
     * RA_YES : 开始重连
     * RA_STOP : 网络无异常的状态下跳出本次重连，防止重连次数大于100次
     */
    @Override
    public int needReconnect() {
        synchronized (lock) {
            // A count of 0 is set by onOnline, onOffline and logoutPaas, so any reconnect request
            // after login, a final offline or a logout ends with RA_STOP and no new attempt.
            if (reconnectCount.get() == 0) {
                return GlobalPaasCode.RA_STOP;
            }
            // Without a network the count is left unchanged and RA_NO is returned, so time spent
            // offline does not use up the attempt limit.
            if (NetUtils.isNetworkAvailable()) {
                int count = reconnectCount.incrementAndGet();
                // onReadyReconnect sets the count to 1, so the counts 2 to 99 return RA_YES (98
                // attempts). The request that reaches 100 stops reconnecting.
                if (count < 100) {
                    Logger.info("Online", "Reconnect paas , count = " + count);
                    return GlobalPaasCode.RA_YES;
                }
                // Once the count has reached 100, every later call with a network (101, 102, ...)
                // also lands here and posts onStopReconnect again, until the counter is reset.
                HandlerUtils.postToMain(() -> {
                    if (onOnlineStateCallBack != null) {
                        onOnlineStateCallBack.onStopReconnect();
                    }
                });
                Logger.info("Online", "The maximum number of reconnections has been reached");
                //网络无异常的状态下跳出本次重连，防止重连次数大于100次
                return GlobalPaasCode.RA_STOP;
            }
            return GlobalPaasCode.RA_NO;
        }
    }

    @Override
    public void onReconnectSuccess() {
        Logger.verbose("secondOnline", "model onReconnectSuccess");
        // reconnectCount is left as it is here; only onOnline, onOffline, onReadyReconnect and
        // logoutPaas reset it.
        setOnlineState(Status.ONLINE);
        HandlerUtils.postToMain(() -> {
            if (onOnlineStateCallBack != null) {
                onOnlineStateCallBack.onReconnectSuccess();
            }
        });
    }

    @Override
    public void onReconnectFail(int errcode) {
        Logger.verbose("secondOnline", "model onReconnectFail");
        // The state is set to OFFLINE before posting, so isAvailable is already false when the UI
        // hears about a login conflict.
        setOnlineState(Status.OFFLINE);
        HandlerUtils.postToMain(() -> {
            if (onOnlineStateCallBack != null) {
                // EC_LOGIN_CONFLICT is reported to the UI as going offline rather than as a failed
                // reconnect.
                if (errcode == GlobalPaasCode.EC_LOGIN_CONFLICT) {
                    onOnlineStateCallBack.onOffline(errcode);
                } else {
                    onOnlineStateCallBack.onReconnectFail(errcode);
                }
            }
        });
    }

    @Override
    public void onReconnectStart() {
        Logger.verbose("secondOnline", "model onReconnectStart");
        // While the state is CONNECTING, reportUserState sends nothing.
        setOnlineState(Status.CONNECTING);
        HandlerUtils.postToMain(() -> {
            if (onOnlineStateCallBack != null) {
                onOnlineStateCallBack.onReconnectStart();
            }
        });
    }

    @Override
    public void onOffline(int errcode) {
        Logger.verbose("secondOnline", "model onOffline");
        setOnlineState(Status.OFFLINE);
        // A count of 0 makes any later needReconnect return RA_STOP until onReadyReconnect sets it
        // back to 1.
        reconnectCount.set(0);
        HandlerUtils.postToMain(() -> {
            if (onOnlineStateCallBack != null) {
                onOnlineStateCallBack.onOffline(errcode);
            }
        });
    }

    @Override
    public void onReadyReconnect() {
        setOnlineState(Status.RECONNECTING_READY);
        // Setting 1 allows reconnecting again after an earlier 0 and restarts the budget of 98
        // RA_YES answers.
        reconnectCount.set(1);
        Logger.verbose("secondOnline", "model onReadyReconnect");
        HandlerUtils.postToMain(() -> {
            if (onOnlineStateCallBack != null) {
                onOnlineStateCallBack.onReadyReconnect();
            }
        });
    }

    /**
     * 判断是否已经存在于会议中
     */
    public boolean isInMeeting() {
        return onlineManager.isInMeeting();
    }

    /**
     * Null is ignored. Duplicates are kept, so a listener added twice is called twice per result.
     */
    public void addOnlineUserStateNotify(OnlineUserStateNotify onlineUserStateNotify) {
        if (onlineUserStateNotify == null) {
            return;
        }
        synchronized (onlineUserStateNotifies) {
            onlineUserStateNotifies.add(onlineUserStateNotify);
        }
    }

    /**
     * ArrayList.remove drops one occurrence, so a listener added twice needs two removals.
     */
    public void removeOnlineUserStateNotify(OnlineUserStateNotify onlineUserStateNotify) {
        if (onlineUserStateNotify == null) {
            return;
        }
        synchronized (onlineUserStateNotifies) {
            onlineUserStateNotifies.remove(onlineUserStateNotify);
        }
    }

    /**
     * Same as the Contact2 overload, but takes raw ids; a null element throws NullPointerException
     * during unboxing.
     */
    public int inviteUsers(List<Long> userIdList, InviteData inviteMet) {
        inviteId = -1;
        long[] userIds = new long[userIdList.size()];
        for (int i = 0; i < userIdList.size(); i++) {
            userIds[i] = userIdList.get(i);
        }
        return onlineManager.inviteUsers(userIds, inviteMet);
    }

    /**
     * The caller's array goes straight to onlineManager without copying or checks.
     */
    public int inviteUsers(long[] userIds, InviteData inviteMet) {
        inviteId = -1;
        return onlineManager.inviteUsers(userIds, inviteMet);
    }

    public void abandonInvite(int reason, List<Long> userIdList) {
        Logger.verbose("secondOnline", "abandonInvite :" + userIdList.size());
        long[] userIds = new long[userIdList.size()];
        for (int i = 0; i < userIdList.size(); i++) {
            userIds[i] = userIdList.get(i);
        }
        inviteId = -1;
        onlineManager.abandonInvite(reason, userIds);
    }

    public void setSessionStateListener(MeetingModel.IConnectStateListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    @Override
    public void onMediaSessionStateChanged(int newstate) {
        Logger.info("Online", "onMediaSessionStateChanged status ：" + newstate);
        // The int is turned into a SessionState on the main thread. Values that setValue returns
        // as null are dropped, and the listener always gets 0 as its second argument.
        HandlerUtils.postToMain(() -> {
            MeetingModel.SessionState state = MeetingModel.SessionState.setValue(newstate);
            if (state == null) {
                return;
            }
            if (sessionListener != null) {
                sessionListener.onSessionStateChanged(state, 0);
            }
        });
    }
}
