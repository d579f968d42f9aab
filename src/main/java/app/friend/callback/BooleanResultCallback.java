package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendSettingActivity;

import io.rong.imlib.RongIMClient;

/**
 * Result of pinning or unpinning the private conversation; a failure is shown as "code:message".
 */
public class BooleanResultCallback extends RongIMClient.ResultCallback<Boolean> {

    private final FriendSettingActivity activity;

    public BooleanResultCallback(FriendSettingActivity a){
        this.activity = a;
    }

    @Override
    public void onSuccess(Boolean result) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showInfoDialog(errorCode.getValue() + ":" + errorCode.getMessage(), 1500);
    }
}
