package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.view.View;

import app.meeting.MeetingManager;
import cn.robotpen.pen.service.RobotRemotePenService;
import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.plugins.AppPlugin;
import com.drabefen.manager.robotPen.RobotPenModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** J034: "My devices" in the meeting scans for robot pens and lists the ones found; touching one connects it through the pen service, which tells when the pen is connected. */
@RunWith(RobolectricTestRunner.class)
public class RobotPenJ034Test {
    @Test
    public void scansAndListsPens() {
        // as the system does, the bound service runs
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            scanAndConnect();
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    private void scanAndConnect() {
        // the meeting screen, opened as LoadingActivity does (with the app's meeting api), binds the pen service
        AppPlugin plugin = new AppPlugin();
        MeetingManager.getInstance().api = plugin;
        ActivityController<MobileMeetingActivity> meeting = MeetingScreens.open();
        Activity activity = meeting.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        MeetingManager.getInstance().getApi().openMyDevicesPages(activity);
        RobotPenDialog dialog = plugin.robotPenDialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.scanningRelativilayout.getVisibility());
        assertTrue(shows(dialog, R.string.hst_find_bluetooth_device));
        // no pen answers in 10 s: the dialog says none was found; 刷新 scans again
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(shows(dialog, R.string.hst_no_found_device));
        assertFalse(shows(dialog, R.string.hst_find_bluetooth_device));
        dialog.robotRefreshBtn.performClick();
        assertTrue(shows(dialog, R.string.hst_find_bluetooth_device));

        // two pens answer the scan: the list replaces the spinner, its rows and the refresh button on screen
        dialog.robotPenScanner.scanCallback.onScanResult(0,
                new ScanResult(adapter.getRemoteDevice("00:11:22:AA:BB:CC"), null, -50, 0L));
        dialog.robotPenScanner.scanCallback.onScanResult(0,
                new ScanResult(adapter.getRemoteDevice("00:11:22:AA:BB:DD"), null, -50, 0L));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, dialog.scanningRelativilayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.robotListLayout.getVisibility());
        assertEquals(2, dialog.penListView.getChildCount());
        View window = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        dialog.robotRefreshBtn.getLocationInWindow(at);
        assertTrue(dialog.robotRefreshBtn.isShown() && at[1] + dialog.robotRefreshBtn.getHeight() <= window.getHeight());

        // touching the pen asks the service to connect; the pen counts as connected only once the service says so
        dialog.penListView.performItemClick(dialog.penListView.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, dialog.robotPenScanner.getDevices().get(0).getConnectState());
        assertNull(RobotPenModel.getInstance().getConnectedDevice());
        shadowOf(RobotRemotePenService.instance.r.gatt).notifyConnection("00:11:22:AA:BB:CC");
        ShadowLooper.idleMainLooper();
        assertEquals("00:11:22:AA:BB:CC", RobotPenModel.getInstance().getConnectedDevice().c);
        assertEquals(RobotPenModel.STATE_CONNECTED, dialog.robotPenScanner.getDevices().get(0).getConnectState());
        android.widget.TextView connected = dialog.penListView.getChildAt(0).findViewById(R.id.tv_robot_connected);
        assertEquals("Connected", connected.isShown() ? connected.getText().toString() : "not shown");

        dialog.onBack();
        assertFalse(dialog.isShowing());
        assertTrue(dialog.robotPenScanner.getDevices().isEmpty());
        MeetingScreens.close(meeting);
        assertNull(RobotPenModel.getInstance().getConnectedDevice());
        MeetingManager.getInstance().api = null;
    }

    /** Whether the dialog shows the words on screen. */
    private static boolean shows(RobotPenDialog dialog, int words) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(words), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }
}
