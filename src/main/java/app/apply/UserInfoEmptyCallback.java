/*
 * Raw-response callback that ignores both outcomes as far as the user is concerned: a success
 * response is dropped, and a failure only goes through TextUtils2.describeException, so nothing is
 * shown.
 */
package app.apply;

import com.ixronix.jytusm.activity.UserInfoActivity;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;
import okhttp3.Response;

// 空的回调函数
public class UserInfoEmptyCallback extends ResponseCallback.RawCallback {
    public UserInfoEmptyCallback(UserInfoActivity activity) {
    }

    @Override
    public void onFailure(Call request, Exception exception) {
        TextUtils2.describeException(exception, "");
    }

    @Override
    public void onSuccess(Object content) {
        Response result = (Response) content;
    }
}
