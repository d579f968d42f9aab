/*
 * Closes the notice screen; NoticeRoleCallback posts it on a delay when the reply's data has no
 * role.
 */
package app.notice.callback;

public class NoticeExitRunnable implements Runnable {

    public final NoticeRoleCallback owner;

    public NoticeExitRunnable(NoticeRoleCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
