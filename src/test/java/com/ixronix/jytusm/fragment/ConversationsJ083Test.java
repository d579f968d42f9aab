package com.ixronix.jytusm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.friend.InviteFriendActivity;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** J083: the conversation tab: the "+" menu, leaving IM and signing in again with the IM password. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsJ083Test {
    @Test
    public void menuLogoutAndRelogin() throws Exception {
        IndexTabActivity index = ImSignIn.signIn(OaScreens.server(), "13800000001");
        ConversationsTabFragment tab = (ConversationsTabFragment) index.fragments.get(0);
        OaScreens.await(() -> tab.container.getVisibility() == View.VISIBLE);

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
    }

    static ListView menu(ConversationsTabFragment tab) throws InterruptedException {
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
