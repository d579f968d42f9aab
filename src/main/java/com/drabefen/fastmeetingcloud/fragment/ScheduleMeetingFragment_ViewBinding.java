/*
 * Wires four of the schedule-meeting fragment's views from the given root view: the tips
 * container, tips text, schedule button and schedule widget. unbind detaches the target and nulls
 * the same four fields.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingScheduleWidget;

public class ScheduleMeetingFragment_ViewBinding implements Unbinder {
  public ScheduleMeetingFragment target;

  public ScheduleMeetingFragment_ViewBinding(ScheduleMeetingFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the root passed in
    // must contain all four ids.
    target.linearScheduleMeetingTips = Utils.findRequiredViewAsType(source, R.id.linearScheduleMeetingTips, "field 'linearScheduleMeetingTips'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.btnScheduleMeeting = Utils.findRequiredViewAsType(source, R.id.btnScheduleMeeting, "field 'btnScheduleMeeting'", Button.class);
    target.meetingScheduleWidget = Utils.findRequiredViewAsType(source, R.id.meetingScheduleWidget, "field 'meetingScheduleWidget'", MeetingScheduleWidget.class);
  }

  @Override
  public void unbind() {
    ScheduleMeetingFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearScheduleMeetingTips = null;
    target.tvTips = null;
    target.btnScheduleMeeting = null;
    target.meetingScheduleWidget = null;
  }
}
