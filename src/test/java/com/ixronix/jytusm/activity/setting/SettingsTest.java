package com.ixronix.jytusm.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.LoginActivity;
import com.ixronix.jytusm.fragment.MyServiceFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.OaServer;

/** Settings from the "my" tab, each row named: message-detail switch is kept; logging out signs off and returns to login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void noticeSwitchAndLogout() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        index.findViewById(R.id.rb_mine).performClick();
        MyServiceFragment mine = (MyServiceFragment) index.fragments.get(3);
        OaScreens.await(() -> mine.getView() != null);
        mine.getView().findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, settings.ll_loginOut.getVisibility());
        // each row says what it is
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int row : new int[] {R.id.ll_loginOut, R.id.ll_security, R.id.ll_msgNotice, R.id.ll_feedback, R.id.ll_helpText, R.id.ll_clearCache}) {
            rows.add(OaScreens.texts(settings.findViewById(row)).get(0));
        }
        assertEquals(java.util.Arrays.asList("退出登录", "安全登录", "新消息通知", "意见反馈", "帮助", "清除缓存"), rows);

        settings.findViewById(R.id.ll_msgNotice).performClick();
        MsgNoticeActivity notice = Robolectric.buildActivity(MsgNoticeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        notice.sw_showMsgDetails.setChecked(true);
        assertTrue(settings.appPrefs.prefs.getBoolean("isNoticeContent", false));
        shadowOf(Looper.getMainLooper()).idle();

        String token = settings.appPrefs.getAccessToken();
        assertTrue(server.accessTokens.containsKey(token));
        settings.ll_loginOut.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertTrue(home.getBooleanExtra("isLogout", false));
        IndexTabActivity back = Robolectric.buildActivity(IndexTabActivity.class, home).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertFalse(back.appPrefs.isLogin());
        OaScreens.await(() -> !server.accessTokens.containsKey(token));
    }
}
