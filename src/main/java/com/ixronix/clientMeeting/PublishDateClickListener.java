package com.ixronix.clientMeeting;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * Picks the meeting's day and then its time, from now on.
 */
class PublishDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    final PublishMeetingClientActivity activity;
    private String date;

    PublishDateClickListener(PublishMeetingClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(activity, this, activity.year, activity.month, activity.day).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
        new TimePickerDialog(activity, this, activity.hour, activity.minute, true).show();
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        activity.meetingDateEdit.setText(String.format(Locale.CHINA, "%s %02d:%02d", date, hour, minute));
    }
}
