package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.nativeapi.adaptor.LoginParam;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import nativeengine.MeetingEngine;

/** Enters room 3801 in the engine stand-in and opens the legacy meeting screen as LoadingActivity's Intent does, set up as the meeting model reports it. */
public final class LegacyMeeting {
    private LegacyMeeting() {
    }

    public static MeetingActivity open() {
        return open(engine -> {
        });
    }

    /** As open(), with others put in the room (by the given step) before the screen opens. */
    public static MeetingActivity open(Consumer<MeetingEngine> inRoom) {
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
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class, intent).setup().get();
        idle();
        // what the meeting model reports once the room is set up (no caller of it in the tree)
        MeetingModel.getInstance().notifyInitMeetingCompleted();
        idle();
        return activity;
    }

    /** Runs the main looper past the screen's delayed layout reset. */
    public static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
