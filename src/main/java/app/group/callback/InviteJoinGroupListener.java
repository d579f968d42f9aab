/*
 * Holds InviteJoinGroupActivity for ContactSelectAdapter's item-click interface and declares no
 * methods of its own.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.InviteJoinGroupActivity;

import app.select.adapter.ContactSelectAdapter;

public class InviteJoinGroupListener implements ContactSelectAdapter.ContactItemClickListener {
    public final InviteJoinGroupActivity activity;

    public InviteJoinGroupListener(InviteJoinGroupActivity activity) {
        this.activity = activity;
    }
}
