package com.ixronix.jytusm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.friend.InviteFriendActivity;
import com.ixronix.jytusm.activity.scan.ScanRCELoginConfirmActivity;
import com.wizhe.jytusm.R;

import analytics.agent.AppUtils2;
import app.net.HttpRequest2;
import fingerprint.json.PrefsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import standin.server.OaServer;

/** The conversation tab: the list under names, the "+" menu, leaving IM and signing in again with the IM password. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
    @Test
    public void menuLogoutAndRelogin() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = ImSignIn.signIn(server, "13800000001");
        ConversationsTabFragment tab = (ConversationsTabFragment) index.fragments.get(0);
        OaScreens.await(() -> tab.container.getVisibility() == View.VISIBLE);
        // the IM sign-in, on its own thread, keeps no plain MD5 of account and password
        String md5 = AppUtils2.md5Hex("13800000001" + "im-zhang");
        OaScreens.await(() -> PrefsManager.getInstance().prefs.contains("sp_a_p"));
        assertNotEquals(md5, PrefsManager.getInstance().prefs.getString("sp_a_p", null));
        PrefsManager.getInstance().editor.remove("sp_a_p").commit();

        // a new chat is listed under the name the app's user provider fetches, not the user's id
        server.person("13800000009", "钱七", "13800000009", "d11", "科员", "", "im-qian");
        RongIMClient.getInstance().sendMessage(Message.obtain("13800000009", ConversationType.PRIVATE, TextMessage.obtain("你好")),
                null, null, (IRongCallback.ISendMessageCallback) null);
        ListView list = (ListView) find(tab.container);
        OaScreens.await(() -> OaScreens.texts(list).contains("钱七"));

        // "+" -> 添加好友 opens the invite screen
        menu(tab).performItemClick(null, 1, 1);
        assertEquals(InviteFriendActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        // "+" -> 退出IM, confirmed: the list hides and the sign-in prompt shows
        menu(tab).performItemClick(null, 3, 3);
        OaScreens.await(() -> true);
        ((app.chat.ui.ToastDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).submitButton.performClick();
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
        assertEquals(View.VISIBLE, tab.tv_loginIM.getVisibility());

        // the prompt asks for the IM password and signs in again
        tab.tv_loginIM.performClick();
        ((EditText) tab.loginDialog.findViewById(R.id.et_pwd)).setText("im-zhang");
        tab.loginDialog.findViewById(R.id.btn_login).performClick();
        OaScreens.await(() -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
        assertTrue(tab.container.getVisibility() == View.VISIBLE && tab.tv_loginIM.getVisibility() == View.GONE);
        OaScreens.await(() -> PrefsManager.getInstance().prefs.contains("sp_a_p"));
        assertNotEquals(md5, PrefsManager.getInstance().prefs.getString("sp_a_p", null));
        // the tabs' loads answer before the next test starts
        OaScreens.await(() -> HttpRequest2.client().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void codesCutShortAreHandled() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = ImSignIn.signIn(server, "13800000001");
        ConversationsTabFragment tab = (ConversationsTabFragment) index.fragments.get(0);
        OaScreens.await(() -> tab.getView() != null);

        // a desktop login code without its closing "@" opens the confirmation with an empty token
        tab.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "RCE_LOGIN@abc"));
        Intent confirm = shadowOf(index).getNextStartedActivity();
        assertEquals(ScanRCELoginConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("", confirm.getStringExtra("token"));

        // a "v01" code whose payload does not decode is sent on as empty and refused
        ShadowToast.reset();
        tab.onActivityResult(11002, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "v01abcdefgh"));
        OaScreens.await(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    public static ListView menu(ConversationsTabFragment tab) throws InterruptedException {
        tab.iv_more.performClick();
        OaScreens.await(() -> true);
        PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) find(window.getContentView());
    }

    static View find(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
