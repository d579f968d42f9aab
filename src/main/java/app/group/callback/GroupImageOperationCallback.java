/*
 * Reports the result of an IM client operation to the group image screen: an error becomes a 1500
 * ms dialog showing the error code's value and message, while success clicks the operation view
 * and then reloads the images.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupImageActivity;

import io.rong.imlib.RongIMClient;

public class GroupImageOperationCallback extends RongIMClient.OperationCallback {

    public final GroupImageActivity activity;

    public GroupImageOperationCallback(GroupImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showErrorDialog(errorCode.getValue() + ":" + errorCode.getMessage(), 1500);
    }

    @Override
    public void onSuccess() {
        activity.tv_operation.performClick();
        activity.loadImages();
    }
}
