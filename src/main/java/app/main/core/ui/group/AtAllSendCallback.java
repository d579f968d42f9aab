package app.main.core.ui.group;

import com.ixronix.jytusm.activity.group.CreateGroupNoticeActivity;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * Outcome of the "@所有人" message that announces a published group notice; only a failure is
 * reported, as a short toast, because the notice screen has closed by then.
 */
public class AtAllSendCallback implements IRongCallback.ISendMessageCallback {
    public final CreateGroupNoticeActivity activity;

    public AtAllSendCallback(CreateGroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttached(Message message) {
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
        activity.showShortToast(errorCode.getValue() + ":" + errorCode.getMessage());
    }
}
