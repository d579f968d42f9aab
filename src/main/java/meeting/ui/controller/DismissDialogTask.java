/*
 * Timer task that hops to the UI thread to dismiss the observer's dialog, but only if it is still
 * showing.
 */
package meeting.ui.controller;

import com.bravodex.meetingui.activity.MeetingLifecycleObserver;

import java.util.TimerTask;

/**
 * 在主线程关闭仍在显示的弹窗，并清空观察者持有的任务引用
 */
public class DismissDialogTask extends TimerTask {
    public final MeetingLifecycleObserver observer;
    public DismissDialogTask(MeetingLifecycleObserver observer) {
        this.observer = observer;
    }
    @Override
    public void run() {
        observer.activity.runOnUiThread(() -> {
            if (observer.dialog != null && !observer.dialog.isHidden()) {
                observer.dialog.dismiss();
            }
        });
        // Cleared on the timer thread right away, possibly before the posted dismissal has run.
        observer.dismissTask = null;
    }
}
