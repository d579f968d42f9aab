package app.apply;

import com.ixronix.jytusm.activity.UserInfoActivity;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import http.HttpRequest2;
import http.HttpResult;

// 空的回调函数
public class UserInfoEmptyCallback extends ResponseCallback.RawCallback {
    public UserInfoEmptyCallback(UserInfoActivity activity) {
    }

    @Override
    public void onFailure(HttpRequest2 request, Exception exception) {
        // Failures are only described; nothing is shown.
        TextUtils2.describeException(exception, "");
    }

    @Override
    public void onSuccess(Object content) {
        HttpResult result = (HttpResult) content;
    }
}
