/*
 * Delays a menu-bar refresh. MenuTimer sends message 1 to a handler on the main looper after
 * timeoutMillis, and the handler then posts a refreshMenu task to its listener. Each startTimer
 * call first removes any pending message, so repeated calls restart the wait and only the last one
 * fires.
 */
package app.meeting.ui2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import android.util.Log;

import com.bravodex.meetingui.widget.BaseMeetingMenuBar;

public class MenuTimerHandler extends Handler {

    /**
     * While this is null, timer messages are dropped with no effect.
     */
    public MenuTimerListener listener;

    public MenuTimerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {

        Log.d("MeetingMenuTimer_Debug", new StringBuilder().append("收到消息:").append(Thread.currentThread().getName()).toString());

        switch (msg.what) {
            case 1:
                if (listener != null) {

                    // The listener must also be a BaseMeetingMenuBar, or this cast throws
                    // ClassCastException.
                    BaseMeetingMenuBar menuBar = (BaseMeetingMenuBar) listener;

                    menuBar.post(new MenuBarUpdateTask(menuBar));
                }
                break;
            default:
                break;
        }
    }

    public static class MenuTimer {

        public MenuTimerHandler handler;

        /**
         * 超时时间，默认是 5 秒。
         */
        public int timeoutMillis = 5 * 1000;

        public MenuTimer() {
            Looper mainLooper = Looper.getMainLooper();
            handler = new MenuTimerHandler(mainLooper);
        }

        public MenuTimer startTimer() {

            handler.removeMessages(1);

            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, timeoutMillis);
            return this;
        }
    }

    public interface MenuTimerListener {
    }
}
