/*
 * Connects HomeFragment's bound fields to the views in an inflated layout and disconnects them
 * again. The constructor looks up each id under the given root and assigns the matching field;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * nulls the same fields and, once cleared, throws on a second call.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingScheduleWidget;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; its null value marks the bindings as
     * cleared.
     */
    public HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.linearJoinMeeting = Utils.findRequiredViewAsType(source, R.id.cvJoinMeeting, "field 'linearJoinMeeting'", LinearLayout.class);
        target.linearCreateMeeting = Utils.findRequiredViewAsType(source, R.id.cvCreateMeeting, "field 'linearCreateMeeting'", LinearLayout.class);
        target.linearConferenceReservation = Utils.findRequiredViewAsType(source, R.id.cvConferenceReservation, "field 'linearConferenceReservation'", LinearLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.meetingScheduleWidget = Utils.findRequiredViewAsType(source, R.id.meetingScheduleWidget, "field 'meetingScheduleWidget'", MeetingScheduleWidget.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared so the views can still be nulled below.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.linearJoinMeeting = null;
        target.linearCreateMeeting = null;
        target.linearConferenceReservation = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.meetingScheduleWidget = null;
    }
}
