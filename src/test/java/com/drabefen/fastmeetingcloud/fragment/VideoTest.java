package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** (legacy UI) watch videos: another attendee's camera shows beside my own big video and goes full screen and back on double taps. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void showsAnAttendeesVideo() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open(engine -> {
            RoomUserInfo bob = LegacyMeeting.attendee(engine, 2, "Bob");
            VideoChannel camera = new VideoChannel();
            camera.hasVideo = 1;
            camera.state = 2;
            camera.strName = "camera";
            bob.vclmgr.addChannel(camera);
        });
        assertSame(activity.videoFragment, activity.currentFragment);
        VideoScreenView bobView = activity.videoController.getVideoScreenViews().get(1);
        assertEquals("Bob", bobView.getVideoInfo().getVideoUser().getNickName());
        View bigLayout = activity.videoFragment.requireView().findViewById(R.id.big_video_layout);
        assertSame(bigLayout, activity.videoController.getBigVideoScreenView().getParent());
        assertTrue(activity.videoController.getBigVideoScreenView().getVideoInfo().isLocalUser());
        View fullLayout = activity.videoFullScreenFragment.requireView().findViewById(R.id.big_video_layout);

        // a double tap puts Bob's video full screen, a second one brings the layout back
        doubleTap(bobView);
        OaScreens.await(() -> activity.currentFragment == activity.videoFullScreenFragment);
        assertTrue(bobView.getVideoInfo().isFullScreen());
        assertSame(fullLayout, bobView.getParent());
        doubleTap(bobView);
        OaScreens.await(() -> activity.currentFragment == activity.videoFragment);
        assertFalse(bobView.getVideoInfo().isFullScreen());
        assertFalse(fullLayout == bobView.getParent());
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
