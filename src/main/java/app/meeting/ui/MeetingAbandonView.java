/*
 * Builds a MeetingAbandonManagerView at construction and registers itself as its listener; no
 * popup listener is passed, so the inherited dismiss does nothing.
 */
package app.meeting.ui;

import android.content.Context;

import app.ui.callback.ItemClickListener;

import com.bravodex.meetingui.widget.MeetingAbandonManagerView;

public class MeetingAbandonView extends BaseMeetingView<MeetingAbandonManagerView> implements ItemClickListener {

    public MeetingAbandonView(Context context) {
        super(context);

        view = new MeetingAbandonManagerView(context);
        view.setMeetingAbandonManagerListener(this);
    }
}
