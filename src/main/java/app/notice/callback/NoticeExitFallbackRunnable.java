/*
 * Closes the notice screen; NoticeRoleCallback posts it on a delay when the reply has no data
 * object.
 */
package app.notice.callback;

public class NoticeExitFallbackRunnable implements Runnable {

    public final NoticeRoleCallback owner;

    public NoticeExitFallbackRunnable(NoticeRoleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
