/*
 * Retries the IM login from the conversations tab dialog. It uses the stored mobile as user name
 * and the typed password, and passes both to LoginCallback.
 */
package app.contacts.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.net.ImApi;

import com.ixronix.jytusm.fragment.ConversationsTabFragment;
import com.wizhe.jytusm.R;

/**
 * IM重登按钮点击监听
 */
public class LoginClickListener implements View.OnClickListener {

    private final ConversationsTabFragment fragment;
    private final EditText text;

    public LoginClickListener(ConversationsTabFragment fragment, EditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        final String password = text.getText().toString();

        String userName =  fragment.helper.getMobile();

        // TextUtils.isEmpty rejects only null or zero-length text, so a password made of spaces is
        // still sent.
        if (TextUtils.isEmpty(password)) {
            fragment.showLongToast(fragment.getString(R.string.IMLoginDialog_pwdNull));
        } else {
            // A new ImApi is kept on the fragment for each attempt.
            fragment.imLoginClient = new ImApi(fragment.context);
            fragment.imLoginClient.login(userName, password, new LoginCallback(fragment,userName, password));
        }
    }
}
