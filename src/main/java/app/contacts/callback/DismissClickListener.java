/*
 * Closes the conversations tab's IM login dialog when its cancel button is clicked, using the
 * fragment given at construction.
 */
package app.contacts.callback;

import android.view.View;

import com.ixronix.jytusm.fragment.ConversationsTabFragment;

/**
 * IM登录弹窗取消按钮点击监听
 */
public class DismissClickListener implements View.OnClickListener {

    private final ConversationsTabFragment fragment;

    public DismissClickListener(ConversationsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loginDialog.dismiss();
    }
}
