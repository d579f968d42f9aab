/*
 * Creates the view for choosing what to share and registers the presenter as that view's listener.
 */
package app.meeting.ui;

import android.content.Context;

import com.bravodex.meetingui.widget.MeetingSelectSharedView;

public class SelectSharedPresenter extends BaseMeetingView<MeetingSelectSharedView> implements MeetingSelectSharedView.SelectSharedListener {
    public SelectSharedPresenter(Context context) {
        super(context);

        MeetingSelectSharedView sharedView = new MeetingSelectSharedView(context);
        view = sharedView;
        // The view calls back into this presenter through this field.
        sharedView.listener = this;
    }
}
