package com.drabefen.manager.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.nativeapi.interfaces.WhiteBoardRenderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nativeengine.MeetingEngine;

/** Opening a blank whiteboard in a room shows it as the active share; closing removes it. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardTest {
    @Test
    public void opensAndClosesABlankWhiteboard() {
        MeetingEngine engine = MeetingRooms.enter(4901, "", "Tester");
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShareBeanManager.clear();

        // as the whiteboard panel does
        WhiteBoardModel.instance = null;
        WhiteBoardModel model = WhiteBoardModel.getInstance();
        model.initWhiteBoardModel(new WhiteBoardNotify());
        List<Long> events = new ArrayList<>();
        model.addObserver((o, arg) -> events.add(((Map<String, Long>) arg).get("event")));
        model.openWb(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, WhiteBoardManager.size());
        WhiteBoard board = WhiteBoardManager.getWhiteBoardList().get(0);
        assertTrue(board.getTitle().endsWith(" 1"));
        assertTrue(events.toString(), events.contains(8L) && events.contains(9L));

        model.closeWb(board.getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WhiteBoardManager.getById(board.getId()));
        assertEquals(7L, (long) events.get(events.size() - 1));
        notify.releaseObj();
    }

    @Test
    public void closingTheShownBoardFromACoreThreadIsSeen() throws InterruptedException {
        MeetingRooms.enter(4902, "", "Tester");
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShareBeanManager.clear();

        WhiteBoardModel.instance = null;
        WhiteBoardModel model = WhiteBoardModel.getInstance();
        model.initWhiteBoardModel(new WhiteBoardNotify());
        model.openWb(0);
        model.openWb(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, WhiteBoardManager.size());
        WhiteBoard shown = WhiteBoardManager.getWhiteBoardList().get(1);
        ShareBeanManager.setShowById(shown.getId());
        List<Long> events = new ArrayList<>();
        model.addObserver((o, arg) -> events.add(((Map<String, Long>) arg).get("event")));

        // the room closes the shown board on a core thread; the other board is shown next
        Thread core = new Thread(() -> model.closeWb(shown.getId()));
        core.start();
        core.join();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[2, 7]", events.toString());
        } finally {
            notify.releaseObj();
        }
    }

    /** Text the native core draws on a board takes the red, green and blue it is given. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsBoardTextInItsColour() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        WhiteBoardRenderUtil.drawText(255, 200, 100, 0, 80, "█", 100, new Canvas(bitmap), 0, 0);
        assertEquals(Color.rgb(200, 100, 0), bitmap.getPixel(30, 50));
    }
}
