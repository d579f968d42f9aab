package com.ixronix.NumberLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronix.LegacyScreens;
import com.ixronix.SettingActivity;
import com.ixronix.config.PreferenceStore;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J097: the number lock is turned on in the settings and its number set; when the app comes back
 * from the background the lock asks for it, refuses a wrong one and lets the right one through.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberLockJ097Test {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();


    static void enter(NumberEditlockActivity lock, String number) {
        ((EditText) lock.findViewById(R.id.et_password)).setText(number);
        lock.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void setAndUnlock() {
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
        enter(login, "1357");
        assertFalse(login.isFinishing());
        assertEquals("密码错误，请重新输入", ((TextView) login.findViewById(R.id.tv_tip)).getText().toString());
        enter(login, "2468");
        assertTrue(login.isFinishing());
    }
}
