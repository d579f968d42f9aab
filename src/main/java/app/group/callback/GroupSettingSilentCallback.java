/*
 * A RongIM result callback for a Boolean result that ignores both outcomes and does not keep the
 * GroupSettingActivity it receives.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupSettingActivity;

import io.rong.imlib.RongIMClient;

public class GroupSettingSilentCallback extends RongIMClient.ResultCallback<Boolean> {

    public GroupSettingSilentCallback(GroupSettingActivity activity) {
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
