/*
 * Thread factory that runs each task on a new plain thread named "thread-keep-time-" plus that
 * thread's own id.
 */
package app.meeting.ui2;

import com.bravodex.meetingui.widget.MeetingSignInView;

import java.util.concurrent.ThreadFactory;

public class KeepAliveThreadFactory implements ThreadFactory {

    public KeepAliveThreadFactory(MeetingSignInView signInView) {}

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // The id exists only once the Thread is constructed, so the name is set afterwards.
        thread.setName(new StringBuilder().append("thread-keep-time-").append(thread.getId()).toString());
        return thread;
    }
}
