package com.ixronix.jytusm.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.OaServer;

/** J078: the security screen shows gesture, fingerprint and lock-time state, and turns fingerprint login off. */
@RunWith(RobolectricTestRunner.class)
public class SafeLoginJ078Test {
    @Test
    public void turnOffFingerprintLogin() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.appPrefs.setUseFingerprint(true);
        index.appPrefs.prefs.edit().putInt("lockTime", 5).commit();
        index.findViewById(R.id.rb_mine).performClick();
        MyServiceFragment mine = (MyServiceFragment) index.fragments.get(3);
        OaScreens.await(() -> mine.getView() != null);
        mine.getView().findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        settings.ll_security.performClick();
        SafeLoginActivity safe = Robolectric.buildActivity(SafeLoginActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(safe.sw_isUseTouchId.isChecked());
        assertEquals(safe.getString(R.string.notSet), safe.tv_isSet.getText().toString());
        assertEquals(String.format(safe.getString(R.string.safeLoginActivity_lockTime), 5), safe.tv_lockTime.getText().toString());

        safe.sw_isUseTouchId.performClick();
        assertTrue(safe.closeTipDialog.isShowing());
        safe.closeTipDialog.confirmButton.performClick();
        assertFalse(safe.appPrefs.isUseFingerprint());
        assertFalse(safe.closeTipDialog.isShowing());
    }
}
