/*
 * Receives a remote user's screen share and shows it. updateVncState handles each share-state
 * change: it creates or removes the receive bean in ShareBeanManager, opens or closes the share's
 * audio, and passes the change on to registered listeners. startRecvShareScreen and
 * stopRecvShareScreen run the native viewer, which draws into the SurfaceView and reports back
 * through onVncViewMPNotify. Those reports are stored in vncEvent and then either reach listeners
 * through the main-thread handler or schedule restartVnc, which stops and restarts the viewer for
 * the current bean. A lazily created singleton holds all this state, and Observable observers hear
 * when the virtual user's share starts or ends.
 */
package com.drabefen.manager.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.MultiAvmp;
import com.drabefen.nativeapi.interfaces.VncViewMP;
import com.drabefen.nativeapi.interfaces.VncViewMPNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class VncRecvModel extends Observable implements VncViewMPNotify {
    public static final int VNC_EVENT_LOGINFAILED = 2;
    public static final int VNC_EVENT_CLOSED = 3;
    public static final int VNC_EVENT_INTERNALERROR = 4;
    public static final String TAG = "VncRecvModel";
    public static final int VNC_EVENT_LOGINSUCCESS = 1;
    public static final int VNC_EVENT_VIEWCHANGE = 5;
    public static final int VNC_EVENT_VIEWER_BADDATA = 6;
    /**
     * Singleton slot, filled by getInstance and cleared by releaseObj.
     */
    public static VncRecvModel instance;
    public SurfaceView surfaceView = null;
    public List<VNCStateChangeListener> vncStateChangeListenerList = null;
    public boolean isVideoEnable = true;
    /**
     * Set true right after the viewer is started and false after it is stopped; volatile so a read
     * on another thread sees the latest write.
     */
    public volatile boolean isStartShareScreen = false;
    /**
     * Last event code from the native viewer. restartVnc checks it and does nothing while it is
     * login-success or view-change.
     */
    public volatile int vncEvent;
    /**
     * 是否是主动断开
     */
    public volatile boolean proactive;
    /**
     * Must be set through setMeetingRoomConfState before userVncState is called, because that
     * method dereferences it directly.
     */
    public MeetingRoomConfState meetingRoomConfState;

    /**
     * The context only builds the default render surface; setSurfaceView can replace it later.
     */
    public VncRecvModel(Context context) {
        surfaceView = new SurfaceView(context);
        vncStateChangeListenerList = new ArrayList<>();
    }

    /**
     * Creates the instance with the application context on the first call, and again after
     * releaseObj has cleared it.
     */
    public static VncRecvModel getInstance() {
        if (instance == null) {
            Context context = ApplicationInstance.getInstance()
                    .getApplicationContext();
            instance = new VncRecvModel(context);
        }
        return instance;
    }

    private void notifyVirtualUserVncStateChanged() {
        setChanged();
        notifyObservers(null);
    }

    /**
     * Detaches observers and listeners and forgets the singleton. Because the list is set to null,
     * later callbacks on the old object deliver nothing and new registrations are ignored.
     */
    public static void releaseObj() {
        if (instance != null) {
            instance.deleteObservers();
            instance.vncStateChangeListenerList.clear();
            instance.vncStateChangeListenerList = null;
            instance = null;
        }
    }

    /**
     * On the UI thread listeners are called directly. From any other thread the user is wrapped in
     * a VNCSTATECHANGE message, so the handler runs the same loop on the main looper.
     */
    private void vncStateChange(BaseUser user) {
        if (vncStateChangeListenerList != null) {
            if (UiHelper.isUiThread()) {
                for (VNCStateChangeListener sl : vncStateChangeListenerList) {
                    sl.vncStateChange(user);
                }

            } else {
                Message msg = new Message();
                msg.obj = user;
                msg.what = VNCStateChangeListener.VNCSTATECHANGE;
                handler.sendMessage(msg);
            }
        }
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public boolean isStartShareScreen() {
        return isStartShareScreen;
    }

    /**
     * True only when a virtual share user exists and its share state is done.
     */
    public boolean isVirtualUserVncDone() {
        BaseUser virtualUser = UserModel.getInstance().getVncVirtualUser();

        return virtualUser != null && virtualUser.isVncDone();
    }

    /**
     * Drops the render surface. A later startRecvShareScreen passes null to the viewer unless
     * setSurfaceView supplies a new one.
     */
    public void onDestroy() {
        surfaceView = null;
    }

    @Override
    public void onVncViewMPNotify(int vncEvent, long p1, long p2) {
        // Stored before anything else so that a restart posted below, which runs later on the main
        // thread, sees the newest event. If a success arrives before that restart runs, restartVnc
        // returns without acting. p1 and p2 are not read.
        this.vncEvent = vncEvent;
        boolean needRestart = false;
        switch (vncEvent) {
            // A successful login or a view change is relayed as vncViewMPNotify to listeners on
            // the main thread.
            case VNC_EVENT_LOGINSUCCESS:
            case VNC_EVENT_VIEWCHANGE:
                if (vncStateChangeListenerList != null) {
                    Message message = Message.obtain(handler, VNCStateChangeListener.VNCVIEWMPNOTYFI);
                    handler.sendMessage(message);
                }
                break;
            // Bad data and a failed login always trigger a restart.
            case VNC_EVENT_VIEWER_BADDATA:
            case VNC_EVENT_LOGINFAILED:
                needRestart = true;
                break;
            // A close triggers a restart only when proactive is false. Internal errors and unknown
            // codes neither notify listeners nor restart.
            case VNC_EVENT_CLOSED:
                needRestart = !proactive;
                break;
        }

        if (needRestart) {
            // Posted so that the stop and start in restartVnc run on the main thread.
            handler.post(() -> restartVnc(false));
        }
    }

    /**
     * reTry is not read. A restart means stopping the viewer and starting it again with the
     * current receive bean's user and title. With no bean, nothing happens.
     */
    public void restartVnc(boolean reTry) {
        if (vncEvent == VNC_EVENT_LOGINSUCCESS || vncEvent == VNC_EVENT_VIEWCHANGE) {
            return;
        }
        VncShareBean vncBean = ShareBeanManager.getVncRecvBean();
        if (vncBean != null) {
            stopRecvShareScreen();
            startRecvShareScreen(vncBean.userId, vncBean.title);
        }
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    public void setShareScreenIsShowing() {
        ShareBeanManager.setVncRecvShow();
    }

    public void setSurfaceView(SurfaceView renderView) {
        this.surfaceView = renderView;
    }

    public void setVideoEnable(boolean enable) {
        this.isVideoEnable = enable;
    }

    /**
     * No duplicate check, so a listener added twice is called twice for each event.
     */
    public void setVncStateChangeListener(VNCStateChangeListener listener) {
        if (vncStateChangeListenerList == null) {
            return;
        }
        vncStateChangeListenerList.add(listener);
    }

    /**
     * 开始接收VNC数据
     */
    public void startRecvShareScreen(long userId, String title) {
        // With no receive bean nothing starts. The title is still saved when video is disabled,
        // but the viewer is not started and isStartShareScreen keeps its old value.
        BaseShareBean bean = ShareBeanManager.getVncRecvBean();
        if (bean == null) {
            return;
        }
        bean.setTitle(title);

        if (!isVideoEnable) {
            return;
        }

        // Passing this makes the viewer send its events to onVncViewMPNotify.
        VncViewMP.getInstance().startVncMP(userId, surfaceView, this);

        isStartShareScreen = true;
    }

    public void startVncAudio(long userID, byte audioID) {
        // The local user's own share is never received.
        if (userID == UserModel.getInstance().getLocalUser().getUserID()) {
            return;
        }
        VncShareBean vncShareBean = ShareBeanManager.getVncRecvBean();
        if (vncShareBean == null) {
            return;
        }
        // The id is recorded even when no stream is opened, so stopVncAudio later sees the latest
        // value.
        vncShareBean.audioId = audioID;
        // Opens at most once per bean, and audio ids 0 and -1 are skipped. For example, id 5 with
        // isOpeningAudio false opens the stream, and a repeat call with 5 does nothing.
        if (!vncShareBean.isOpeningAudio && audioID != -1
                && audioID != 0) {
            // A fresh audio device source is allocated and its id is handed to startRecvMedia
            // along with the media type byte 1.
            long aid = AudioDevice.getInstance().addSource();
            MultiAvmp.getInstance().startRecvMedia(userID, (byte) 1, audioID, aid);

            vncShareBean.isOpeningAudio = true;
        }
    }

    public void stopRecvShareScreen() {
        VncViewMP.getInstance().stopVncViewMP();
        isStartShareScreen = false;
    }

    /**
     * Acts only while the virtual user's share is done, resetting that user's share state to none
     * through the send model's conference state.
     */
    public void stopRecvVirtualUserVnc() {
        BaseUser virtualUser = UserModel.getInstance().getVncVirtualUser();
        if (virtualUser == null) {
            return;
        }

        if (virtualUser.isVncDone()) {
            VncSendModel.getInstance().setUserVNCState(virtualUser.getUserID(), RoomUserInfo.SHARE_STATE_NONE);
        }
    }

    /**
     * 停止共享语音
     */
    public void stopVncAudio() {
        VncShareBean vncShareBean = ShareBeanManager.getVncRecvBean();
        if (vncShareBean == null) {
            return;
        }
        // Closes only a stream this bean opened with a usable id. Resetting the flag and the id
        // lets startVncAudio open it again.
        if (vncShareBean.isOpeningAudio && vncShareBean.audioId != -1
                && vncShareBean.audioId != 0) {
            MultiAvmp.getInstance().stopRecvMedia(vncShareBean.userId, (byte) 1, vncShareBean.audioId);

            vncShareBean.isOpeningAudio = false;
            vncShareBean.audioId = 0;
        }
    }

    public void updateVncState(BaseUser user) {
        // Null and local users are ignored. When a receive bean already exists for another user,
        // the update is dropped, so only one remote share is tracked at a time.
        if (user == null || user.isLocalUser()) {
            return;
        }

        BaseUser vncVirtualUser = UserModel.getInstance().getVncVirtualUser();
        VncShareBean vncBean = ShareBeanManager.getVncRecvBean();
        if (vncBean != null && vncBean.userId != user.getUserID()) {
            return;
        }

        Context context = ApplicationInstance.getInstance().getApplicationContext();
        // When the virtual user is sharing while the local user is main speaker and also sending,
        // the app is brought to the front and the local send bean (id 2, the one VncSendService
        // adds) is removed.
        if (vncVirtualUser != null && vncVirtualUser.isVncDone()) {
            BaseUser localUser = UserModel.getInstance().getLocalUser();
            boolean needBringUp = localUser != null && localUser.isMainSpeakerDone() && VncSendModel.getInstance().isVnc();
            if (needBringUp) {
                AppUtils.setTopApp(context);
                ShareBeanManager.remove(2L);
            }
        }

        if (user.isVncDone()) {
            // Re-read after the possible removal above. A bean is created only when none exists,
            // so repeated done-updates reuse it and keep its audio flags.
            VncShareBean bean = ShareBeanManager.getVncRecvBean();
            if (null == bean) {
                String title = context.getString(R.string.hst_screen_sharing);
                if (vncVirtualUser != null && vncVirtualUser.isVncDone()) {
                    // A share coming through the virtual user is shown and switches the layout.
                    bean = new VncShareBean(ShareBeanManager.VNC_RECV_VIRTUAL_ID, user.getUserID(), title);
                    ShareBeanManager.add(bean);
                    // Notifying observers, showing the bean and broadcasting the layout all happen
                    // on the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        notifyVirtualUserVncStateChanged();
                        ShareBeanManager.setShowById(ShareBeanManager.VNC_RECV_VIRTUAL_ID);
                        // 广播普通布局模式
                        MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_NORMAL);
                    });
                } else {
                    // A direct share gets its own bean id and is added without being set to show
                    // here.
                    bean = new VncShareBean(ShareBeanManager.VNC_RECV_ID, user.getUserID(), title);
                    ShareBeanManager.add(bean);
                }
            }
            // Audio starts when the user reports an id other than 0 or -1 and the bean has not
            // opened a stream yet.
            if (user.getVncAudioId() != 0
                    && user.getVncAudioId() != -1
                    && !bean.isOpeningAudio) {
                startVncAudio(user.getUserID(), user.getVncAudioId());
            }
        } else {
            // Audio is closed before the bean is removed because stopVncAudio finds the stream
            // through that bean.
            stopVncAudio();
            ShareBeanManager.removeVncRecvBean();
            // Observers hear about the end only when the virtual user's share state is none.
            if (vncVirtualUser != null && vncVirtualUser.isVncNone()) {
                new Handler(Looper.getMainLooper()).post(this::notifyVirtualUserVncStateChanged);
            }
        }


        // Every update that passes the user filter reaches listeners, in both branches.
        vncStateChange(user);
    }

    /**
     * 设置用户的Vnc状态。
     *
     * @param userID   用户Id
     * @param vncstate Vnc状态
     */
    public void userVncState(long userID, byte vncstate) {
        meetingRoomConfState.userVNCState(userID, vncstate);
    }

    /**
     * VNCSTATECHANGE and VNCVIEWMPNOTYFI are the message codes the handler switches on, one for
     * each callback.
     */
    public interface VNCStateChangeListener {

        int VNCSTATECHANGE = 1;
        int VNCVIEWMPNOTYFI = 2;

        public void vncStateChange(BaseUser user);

        public void vncViewMPNotify();
    }
    /**
     * An instance field initializer, so it exists before the constructor body runs even though it
     * is declared last. It replays both message kinds to listeners on the main looper and stops
     * early once releaseObj has nulled the list.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (vncStateChangeListenerList == null) {
                return;
            }
            switch (msg.what) {
                case VNCStateChangeListener.VNCSTATECHANGE:
                    // obj holds the user that vncStateChange put into the message.
                    BaseUser user = (BaseUser) msg.obj;
                    for (VNCStateChangeListener vl : vncStateChangeListenerList) {
                        vl.vncStateChange(user);
                    }

                    break;

                case VNCStateChangeListener.VNCVIEWMPNOTYFI:
                    for (VNCStateChangeListener vl : vncStateChangeListenerList) {
                        vl.vncViewMPNotify();
                    }
                    break;

                default:
                    break;
            }

        }


    };


}
