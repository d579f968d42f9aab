/*
 * Binds the header views of MeetingsFragment and wires the search icon to onSearchClick. The click
 * is passed through a debouncing listener. unbind() clears the bound fields, and it also detaches
 * the click listener and drops its stored reference to the view.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MeetingsFragment_ViewBinding implements Unbinder {
    public MeetingsFragment target;

    /**
     * Kept so that unbind() can remove the click listener it set; target has no field for this
     * view.
     */
    public View imgSearchView;

    public MeetingsFragment_ViewBinding(final MeetingsFragment target, View source) {
        this.target = target;

        target.imgScheduleMeeting = Utils.findRequiredViewAsType(source, R.id.imgScheduleMeeting, "field 'imgScheduleMeeting'", ImageView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbMeetingSchedule = Utils.findRequiredViewAsType(source, R.id.rbMeetingSchedule, "field 'rbMeetingSchedule'", RadioButton.class);
        target.rbCloudMeetingRoom = Utils.findRequiredViewAsType(source, R.id.rbCloudMeetingRoom, "field 'rbCloudMeetingRoom'", RadioButton.class);

        // findRequiredView throws if the id is absent; the text names the method in that error.
        imgSearchView = Utils.findRequiredView(source, R.id.imgSearch, "method 'onSearchClick'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before doClick
        // forwards one to the fragment.
        imgSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MeetingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgScheduleMeeting = null;
        target.radioGroup = null;
        target.rbMeetingSchedule = null;
        target.rbCloudMeetingRoom = null;

        // Removing the listener releases the anonymous class, which holds the final target
        // parameter even after this.target is cleared.
        imgSearchView.setOnClickListener(null);
        imgSearchView = null;
    }
}
