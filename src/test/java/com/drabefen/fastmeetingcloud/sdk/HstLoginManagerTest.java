package com.drabefen.fastmeetingcloud.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host app starts the meeting SDK, joins a meeting on its server through it, and releases it. */
@RunWith(RobolectricTestRunner.class)
public class HstLoginManagerTest {
    @Test
    public void startsJoinsAndReleases() throws Exception {
        // the application has called initSDK; once storage is granted the SDK finishes its start
        CloudMeetingOpenApiImpl.setIsInitComplete(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HstLoginManager.getInstance().onHstRequestPermissionsResult(host, 1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        OaScreens.await(CloudMeetingOpenApiImpl::isIsInitComplete);

        // joining as the OA push service does: the server is set and the loading screen joins the room
        GlobalData.setIsAccountLogin(true);
        HstLoginManager.getInstance().joinMeeting(host, "127.0.0.1", "38000", "Tester", "3801", "pw");
        Intent loading = shadowOf(host).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("INTENT_ACTION_JOIN_MEETING", loading.getAction());
        assertEquals(3801L, loading.getLongExtra("roomId", -1));
        assertEquals("Tester", loading.getStringExtra("nickname"));
        assertEquals("pw", loading.getStringExtra("meetingPassword"));
        LoginParam login = ConfDataContainer.getInstance().getLoginInfoFromCache();
        assertTrue(login.isSetServerAddr);
        assertEquals("127.0.0.1", login.strLastServerAddr);
        assertFalse(ServerManager.getInstance().isCurFMServer());

        HstLoginManager.getInstance().hstRelease();
        assertFalse(GlobalData.isAccountLogin());
    }
}
