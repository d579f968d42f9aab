package com.ixronix.clientMeeting;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Picks the first and then the last day of the meetings to list, and lists them.
 */
class ListDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    final MeetingClientListActivity activity;
    private boolean pickingEnd;

    ListDateClickListener(MeetingClientListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        pickingEnd = false;
        new DatePickerDialog(activity, this, activity.year, activity.month, activity.day).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        String date = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
        if (!pickingEnd) {
            activity.startDate = date;
            pickingEnd = true;
            new DatePickerDialog(activity, this, year, month, day).show();
        } else {
            activity.endDate = date;
            activity.searchDateView.setText(activity.startDate + " 至 " + activity.endDate);
            activity.fetchNotices();
        }
    }
}
