/*
 * Opens FriendInfoActivity for one group member when its view is tapped. The member's id, name and
 * mobile, captured when the listener is built, go as the extras "id", "name" and "mobile".
 */
package app.group.callback;

import android.content.Intent;
import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendInfoActivity;
import com.ixronix.jytusm.activity.group.GroupSettingActivity;

public class FriendInfoClickListener implements View.OnClickListener {

    private final GroupSettingActivity activity;
    private final String friendId;
    private final String friendName;
    private final String mobile;

    public FriendInfoClickListener(GroupSettingActivity activity, String friendId, String friendName, String mobile) {
        this.activity = activity;
        this.friendId = friendId;
        this.friendName = friendName;
        this.mobile = mobile;
    }

    @Override
    public void onClick(View view) {
        // The values are fixed at construction, so a change to the member's data shows only after
        // a new listener is set.
        Intent intent = new Intent(activity.activity, FriendInfoActivity.class)
                .putExtra("id", friendId)
                .putExtra("name", friendName)
                .putExtra("mobile", mobile);
        activity.startActivity(intent);
    }
}
