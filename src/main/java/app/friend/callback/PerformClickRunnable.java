package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendImageActivity;

/**
 * Posted so that select mode is left once the current click has finished.
 */
public class PerformClickRunnable implements Runnable {

    private final FriendImageActivity activity;

    public PerformClickRunnable(FriendImageActivity a){
        this.activity = a;
    }

    @Override
    public void run() {
        activity.tv_operation.performClick();
    }
}
