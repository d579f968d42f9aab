/*
 * Binds NewMeetingFragment's views into its fields and clears them again. The constructor looks
 * each view up by id under the root view and casts it to the field's type. unbind() nulls them all
 * and may run only once.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class NewMeetingFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; null after unbind(), which makes a repeated unbind() throw.
     */
    public NewMeetingFragment target;

    /**
     * Any id missing from source, or a view of another class, makes ButterKnife throw at bind
     * time, with the quoted field name in the message.
     */
    public NewMeetingFragment_ViewBinding(NewMeetingFragment target, View source) {
        this.target = target;

        target.linearJoinMeeting = Utils.findRequiredViewAsType(source, R.id.cvJoinMeeting, "field 'linearJoinMeeting'", LinearLayout.class);
        target.linearCreateMeeting = Utils.findRequiredViewAsType(source, R.id.cvCreateMeeting, "field 'linearCreateMeeting'", LinearLayout.class);
        target.linearConferenceReservation = Utils.findRequiredViewAsType(source, R.id.cvConferenceReservation, "field 'linearConferenceReservation'", LinearLayout.class);

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbMeetingRoom = Utils.findRequiredViewAsType(source, R.id.rbMeetingRoom, "field 'rbMeetingRoom'", RadioButton.class);
        target.rbMeetingSchedule = Utils.findRequiredViewAsType(source, R.id.rbMeetingSchedule, "field 'rbMeetingSchedule'", RadioButton.class);
        target.rbMeetingInstant = Utils.findRequiredViewAsType(source, R.id.rbMeetingInstant, "field 'rbMeetingInstant'", RadioButton.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.imgSearch=Utils.findRequiredViewAsType(source,R.id.imgSearch,"field 'imgSearch'",ImageView.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before the views are nulled, so a second call finds null and throws
        // "Bindings already cleared."
        NewMeetingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the fragment from holding a destroyed layout. Reads
        // after this point see null.
        target.linearJoinMeeting = null;
        target.linearCreateMeeting = null;
        target.linearConferenceReservation = null;

        target.btnBack = null;
        target.tvTitle = null;

        target.radioGroup = null;
        target.rbMeetingRoom = null;
        target.rbMeetingSchedule = null;
        target.rbMeetingInstant = null;

        target.viewPager = null;
        target.imgSearch=null;
    }
}
