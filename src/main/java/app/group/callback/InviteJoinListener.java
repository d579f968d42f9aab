/*
 * Implements InviteJoinGroup2Adapter.InviteCallback and holds the InviteJoinGroup2Activity it was
 * created with in a public final field.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.InviteJoinGroup2Activity;
import com.ixronix.jytusm.adapter.group.InviteJoinGroup2Adapter;

public class InviteJoinListener implements InviteJoinGroup2Adapter.InviteCallback {

    public final InviteJoinGroup2Activity activity;

    public InviteJoinListener(InviteJoinGroup2Activity activity) {
        this.activity = activity;
    }
}
