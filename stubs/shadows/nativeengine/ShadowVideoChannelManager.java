// Stand-in for the native meeting engine's per-user video channel list (VideoChannelManager):
// it works on the channels the engine keeps for that user in the room. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.interfaces.VideoChannelManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = VideoChannelManager.class, isInAndroidSdk = false)
public class ShadowVideoChannelManager {

    private long userId;
    /** Channels of a user who is not in the room. */
    private final com.drabefen.nativeapi.adaptor.VideoChannelManager own = new com.drabefen.nativeapi.adaptor.VideoChannelManager();

    private com.drabefen.nativeapi.adaptor.VideoChannelManager channels() {
        RoomUserInfo user = MeetingEngine.get().user(userId);
        return user != null ? user.vclmgr : own;
    }

    @Implementation
    protected int allocObject(long userID) {
        userId = userID;
        return MeetingEngine.get().register(this);
    }

    @Implementation
    protected void destroy(int jniObjID) {
        MeetingEngine.get().unregister(jniObjID);
    }

    @Implementation
    protected boolean modifyChannel(byte type, VideoChannel channel) {
        synchronized (MeetingEngine.get()) {
            return channel != null && channels().modifyChannel(type, MeetingEngine.copy(channel));
        }
    }

    @Implementation
    protected void addChannel(VideoChannel channel) {
        synchronized (MeetingEngine.get()) {
            if (channel != null) {
                channels().addChannel(MeetingEngine.copy(channel));
            }
        }
    }

    @Implementation
    protected void removeChannel(byte type) {
        synchronized (MeetingEngine.get()) {
            channels().removeChannel(type);
        }
    }

    @Implementation
    protected long getChannelCount() {
        synchronized (MeetingEngine.get()) {
            return channels().getChannelCount();
        }
    }

    @Implementation
    protected byte getChannelState(byte type) {
        synchronized (MeetingEngine.get()) {
            return channels().getChannelState(type);
        }
    }

    @Implementation
    protected boolean setChannelState(byte type, byte state) {
        synchronized (MeetingEngine.get()) {
            if (channels().getChannel(type) == null) {
                return false;
            }
            channels().setChannelState(type, state);
            return true;
        }
    }

    @Implementation
    protected boolean isRecvVideo(byte type) {
        synchronized (MeetingEngine.get()) {
            return channels().isRecvVideo(type);
        }
    }

    @Implementation
    protected boolean hasStateDone() {
        synchronized (MeetingEngine.get()) {
            return channels().hasStateDone();
        }
    }

    @Implementation
    protected VideoChannel getChannel(byte type) {
        synchronized (MeetingEngine.get()) {
            return MeetingEngine.copy(channels().getChannel(type));
        }
    }

    @Implementation
    protected void clear() {
        synchronized (MeetingEngine.get()) {
            channels().clear();
        }
    }

    @Implementation
    protected boolean isHaveRecvVideo() {
        synchronized (MeetingEngine.get()) {
            return channels().isRecvVideo();
        }
    }
}
