package com.ixronix.jytusm.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import app.chat.ui.ToastDialog;
import app.ui.dialog.DialogParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import standin.server.OaServer;

/** The security screen shows gesture, fingerprint and lock-time state, and turns fingerprint login off; a gesture set locks the app, which the gesture or a fingerprint unlocks. */
@RunWith(RobolectricTestRunner.class)
public class SafeLoginTest {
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
        assertTrue(OaScreens.texts(safe.findViewById(R.id.ll_useHandPwd)).contains("使用手势密码"));
        assertTrue(OaScreens.texts(safe.findViewById(R.id.ll_lockTime)).contains("锁屏时间"));

        safe.sw_isUseTouchId.performClick();
        assertTrue(safe.closeTipDialog.isShowing());
        safe.closeTipDialog.confirmButton.performClick();
        assertFalse(safe.appPrefs.isUseFingerprint());
        assertFalse(safe.closeTipDialog.isShowing());
    }

    /** Turning fingerprint login on where no fingerprint can be used leaves the switch off, as the saved flag is. */
    @Test
    public void turnOnWithoutUsableFingerprint() throws Exception {
        OaServer server = OaScreens.server();
        OaScreens.login(server, "13800000001");
        SafeLoginActivity safe = Robolectric.buildActivity(SafeLoginActivity.class).setup().get();
        assertFalse(safe.sw_isUseTouchId.isChecked());
        safe.sw_isUseTouchId.performClick();
        assertFalse(safe.appPrefs.isUseFingerprint());
        assertFalse(safe.sw_isUseTouchId.isChecked());
    }

    @Test
    public void lockAndUnlock() throws Exception {
        OaScreens.server();
        ActivityController<GesturePwdActivity> setting = Robolectric.buildActivity(GesturePwdActivity.class).setup();
        draw(setting.get().gl_points, 1, 2, 3, 5);
        draw(setting.get().gl_points, 1, 2, 3, 5);
        assertTrue(setting.get().isFinishing() && setting.get().appPrefs.isHasGesture());
        setting.pause().stop().destroy();

        // away from the app with "lock at once": back on the main screen the gesture is asked for
        ActivityController<IndexTabActivity> main = Robolectric.buildActivity(IndexTabActivity.class).setup();
        main.get().appPrefs.prefs.edit().putInt("lockTime", 0).commit();
        main.pause().stop();
        main.restart().start().resume();
        ToastDialog ask = (ToastDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ToastDialog).reduce((a, b) -> b).get();
        ask.findViewById(R.id.submit).performClick();
        GestureUnlockActivity unlock = Robolectric.buildActivity(GestureUnlockActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        draw(unlock.gl_points, 1, 2, 3, 6);
        assertFalse(unlock.isFinishing());
        assertEquals("手势密码错误，请重新绘制", unlock.tv_tip.getText().toString());
        draw(unlock.gl_points, 1, 2, 3, 5);
        assertTrue(unlock.isFinishing());

        // the other way in: fingerprint login, a wrong finger and then the right one
        unlock.appPrefs.setUseFingerprint(true);
        GestureUnlockActivity again = Robolectric.buildActivity(GestureUnlockActivity.class).setup().get();
        again.findViewById(R.id.tv_otherLogin).performClick();
        DialogParams fingerprint = again.confirmDialog.promptView.actions[1];
        assertEquals("指纹登录", fingerprint.buttonText);
        fingerprint.callback.onConfirm(fingerprint);
        FingerprintActivity finger = Robolectric.buildActivity(FingerprintActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(again.isFinishing());
        ShadowFingerprintManager sensor = Shadow.extract(finger.getSystemService(FingerprintManager.class));
        sensor.authenticationFails();
        assertEquals(finger.getString(R.string.fingerprintActivity_notMatch), finger.tv_tip.getText().toString());
        assertFalse(finger.isFinishing());
        sensor.authenticationSucceeds();
        assertTrue(finger.isFinishing());
    }

    /** Asking for the fingerprint again while one is awaited: when the first request's cancel is answered late, closing the screen still stops the sensor. */
    @Test
    public void askAgainThenClose() throws Exception {
        OaScreens.server();
        ActivityController<FingerprintActivity> screen = Robolectric.buildActivity(FingerprintActivity.class).setup();
        FingerprintActivity finger = screen.get();
        finger.appPrefs.setUseFingerprint(true);
        FingerprintManager.AuthenticationCallback first = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        finger.findViewById(R.id.tv_fingerprint).performClick();
        first.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "Fingerprint operation canceled.");
        screen.pause().stop().destroy();
        ShadowFingerprintManager sensor = Shadow.extract(finger.getSystemService(FingerprintManager.class));
        assertThrows(IllegalStateException.class, sensor::authenticationSucceeds);
    }

    /** Draws a path through the points (1 to 9, row by row) of a gesture pad. */
    static void draw(GridLayout pad, int... points) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            View point = pad.getChildAt(points[i] - 1);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, point.getLeft() + point.getWidth() / 2f,
                    point.getTop() + point.getHeight() / 2f, 0));
        }
    }
}
