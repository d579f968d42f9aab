/*
 * Central singleton for a meeting session, holding the registry of feature models keyed by name,
 * the inMeeting flag, the application context and a main-thread Handler. initModels builds and
 * initializes the models, which reach shared state and each other through getInstance and
 * getModel. The post methods act on the main thread only while a meeting is active and a context
 * is set. syncLoginInfo copies the current room and the local user's speaker state into the stored
 * and cached login parameters.
 */
package com.ixrodor.meeting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.interfaces.IMediaManager;
import com.ixrodor.meeting.interfaces.internal.IMeetingLayoutModelInner;
import com.ixrodor.meeting.listeners.IConnectStateListener;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import app.meeting.model.MeetingLayoutModel;
import app.meeting.model.MeetingModel2;
import app.meeting.model.PhoneConfModel;
import app.meeting.model.ShareModel;
import app.meeting.model.UserModel2;
import app.meeting.model.VideoModel2;
import app.meeting.model.WatermarkModel;
import app.meeting.model.AudioModelImpl;
import app.meeting.model.CameraModel;
import app.meeting.model.ChatModel2;

import java.util.Map;
import java.util.Set;

/**
 * 模块整合，提供整个模块的上下文
 */
public class MeetingModule extends ModuleContext {

    public ArrayMap<String, ModelBase> models;

    public GlobalConfig globalConfig;

    /**
     * Volatile so that the checks in post and getMeetingInfo see the latest value on any thread.
     */
    public volatile boolean inMeeting;

    public IConnectStateListener connectStateListener;

    public Context context;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static volatile MeetingModule instance;

    public IMediaManager mediaManager;

    public MeetingRoomConfState roomConfState;

    /**
     * Double-checked locking; the volatile instance field keeps other threads from seeing a partly
     * built object.
     */
    public static MeetingModule getInstance() {
        if (instance == null) {
            synchronized (MeetingModule.class) {
                if (instance == null) {
                    instance = new MeetingModule();
                }
            }
        }
        return instance;
    }

    public MeetingInfo getMeetingInfo() {
        if (!inMeeting) {
            return null;
        }

        // Cast to IMeetingLayoutModelInner, so the model registered under this key must implement
        // it.
        IMeetingLayoutModelInner modelInner = (IMeetingLayoutModelInner) getModel("LAYOUT_MODEL");
        if (modelInner == null) {
            return null;
        }

        return modelInner.getMeetingInfo();
    }

    public final void initModels() {
        // Each call builds a fresh registry with new model instances.
        models = new ArrayMap<>(16);
        models.put("AUDIO_MODEL", new AudioModelImpl());
        models.put("VIDEO_MODEL", new VideoModel2());
        models.put("USER_MODEL", new UserModel2());
        models.put("SHARE_MODEL", new ShareModel());
        models.put("LAYOUT_MODEL", new MeetingLayoutModel());
        models.put("CHAT_MODEL", new ChatModel2());
        models.put("CAMERA_MODEL", new CameraModel());
        models.put("MEETING_MODEL", new MeetingModel2());
        models.put("PHONE_CONF_MODEL", new PhoneConfModel());
        models.put("WATERMARK_MODEL", new WatermarkModel());

        // Two passes: every model gets onPreInit before any model gets onInit, so onInit can rely
        // on all models being registered and pre-initialized. The order within a pass follows
        // ArrayMap, which sorts keys by hash, not by the order of the put calls above.
        Set<Map.Entry<String, ModelBase>> modelPre = models.entrySet();
        // OnPreInit
        for (Map.Entry<String, ModelBase> entry : modelPre) {
            entry.getValue().onPreInit();
        }

        // OnInit
        for (Map.Entry<String, ModelBase> entry : modelPre) {
            entry.getValue().onInit();
        }
    }

    /**
     * 确保模块处于可用状态时才允许投递消息
     *
     * @param runnable 消息
     */
    public void post(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Posts are silently dropped outside a meeting or before a context is set, so callers
        // cannot count on the runnable running.
        if (!inMeeting || context == null) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }
        if (!inMeeting || context == null) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, delayMillis);
        }
    }


    public void removeCallbacks(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Uses the same gate as post: when not in a meeting, or without a context, nothing is
        // removed.
        if (!inMeeting || context == null) {
            return;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacks(runnable);
        }
    }

    public ModelBase getModel(String modelName) {

        // Returns null before initModels has run, and also for a name that was never registered.
        if (models == null) {
            return null;
        }

        return models.get(modelName);
    }

    public final void syncLoginInfo() {
        // Reads models directly, so initModels must have run. The room data also needs inMeeting
        // to be true, because getMeetingInfo returns null otherwise and its fields are read below.
        ModelBase modelBase = models.get("USER_MODEL");
        if (modelBase != null) {
            BaseUser localUser = modelBase.getLocalUser();
            // 同步 本地用户进入不在主讲 到登录参数
            LoginParam loginParam = ConfConfig.getInstance().readLoginParam();

            MeetingInfo meetingInfo = getMeetingInfo();

            loginParam.dwLoginRoomID = meetingInfo.roomId;
            loginParam.strLastLoginRoomName = meetingInfo.roomName;

            loginParam.isMainSpeakerWhenException = localUser.isMainSpeakerDone();
            // The persisted login parameters and the cached copy in ConfDataContainer are updated
            // separately, and the cache gets only the room name.
            ConfConfig.getInstance().writeLoginParam(loginParam);

            // 同步会议室名称到缓存
            loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginParam.strLastLoginRoomName = meetingInfo.roomName;
            ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        }
    }
}
