package com.drabefen.manager.robotPen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.meeting.MeetingManager;
import cn.robotpen.pen.service.RobotRemotePenService;
import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.plugins.AppPlugin;

/** J057: talk to a robot pen through the pen service the meeting screen binds: what the pen writes reaches the meeting's pen listeners, leaving drops the pen. */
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
        // the meeting screen, opened as LoadingActivity does (with the app's meeting api), binds the pen service
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppPlugin plugin = new AppPlugin();
        MeetingManager.getInstance().api = plugin;
        ActivityController<MobileMeetingActivity> meeting = MeetingScreens.open();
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

        // the pen reports its position: x 300, y 200, packed in bytes 4..7
        data.setValue(new byte[]{(byte) 0xaa, (byte) 0x80, 9, 0, 0x00, 0x32, 0x01, 0x2c, 0, 0, 0, 0});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data);
        ShadowLooper.idleMainLooper();
        assertEquals(2, points.size());
        assertEquals(300, points.get(1)[0]);
        assertEquals(200, points.get(1)[1]);

        // "My device" lists the connected pen in a row on screen
        shadowOf(meeting.get().getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(meeting.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        plugin.openMyDevicesPages(meeting.get());
        ShadowLooper.idleMainLooper();
        assertEquals(1, plugin.robotPenDialog.penListView.getChildCount());
        // the searching state turns a picture that shows
        assertTrue(plugin.robotPenDialog.robotScanningView.getDrawable() != null);
        plugin.robotPenDialog.onBack();

        // leaving the meeting unbinds it and drops the pen
        MeetingScreens.close(meeting);
        assertNull(model.getConnectedDevice());
        assertTrue(shadowOf(gatt).isClosed());
        model.removePenPositionChangedListener(listener);
        MeetingManager.getInstance().api = null;
    }
}
