/*
 * Backs the meeting-level calls of IMeetingModelInner. Most actions ask RolePermissionEngine for a
 * permission, return -2 when it is missing, and otherwise write the change through
 * getRoomConfState() and return 0. Listeners live in a copy-on-write list that is handed to the
 * MeetingModelNotifier built with it, so registering or removing here decides who receives
 * dispatched events. The userModel field is filled in onPreInit, and setAllMuted and
 * requestBroadcastRight read it, so onPreInit must run before them. cloudRecord,
 * enableVoiceIncentive and kickUser fetch the user model again on each call instead.
 */
package app.meeting.model;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.MeetingRoomSubtitle;
import com.ixrodor.meeting.interfaces.ILayoutModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.internal.IMeetingModelInner;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.interfaces.internal.IVideoModelInner;
import com.ixrodor.meeting.listeners.MeetingModelListener;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.AudioEnergy;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingModel2 extends ModelBase implements IMeetingModelInner {

    /**
     * Copy-on-write lets the notifier's posted runnable iterate a snapshot while listeners are
     * added or removed on another thread.
     */
    public final CopyOnWriteArrayList<MeetingModelListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The notifier gets this exact list object, so it delivers to whoever is registered at the
     * moment its runnable runs.
     */
    public MeetingModelNotifier notifier = new MeetingModelNotifier(listeners);

    public IUserModelInner userModel;

    @Override
    public void onPreInit() {
        // The cast requires the registered "USER_MODEL" to implement IUserModelInner.
        userModel = (IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL");
    }

    @Override
    public void onDestroy() {
        // The list is shared, so clearing it also empties deliveries from runnables that are
        // already posted but have not run yet.
        listeners.clear();
    }

    @Override
    public MeetingModelNotifier getMeetingModelNotifier() {
        return notifier;
    }

    @Override
    public void addMeetingModelListener(MeetingModelListener listener) {
        // A null listener is ignored without error.
        if (listener == null) {
            return;
        }

        // The contains check keeps a listener from being registered twice, so it gets each event
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeMeetingModelListener(MeetingModelListener listener) {
        if (listener == null) {
            return;
        }

        // Removing a listener that was never added does nothing.
        listeners.remove(listener);
    }

    @Override
    public int enableMeetingSubtitles(boolean enable) {
        //检测设置时是否拥有开启字幕功能的权限
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        // The result is -2 when this permission is missing and 0 otherwise.
        boolean checkResult = engine.hasPermissions(0, RolePermission.CONFIG_MEETING_SUBTITLES);
        if (!checkResult) {
            return -2;
        }
        return 0;
    }

    @Override
    public int closeMeetingSubtitles() {
        //检测关闭时是否拥有开启字幕功能的权限
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        boolean checkResult = engine.hasPermissions(0, RolePermission.CONFIG_MEETING_SUBTITLES);
        if (!checkResult) {
            return -2;
        }
        // The close is written only after the same subtitle permission used for enabling has been
        // confirmed.
        getRoomConfState().writeCloseMeetingChar();
        return 0;
    }

    @Override
    public void writeMeetingSubtitles(MeetingRoomSubtitle subtitle) {
        // No permission check here: every subtitle field goes straight to room state, and subtitle
        // must be non-null.
        getRoomConfState().writeMeetingChar(
                subtitle.getUserList(),
                subtitle.getType(),
                subtitle.getAlign(),
                subtitle.getDuration(),
                subtitle.getContent(),
                subtitle.getRollTime(),
                subtitle.getTextColor(),
                subtitle.getTextSize()
        );
    }

    @Override
    public void exitMeeting() {
        getRoomConfState().exitMainMeetingRoom();
    }

    @Override
    public int cloudRecord(int type, long userId) {

        MeetingModule meetingModule = MeetingModule.getInstance();
        // The user model is looked up afresh instead of using the userModel field.
        IUserModel userModel = (IUserModel) meetingModule.getModel("USER_MODEL");
        BaseUser localUser = userModel.getLocalUser();
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        // Permission is checked against the local user's own id.
        boolean checkResult = engine.hasPermissions(localUser.getUserId(), RolePermission.SERVER_RECORD);

        boolean isSelf = (userId == localUser.getUserId());

        if (!checkResult) {
            // On denial, listeners are told recording is not running: state 0 maps to false in
            // notifyCloudRecordState, and the user id is 0.
            notifier.notifyCloudRecordState((byte) 0, 0);
            return -2;
        }

        // Type 0 is allowed only for the local user. For example, type 0 with another user's id
        // returns -3 and writes nothing. The permission check runs first, so a denied caller gets
        // -2 even in that case.
        if (type == 0 && !isSelf) {
            return -3;
        }

        // Only the type reaches room state; userId is used only for the self check above.
        getRoomConfState().writeServerRecordStatus(type);
        return 0;
    }

    @Override
    public int enableVoiceIncentive(boolean enable) {
        IUserModel userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
        BaseUser localUser = userModel.getLocalUser();

        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        // This check passes the local user's id, whereas enableChat, enableRoomChat, kickUser and
        // roomLock pass 0.
        boolean canOperate = engine.hasPermissions(localUser.getUserId(), RolePermission.OPERATE_VOICE_MOTIVATION);
        if (!canOperate) {
            return -2;
        }

        getRoomConfState().roomEnableVoiceMotivation(enable);
        return 0;
    }

    @Override
    public int enableVoiceTrack(boolean enable) {
        // TODO 功能未开发，待开发
        return -1;
    }

    @Override
    public void startOrStopVoiceStimulation(boolean isStart) {
        //TODO 功能未开发，待开发
    }

    @Override
    public int enableChat(long userId, boolean enable) {

        //检测设置时是否拥有设置他人公聊的权限
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        boolean checkResult = engine.hasPermissions(0, RolePermission.CONFIG_OTHERS_PUBLIC_CHAT);
        if (!checkResult) {
            return -2;
        }
        // The boolean is sent to room state as byte 1 or 0.
        getRoomConfState().userEnableChat(userId, enable ? (byte) 1 : (byte) 0);
        return 0;
    }

    @Override
    public int enableRoomChat(boolean enable) {
        //检测设置时是否拥有聊天的权限
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        boolean checkResult = engine.hasPermissions(0, RolePermission.CHAT);
        if (!checkResult) {
            return -2;
        }
        getRoomConfState().roomEnableChat(enable ? (byte) 1 : (byte) 0);
        return 0;
    }

    @Override
    public void ackQuickRollCall(long id, long time, String sender) {
        getRoomConfState().ackQuickRollCall(id, time, sender);
    }

    @Override
    public RoomInfo getRoomInfo() {
        // The room info is read from ConfDataContainer on each call and not cached, so callers see
        // its current state.
        return ConfDataContainer.getInstance().getCurrentRoomInfo();
    }

    @Override
    public void closeMeeting(int reason, String hint) {
        // Closing the room goes to room state without any permission check.
        getRoomConfState().closeRoom(reason, hint);
    }


    @Override
    public int kickUser(long userId) {

        //检测设置时是否拥有踢人的权限
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        boolean checkHasPermission = engine.hasPermissions(0, RolePermission.KICK_USER);
        if (!checkHasPermission) {
            return -2;
        }
        MeetingModule meetingModule = MeetingModule.getInstance();
        IUserModel userModel = (IUserModel) meetingModule.getModel("USER_MODEL");
        BaseUser localUser = userModel.getLocalUser();
        // Room state receives the local user's id first and the target id second.
        getRoomConfState().kickUser(localUser.getUserId(), userId);

        return 0;
    }

    @Override
    public int setAllMuted(boolean isAllMuted) {
        // This reads the userModel field, so onPreInit must have run.
        BaseUser localUser = userModel.getLocalUser();
        if (localUser == null) {
            return -2;
        }

        // Access is decided from the local user's own flags rather than RolePermissionEngine: only
        // the finished main speaker or a manager may proceed.
        if (!(localUser.isMainSpeakerDone() || localUser.isManager())) {
            return -2;
        }

        // Muting calls muteAll and then removes BroadcastOwnAudio from the mentee and audit roles.
        // Unmuting calls no counterpart of muteAll; it only gives that permission back.
        if (isAllMuted) {
            getRoomConfState().muteAll();
            String[] AFFECTED_USER_ROLES = {"mentee", "audit"};
            String[] add = new String[0];
            String[] remove = {"BroadcastOwnAudio"};
            getRoomConfState().setRolePermission(AFFECTED_USER_ROLES, add, remove);
        } else {
            // Both branches list the same roles and the same permission name, so a change to one
            // must be mirrored in the other.
            String[] AFFECTED_USER_ROLES = {"mentee", "audit"};
            String[] add = {"BroadcastOwnAudio"};
            String[] remove = new String[0];
            getRoomConfState().setRolePermission(AFFECTED_USER_ROLES, add, remove);
        }
        return 0;
    }


    @Override
    public void requestBroadcastRight() {

        final BaseUser localUser = userModel.getLocalUser();
        // A local user who already broadcasts sends no request.
        if (localUser.isBroadcaster()) {
            return;
        }

        final long BROADCAST_RIGHT_INDEX = 0;

        // The exchange has two stages. A TRY_RIGHTS reply is answered by resending this same
        // observer as REQ_RIGHTS, and only the REQ_RIGHTS reply marks a broadcaster.
        RolePermissionEngine.ObserverWrapper mObserver = new RolePermissionEngine.ObserverWrapper() {
            @Override
            public void onResult(int errCode, long respondingUserId, long operate,
                                 long requestType, long rightIndex) {
                // A non-zero error code ends the exchange at either stage, and no listener is
                // told.
                if (errCode != 0) {
                    return;
                }

                // 收到应答后再次发送请求
                if (operate == RolePermissionEngine.TRY_RIGHTS && requestType == RolePermissionEngine.BROADCAST_LAYOUT) {
                    // Only operate actually changes; the right index and user id set before the
                    // first send stay on the object, and sending this routes the next reply back
                    // here.
                    setOperate(RolePermissionEngine.REQ_RIGHTS);
                    setRequestType(RolePermissionEngine.BROADCAST_LAYOUT);
                    RolePermissionEngine.getInstance().sendCmd(this);
                    return;
                }

                // Only a REQ_RIGHTS, BROADCAST_LAYOUT reply is treated as a grant; any other reply
                // is ignored.
                if (operate != RolePermissionEngine.REQ_RIGHTS || requestType != RolePermissionEngine.BROADCAST_LAYOUT) {
                    return;
                }

                // The user is looked up by the responding id in the reply, not taken as the local
                // user, and an unknown id is ignored.
                BaseUser requestUser = userModel.getUser(respondingUserId);
                if (requestUser == null) {
                    return;
                }

                requestUser.setBroadcaster(true);
                // Every granted user is flagged, but the layout is broadcast only when that user
                // is the local one.
                if (requestUser.isLocalUser()) {
                    ILayoutModel layoutModel = (ILayoutModel) MeetingModule.getInstance().getModel("LAYOUT_MODEL");
                    layoutModel.broadcastLayout();
                }
            }
        };

        // The first request goes out as TRY_RIGHTS, BROADCAST_LAYOUT, for right index 0 and the
        // local user.
        mObserver.setOperate(RolePermissionEngine.TRY_RIGHTS);
        mObserver.setRequestType(RolePermissionEngine.BROADCAST_LAYOUT);
        mObserver.setRightIndex(BROADCAST_RIGHT_INDEX);
        mObserver.setUserId(localUser.getUserId());

        RolePermissionEngine.getInstance().sendCmd(mObserver);
    }

    @Override
    public int roomLock(boolean lock) {

        //检测设置时是否拥有锁定会议的权限
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        boolean checkHasPermission = engine.hasPermissions(0, RolePermission.LOCK_MEETING);
        if (!checkHasPermission) {
            return -2;
        }

        // The boolean is written as byte 1 or 0.
        getRoomConfState().roomLock(lock ? (byte) 1 : (byte) 0);
        return 0;
    }

    @Override
    public void onMainSpeakerChanged(BaseUser user) {
        // Locking on this serializes overlapping calls, so start and stop of audio energy don't
        // interleave.
        synchronized (this) {
            // Only changes to the local user matter here.
            if (!user.isLocalUser()) {
                return;
            }

            // On becoming main speaker, the layout is broadcast and energy starts only if the room
            // has isEnableVoiceMotivation equal to 1. Losing the role always stops energy.
            if (user.isMainSpeakerDone()) {
                ILayoutModel layoutModel = (ILayoutModel) MeetingModule.getInstance().getModel("LAYOUT_MODEL");
                layoutModel.broadcastLayout();

                //开启音量激励后，主讲人显示音量值
                RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
                boolean enableIncentive = roomInfo.isEnableVoiceMotivation ==
                        1;
                updateAudioEnergyState(enableIncentive);
            } else {
                updateAudioEnergyState(false);
            }
        }
    }

    @Override
    public void updateAudioEnergyState(boolean shouldStart) {
        AudioEnergy audioEnergy = AudioEnergy.getInstance();
        // Only a change of state acts: start when stopped, stop when running. Repeating the
        // current state does nothing.
        if (shouldStart && !audioEnergy.isStart()) {
            BaseUser user = getLocalUser();
            // A start is refused unless the local user is the finished main speaker, even when
            // shouldStart is true.
            if (!user.isMainSpeakerDone()) {
                return;
            }

            MeetingModule meetingModule = MeetingModule.getInstance();
            IVideoModelInner videoModel = (IVideoModelInner) meetingModule.getModel("VIDEO_MODEL");
            audioEnergy.startAudioEnergy((energy, level) -> {
                // Samples with non-positive energy or level are dropped; for example, energy 0
                // with level 3 is skipped. Only energy reaches the video model, and level serves
                // just as a filter.
                if (energy <= 0 || level <= 0) {
                    return;
                }

                videoModel.setAudioEnergy(energy);
            });
        } else if (!shouldStart && audioEnergy.isStart()) {
            audioEnergy.stopAudioEnergy();
        }
    }
}
