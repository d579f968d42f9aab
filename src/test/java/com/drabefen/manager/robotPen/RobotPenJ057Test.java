package com.drabefen.manager.robotPen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.robotpen.pen.service.RobotRemotePenService;

/** J057: talk to a robot pen through the pen service: what the pen writes reaches the meeting's pen listeners, leaving drops the pen. */
@RunWith(RobolectricTestRunner.class)
public class RobotPenJ057Test {
    @Test
    public void penPointsReachTheMeeting() {
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            talkToThePen();
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    private void talkToThePen() {
        Activity meeting = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        RobotPenNotify notify = new RobotPenNotify(meeting);
        ShadowLooper.idleMainLooper();
        RobotPenModel model = RobotPenModel.getInstance();
        List<int[]> points = new ArrayList<>();
        RobotPenModel.IPenPositionChangedListener listener = (type, x, y, pressure, state) -> points.add(new int[]{x, y, pressure, state});
        model.addPenPositionChangedListener(listener);

        assertTrue(model.connectDevice("00:11:22:AA:BB:CC"));
        BluetoothGatt gatt = RobotRemotePenService.instance.r.gatt;
        shadowOf(gatt).notifyConnection("00:11:22:AA:BB:CC");
        ShadowLooper.idleMainLooper();
        assertEquals("00:11:22:AA:BB:CC", model.getConnectedDevice().c);

        // the pen writes one point: x 300, y 200, pressure 31 of 32 steps, pen down
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0);
        data.setValue(new byte[]{(byte) 0xaa, (byte) 0x81, 5, 0x2c, 0x01, (byte) 0xc8, 0x00, (byte) 0xfa});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data);
        ShadowLooper.idleMainLooper();
        assertEquals(1, points.size());
        assertArrayEquals(new int[]{300, 200, 992, 2}, points.get(0));

        notify.releaseObj();
        assertNull(model.getConnectedDevice());
        assertTrue(shadowOf(gatt).isClosed());
        model.removePenPositionChangedListener(listener);
    }
}
