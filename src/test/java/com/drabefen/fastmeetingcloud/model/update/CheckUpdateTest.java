package com.drabefen.fastmeetingcloud.model.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.AboutActivity;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;

import standin.server.MeetingCloudServer;

/** "check update" on the About screen asks the update service and offers the new version. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void offersTheNewVersionTheServiceNames() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        // opened from the settings layouts with the update row shown
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        intent.putExtra("isUpdateVisible", true);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        View checkRow = activity.aboutLayout.rlCheckUpgrade;
        assertEquals(View.VISIBLE, checkRow.getVisibility());
        checkRow.performClick();
        OaScreens.await(() -> ShadowDialog.getLatestDialog() instanceof PublicUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(cloud.release.desc, ((PublicUpdateDialog) offer).tvDesc.getText().toString());
        assertTrue(CheckUpdateManager.isUpdatable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_upgrade_red_point).getVisibility());
        assertTrue(checkRow.isClickable());

        // updating now downloads the package and hands it to the installer through the app's FileProvider
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((PublicUpdateDialog) offer).btnUpdateNow.performClick();
        OaScreens.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.wizhe.jytusm.FileProvider", install.getData().getAuthority());
    }

    @Test
    public void anOldPrivateServerAsksTheEngineAndSaysTheClientIsLatest() throws Exception {
        GlobalData.setIsOldPrivateServer(true);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
            intent.putExtra("isUpdateVisible", true);
            AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
            // a private server of this machine, where an earlier check had found a newer client
            ServerManager.getInstance().setCurServer("localhost", "1089");
            CheckUpdateHelper.setUpdatable(true);
            activity.aboutLayout.rlCheckUpgrade.performClick();
            String latest = activity.getString(R.string.hst_noNeedUpdate);
            OaScreens.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip) != null);
            TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip);
            assertEquals(latest, tip.getText().toString());
            assertEquals(View.INVISIBLE, activity.aboutLayout.ivRedPoint.getVisibility());
            assertFalse(CheckUpdateManager.isUpdatable());
            assertTrue(activity.aboutLayout.rlCheckUpgrade.isClickable());
        } finally {
            ServerManager.getInstance().setCurDefaultFmServer();
            GlobalData.isOldPrivateServer = null;
        }
    }
}
