package com.ixronix.NumberLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ixronix.Fingerprint.FingerprintMainActivity;
import com.ixronix.LegacyScreens;
import com.ixronix.NewUI.IndexActivity;
import com.ixronix.SettingActivity;
import com.ixronix.config.PreferenceStore;
import com.ixronix.gesturelock.GestureVerifyActivity;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The number lock is turned on in the settings and its number set; when the app comes back
 * from the background the lock asks for it, refuses a wrong one and lets the right one through.
 * The main tabs' button opens the drawer, whose rows say which lock each sets. The back key
 * closes none of the locks shown over the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberLockTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();


    static void enter(NumberEditlockActivity lock, String number) {
        ((EditText) lock.findViewById(R.id.et_password)).setText(number);
        lock.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void setAndUnlock() throws Exception {
        // the main tabs' button opens the drawer, whose rows say which lock each sets
        IndexActivity index = LegacyScreens.signIn(OaScreens.legacyServer(), "13800000001");
        View open = index.findViewById(R.id.iv_set);
        assertTrue(open.isShown());
        open.performClick();
        DrawerLayout drawer = index.findViewById(R.id.drawer_layout);
        // the frames that slide the drawer in (this runtime draws none)
        OaScreens.await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END);
        });
        assertEquals(List.of("我的信息", "检查更新", "意见反馈", "手势密码", "数字密码", "指纹密码", "退出"),
                OaScreens.texts(index.findViewById(R.id.ll_menu)));
        index.findViewById(R.id.ll_szmm).performClick();
        Intent lock = shadowOf((Activity) index).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals("NumberPassword", lock.getStringExtra("lock"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rela_cb_sz).performClick();
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_rec_sz)).isChecked());
        Intent edit = shadowOf(settings).getNextStartedActivity();
        NumberEditlockActivity setup = Robolectric.buildActivity(NumberEditlockActivity.class, edit).setup().get();
        enter(setup, "2468");
        enter(setup, "2468");
        assertTrue(setup.isFinishing());
        PreferenceStore store = new PreferenceStore(setup);
        store.open();
        assertEquals("2468", store.getNumberPwd());

        settings.saveBoolean(settings, "ISFOREGROUND_KEY", false);
        SettingActivity back = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent ask = shadowOf(back).getNextStartedActivity();
        assertEquals(NumberLoginlockActivity.class.getName(), ask.getComponent().getClassName());
        NumberLoginlockActivity login = Robolectric.buildActivity(NumberLoginlockActivity.class, ask).setup().get();
        // the back key does not close the lock over the settings
        login.onBackPressed();
        assertFalse(login.isFinishing());
        enter(login, "1357");
        assertFalse(login.isFinishing());
        assertEquals("密码错误，请重新输入", ((TextView) login.findViewById(R.id.tv_tip)).getText().toString());
        enter(login, "2468");
        assertTrue(login.isFinishing());
    }

    @Test
    public void backKeepsLocks() {
        Intent over = new Intent().putExtra("flag", "0");
        GestureVerifyActivity gesture = Robolectric.buildActivity(GestureVerifyActivity.class, over).setup().get();
        gesture.onBackPressed();
        assertFalse(gesture.isFinishing());
        FingerprintMainActivity finger = Robolectric.buildActivity(FingerprintMainActivity.class).setup().get();
        finger.onBackPressed();
        assertFalse(finger.isFinishing());
    }
}
