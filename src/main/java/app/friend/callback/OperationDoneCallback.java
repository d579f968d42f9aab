package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendImageActivity;

import io.rong.imlib.RongIMClient;

/**
 * Result of deleting the selected images: select mode is left and the images load again; errors
 * show as "code:message".
 */
public class OperationDoneCallback extends RongIMClient.OperationCallback {

    private final FriendImageActivity activity;

    public OperationDoneCallback(FriendImageActivity a){
        this.activity = a;
    }

    @Override
    public void onSuccess() {
        activity.tv_operation.performClick();
        activity.loadHistoryImages();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showInfoDialog(errorCode.getValue() + ":" + errorCode.getMessage(), 1500);
    }
}
