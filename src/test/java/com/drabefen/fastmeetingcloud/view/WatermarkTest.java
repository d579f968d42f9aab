package com.drabefen.fastmeetingcloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.nativeapi.adaptor.LoginParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nativeengine.MeetingEngine;
import com.drabefen.manager.MeetingRooms;

/** The meeting screen's watermark shows the local user's name over the content and clears. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {
    @Test
    public void showsAndClearsTheNameWatermark() {
        MeetingRooms.awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 3803;
        login.strLastNickName = "Tester";
        assertEquals(0, engine.enterRoom());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WatermarkView watermark = new WatermarkView(activity);

        watermark.showWatermark();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(watermark.layout, content.getChildAt(content.getChildCount() - 1));
        assertEquals(View.VISIBLE, watermark.layout.getVisibility());
        WatermarkView.WatermarkDrawable drawable = (WatermarkView.WatermarkDrawable) watermark.layout.getBackground();
        assertEquals("Tester", drawable.watermarkText);
        drawable.setBounds(0, 0, 600, 800);
        drawable.draw(new Canvas(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)));

        watermark.clearWatermark();
        assertEquals(View.GONE, watermark.layout.getVisibility());
        engine.leaveRoom();
    }

    /** The legacy video layout takes children added without an index, in the order they were added. */
    @Test
    public void variableLayoutAppendsChildrenAddedWithoutIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VariableLayout layout = new VariableLayout(activity);
        View first = new View(activity);
        View second = new View(activity);

        layout.addView(first);
        layout.addView(second);
        assertEquals(Arrays.asList(first, second), layout.preOrderViews);
    }
}
