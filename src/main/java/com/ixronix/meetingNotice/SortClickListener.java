package com.ixronix.meetingNotice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows the people of one department, or of all.
 */
class SortClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MeetingRylistActivity activity;
    private ArrayList<String> choices = new ArrayList<>();

    SortClickListener(MeetingRylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        choices = RylistHelper.departments(activity.allItems);
        choices.add(0, "全部");
        new AlertDialog.Builder(activity.context).setTitle("部门筛选")
                .setItems(choices.toArray(new String[0]), this).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.codeFilter = which == 0 ? "%" : choices.get(which);
        activity.refreshSelection();
    }
}
