package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.view.View;

import app.meeting.MeetingManager;
import com.drabefen.fastmeetingcloud.plugins.AppPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J034: "My devices" in the meeting scans for robot pens and lists the ones found. */
@RunWith(RobolectricTestRunner.class)
public class RobotPenJ034Test {
    @Test
    public void scansAndListsPens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        AppPlugin plugin = new AppPlugin();
        MeetingManager.getInstance().api = plugin;

        MeetingManager.getInstance().getApi().openMyDevicesPages(activity);
        RobotPenDialog dialog = plugin.robotPenDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.scanningRelativilayout.getVisibility());

        // a pen answers the scan: the list replaces the spinner
        dialog.robotPenScanner.scanCallback.onScanResult(0,
                new ScanResult(adapter.getRemoteDevice("00:11:22:AA:BB:CC"), null, -50, 0L));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dialog.scanningRelativilayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.robotListLayout.getVisibility());
        assertEquals(1, dialog.penListView.getAdapter().getCount());

        dialog.onBack();
        assertFalse(dialog.isShowing());
        assertTrue(dialog.robotPenScanner.getDevices().isEmpty());
        MeetingManager.getInstance().api = null;
    }
}
