package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import nativeengine.MeetingEngine;
import com.drabefen.manager.MeetingRooms;

/** Enters room 3801 in the engine stand-in and opens the legacy meeting screen as LoadingActivity's Intent does, set up as the meeting model reports it. */
public final class LegacyMeeting {
    private static ActivityController<MeetingActivity> last;

    private LegacyMeeting() {
    }

    public static MeetingActivity open() {
        return open(engine -> {
        });
    }

    /** As open(), with others put in the room (by the given step) before the screen opens. */
    public static MeetingActivity open(Consumer<MeetingEngine> inRoom) {
        MeetingRooms.awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 3801;
        login.strLastNickName = "Tester";
        if (engine.enterRoom() != 0) {
            throw new AssertionError("engine did not enter the room");
        }
        inRoom.accept(engine);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingActivity.class);
        intent.putExtra("roomLoginType", 0);
        last = Robolectric.buildActivity(MeetingActivity.class, intent).setup();
        MeetingActivity activity = last.get();
        idle();
        // what the meeting model reports once the room is set up (no caller of it in the tree)
        MeetingModel.getInstance().notifyInitMeetingCompleted();
        idle();
        return activity;
    }

    /** The presenter's layout as the room tells it: standard, with the given shared item as the active tab. */
    public static void presenterShows(long shareId) {
        RoomWndState layout = MeetingEngine.create(RoomWndState.class);
        layout.layoutMode = MeetingModel.LAYOUT_MODE_NORMAL;
        layout.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        layout.tabArea.userData = ShareBeanManager.findSubByObject(ShareBeanManager.getById(shareId));
        MeetingEngine.get().notifyRoom(n -> n.onWndState(layout, true, false));
    }

    /** Puts another attendee (online, no devices on) in the engine's room. */
    public static RoomUserInfo attendee(MeetingEngine engine, long id, String name) {
        RoomUserInfo user = MeetingEngine.create(RoomUserInfo.class);
        user.dwUserID = id;
        user.strNickName = name;
        user.strUserName = name;
        user.userState = (byte) RoomUserInfo.USER_ONLINE;
        user.userRight = (byte) RoomUserInfo.USERRIGHT_ATTENDER;
        engine.users.put(id, user);
        return user;
    }

    /** Closes the screen so that it leaves the meeting and the next test starts afresh. */
    public static void close() {
        if (last != null) {
            last.pause().stop().destroy();
            last = null;
        }
    }

    /** Runs the main looper past the screen's delayed layout reset. */
    public static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
