/*
 * Opens FriendInfoActivity for the tapped member of GroupMembersActivity, passing that member's
 * id, name and mobile as Intent extras.
 */
package app.group.callback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.friend.FriendInfoActivity;
import com.ixronix.jytusm.activity.group.GroupMembersActivity;

import java.util.HashMap;

public class GroupMembersItemClickListener implements AdapterView.OnItemClickListener {
    public final GroupMembersActivity activity;

    public GroupMembersItemClickListener(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes activity.members directly, so rows must match that list one to
        // one.
        HashMap<String,Object> friend = activity.members.get(position);
        // String.valueOf turns a missing key into the text "null", so each extra is a string and
        // never a null reference.
        String userId = String.valueOf(friend.get("id"));
        String nickName = String.valueOf(friend.get("name"));
        String mobile = String.valueOf(friend.get("mobile"));
        activity.startActivity(new Intent(activity.activity, FriendInfoActivity.class)
                .putExtra("id",userId)
                .putExtra("name",nickName)
                .putExtra("mobile",mobile));
    }
}
