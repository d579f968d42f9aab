/*
 * A network string callback for user info that only passes failures to describeException and, on
 * success, only casts the result to a String.
 */
package app.apply;

import com.ixronix.jytusm.activity.UserInfoActivity;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

import okhttp3.Call;

public class UserInfoCallback extends ResponseCallback.StringCallback {
    public UserInfoCallback(UserInfoActivity userInfoActivity) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        TextUtils2.describeException(e, "");
    }

    @Override
    public void onSuccess(Object result) {
        final String str = (String) result;
    }
}
