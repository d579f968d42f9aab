/*
 * Runnable that simulates a tap on the group image screen's operation view, so running it triggers
 * whatever click handler that view has.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupImageActivity;

public class GroupImageClickRunnable implements Runnable {

    public final GroupImageActivity activity;

    public GroupImageClickRunnable(GroupImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tv_operation.performClick();
    }
}
