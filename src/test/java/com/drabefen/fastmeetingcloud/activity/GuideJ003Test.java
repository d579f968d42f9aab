package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.sdk.CloudMeetingOpenApiImpl;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J003: first run of the meeting app: permission request, guide pages, then the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideJ003Test {
    @Test
    public void guidesTheFirstRun() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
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
