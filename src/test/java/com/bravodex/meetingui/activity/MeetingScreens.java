package com.bravodex.meetingui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.nativeapi.adaptor.LoginParam;

import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import nativeengine.MeetingEngine;
import com.drabefen.manager.MeetingRooms;

/**
 * Test helper of the in-meeting screen: enters room 3801 in the engine stand-in and opens
 * MobileMeetingActivity the way LoadingActivity does; closes it again as the user leaving.
 */
public final class MeetingScreens {
    private MeetingScreens() {
    }

    /** The engine enters room 3801 as "Tester". */
    public static MeetingEngine enter() {
        MeetingRooms.awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 3801;
        login.strLastNickName = "Tester";
        if (engine.enterRoom() != 0) {
            throw new IllegalStateException("engine did not enter the room");
        }
        return engine;
    }

    /** Opens the meeting screen, entering the room first unless the test has. */
    public static ActivityController<MobileMeetingActivity> open() {
        if (!MeetingEngine.get().inRoom) {
            enter();
        }
        Bundle roomArg = new Bundle();
        roomArg.putInt("roomLoginType", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileMeetingActivity.class);
        intent.putExtra("ROOM_ARG", roomArg);
        intent.putExtra("NEUTRAL", true);
        ActivityController<MobileMeetingActivity> controller = Robolectric.buildActivity(MobileMeetingActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Opens the bottom menu's 更多 and returns what the meeting popup shows. */
    public static View moreMenu(MobileMeetingActivity activity) {
        activity.bottomMenuView.moreView.performClick();
        ShadowLooper.idleMainLooper();
        return activity.menuController.animationPopup.contentView;
    }

    /** Clicks a view of the more menu (or any view) and returns what the meeting popup shows then. */
    public static View click(MobileMeetingActivity activity, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return activity.menuController.animationPopup.contentView;
    }

    /** Lays the list out and returns its row at position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Idles the main looper until the condition holds (work threads answer on it), at most 15 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The text of the last toast (ToastUtils2 shows its own view), after its delay has passed. */
    public static String lastToast() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
    }

    public static void close(ActivityController<MobileMeetingActivity> controller) {
        controller.get().finish();
        controller.pause().stop().destroy();
    }
}
