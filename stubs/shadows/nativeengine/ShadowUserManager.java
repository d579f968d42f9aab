// Stand-in for the native meeting engine's room user list (UserManager): see MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.interfaces.UserManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UserManager.class, isInAndroidSdk = false)
public class ShadowUserManager {

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @Implementation
    protected RoomUserInfo getUser(long mUserID) {
        synchronized (engine()) {
            return MeetingEngine.copy(engine().user(mUserID));
        }
    }

    @Implementation
    protected RoomUserInfo getUserByUserName(String mUsrName) {
        synchronized (engine()) {
            for (RoomUserInfo user : engine().users.values()) {
                if (user.strUserName != null && user.strUserName.equals(mUsrName)) {
                    return MeetingEngine.copy(user);
                }
            }
            return null;
        }
    }

    @Implementation
    protected boolean modifyUser(long mUserID, RoomUserInfo roomUser) {
        synchronized (engine()) {
            if (roomUser == null || engine().user(mUserID) == null) {
                return false;
            }
            engine().users.put(mUserID, MeetingEngine.copy(roomUser));
            return true;
        }
    }

    /** Null while no session is connected. */
    @Implementation
    protected RoomUserInfo getLocalUser() {
        synchronized (engine()) {
            return MeetingEngine.copy(engine().user(engine().localUserId));
        }
    }

    @Implementation
    protected long getLocalUserID() {
        return engine().localUserId;
    }

    @Implementation
    protected long getUserCount() {
        synchronized (engine()) {
            return engine().users.size();
        }
    }

    @Implementation
    protected long getOnlineUserCount() {
        synchronized (engine()) {
            long count = 0;
            for (RoomUserInfo user : engine().users.values()) {
                if (user.userState == RoomUserInfo.USER_ONLINE && user.userRight != RoomUserInfo.USERRIGHT_LISTENER) {
                    count++;
                }
            }
            return count;
        }
    }

    @Implementation
    protected void writeUserVideoInfo(long userID, VideoChannel videoChannel) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userID);
            if (user == null || videoChannel == null) {
                return;
            }
            if (!user.vclmgr.modifyChannel(videoChannel.id, MeetingEngine.copy(videoChannel))) {
                user.vclmgr.addChannel(MeetingEngine.copy(videoChannel));
            }
        }
    }
}
