package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.PrivacyDialog;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.sdk.CloudMeetingOpenApiImpl;
import com.drabefen.manager.util.ShareUtil;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** First run of the standalone meeting app: privacy consent, permission request, guide pages, then the entry screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HstApplication.class)
public class GuideTest {
    @Test
    public void guidesTheFirstRun() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        PrivacyDialog privacy = guide.privacyDialog;
        assertTrue(privacy.isShowing());

        // refusing asks to confirm and goes no further; thinking again and agreeing leads on to the permissions
        privacy.disagreeView.performClick();
        assertEquals(guide.getString(R.string.hst_disagree_confirm), privacy.disagreeView.getText().toString());
        assertTrue(privacy.isShowing());
        assertNull(guide.singleButtonDialog);
        assertFalse(ShareUtil.getBoolean(guide, "privacy_protocol", false));
        ShadowLooper.idleMainLooper();
        privacy.agreeView.performClick();
        ShadowLooper.idleMainLooper();
        privacy.agreeView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(privacy.isShowing());
        assertTrue(ShareUtil.getBoolean(guide, "privacy_protocol", false));
        assertTrue(guide.singleButtonDialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        guide.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        OaScreens.await(() -> CloudMeetingOpenApiImpl.isIsInitComplete() && guide.vpGuide != null);
        assertEquals(3, guide.vpGuide.getAdapter().getCount());

        guide.vpGuide.setCurrentItem(2);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertTrue(guide.isFinishing());
        assertEquals(IssueActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(com.drabefen.manager.util.AppUtils.getAppVersionName(),
                guide.sharedPreferences.getString(GuideActivity.SHOW_GUIDE_VERSION, ""));
    }
}
