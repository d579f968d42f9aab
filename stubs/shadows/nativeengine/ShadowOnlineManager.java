// Stand-in for the native meeting engine's online (PaaS) presence and invitations
// (OnlineManager): logging in makes the user online; statuses are answered for that one user.
// See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.adaptor.OnlineUserInfo;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;
import com.drabefen.nativeapi.interfaces.OnlineManager;
import com.drabefen.nativeapi.interfaces.OnlineManagerNotify;
import com.drabefen.nativeapi.interfaces.OnlineManagerRequest;
import com.drabefen.nativeapi.interfaces.OnlineUserStateNotify;
import com.drabefen.nativeapi.interfaces.PassNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(value = OnlineManager.class, isInAndroidSdk = false)
public class ShadowOnlineManager {

    private int passHandle;
    private PassNotify passNotify;
    private MeetingEngine passEngine;
    private final List<Integer> notifyHandles = new ArrayList<>();
    private PaasOnlineParam param;
    private boolean online;
    private boolean onlineState;
    /** Open invitations: call id to the invited account ids. */
    private final Map<Long, long[]> invites = new HashMap<>();

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    private void tellPass(java.util.function.Consumer<PassNotify> call) {
        // the app's online manager outlives an app (each test starts one, with a new engine): its
        // callback is registered again with the engine of the running app
        if (passNotify != null && passEngine != engine()) {
            passEngine = engine();
            passHandle = passEngine.register(passNotify);
        }
        engine().notify(passHandle, call);
    }

    private void tellListeners(java.util.function.Consumer<OnlineManagerNotify> call) {
        for (int handle : new ArrayList<>(notifyHandles)) {
            engine().notify(handle, call);
        }
    }

    @Implementation
    protected int init(OnlineManagerRequest request, PassNotify notify) {
        engine().values.put("onlineRequest", request);
        passHandle = engine().register(notify);
        passNotify = notify;
        passEngine = engine();
        return passHandle;
    }

    @Implementation
    protected void destroy() {
        engine().unregister(passHandle);
        passHandle = 0;
        passNotify = null;
        online = false;
    }

    @Implementation
    protected int addNotify(OnlineManagerNotify notifyListener) {
        int handle = engine().register(notifyListener);
        notifyHandles.add(handle);
        return handle;
    }

    @Implementation
    protected void removeNotify(int notifyID) {
        notifyHandles.remove(Integer.valueOf(notifyID));
        engine().unregister(notifyID);
    }

    @Implementation
    protected void removeAllNotify() {
        for (int handle : notifyHandles) {
            engine().unregister(handle);
        }
        notifyHandles.clear();
    }

    /** Needs a server address to log in to; online is then reported through PassNotify.onOnline. */
    @Implementation
    protected boolean loginOnlinePaas(PaasOnlineParam onlineParam, boolean trueOffsetFalseOnTime) {
        if (onlineParam == null || onlineParam.serverAddrLink == null || onlineParam.serverAddrLink.isEmpty()) {
            return false;
        }
        param = onlineParam;
        online = true;
        tellPass(PassNotify::onOnline);
        return true;
    }

    @Implementation
    protected boolean logoutOnlinePaas() {
        boolean wasOnline = online;
        online = false;
        return wasOnline;
    }

    @Implementation
    protected boolean reLogin(boolean clearCache) {
        return param != null && loginOnlinePaas(param, false);
    }

    @Implementation
    protected boolean isInMeeting() {
        return engine().inRoom;
    }

    @Implementation
    protected void refreshUserStatus(long[] accountIds, int callbackId) {
        if (online) {
            tellListeners(n -> n.onRefreshUserStatusFinished(0, callbackId));
        }
    }

    @Implementation
    protected void refreshCompanyUserStatus(int index) {
        if (online) {
            tellListeners(n -> n.onRefreshUserStatusFinished(0, index));
        }
    }

    /** Returns the call id, 0 when not online. */
    @Implementation
    protected int inviteUsers(long[] accountIds, InviteData extraData) {
        if (!online || accountIds == null) {
            return 0;
        }
        long callId = engine().nextId();
        invites.put(callId, accountIds.clone());
        return (int) callId;
    }

    @Implementation
    protected void acceptInvite(long accountId, long callID, boolean audioChannel) {
        invites.remove(callID);
    }

    @Implementation
    protected void abandonInvite(long thirdId, long[] nodeIDs) {
        invites.remove(thirdId);
    }

    @Implementation
    protected void rejectAllInvite(int rejectReason, long[] nodeIDs) {
        invites.clear();
    }

    /** The logged-in user is online (in a meeting while in a room); everyone else is offline. */
    @Implementation
    protected boolean queryUserStatus(long[] params, OnlineUserStateNotify userInterface) {
        if (!online || params == null || userInterface == null) {
            return false;
        }
        int handle = engine().register(userInterface);
        for (long id : params) {
            OnlineUserInfo info = MeetingEngine.create(OnlineUserInfo.class);
            info.userId = id;
            info.userState = id != param.userId ? OnlineUserInfo.STATE_OFFLINE
                    : engine().inRoom ? OnlineUserInfo.STATE_MEETING : OnlineUserInfo.STATE_ONLINE;
            engine().<OnlineUserStateNotify>notify(handle, n -> n.onQueryUserStateCallBack(info));
        }
        engine().post(() -> engine().unregister(handle));
        return true;
    }

    @Implementation
    protected void setOnlineState(boolean state) {
        onlineState = state;
    }
}
