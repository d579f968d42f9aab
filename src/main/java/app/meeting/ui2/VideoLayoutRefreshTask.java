/*
 * Runnable that calls release on the shared MeetingManager instance each time it runs.
 */
package app.meeting.ui2;

import com.bravodex.meetingui.widget.VideoLayout;

import app.meeting.MeetingManager;

public class VideoLayoutRefreshTask implements Runnable {
    public VideoLayoutRefreshTask(VideoLayout videoLayout) {}

    @Override
    public void run() {
        MeetingManager.getInstance().release();
    }
}
