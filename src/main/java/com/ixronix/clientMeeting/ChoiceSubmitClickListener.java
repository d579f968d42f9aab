package com.ixronix.clientMeeting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixronix.bean.ContactPhone;
import com.ixronix.util.CommonUtil;

import java.util.ArrayList;

/**
 * Hands the people chosen back as "datas"; with no one chosen, asks for someone.
 */
class ChoiceSubmitClickListener implements View.OnClickListener {
    final MeetingClientChoiceRyActivity activity;

    ChoiceSubmitClickListener(MeetingClientChoiceRyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ContactPhone> chosen = new ArrayList<>();
        for (ContactPhone person : activity.allPersons) {
            if (activity.set.contains(person.getId())) {
                chosen.add(person);
            }
        }
        if (chosen.isEmpty()) {
            CommonUtil.showToast(activity.context, "请选择人员");
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("datas", chosen));
        activity.finish();
    }
}
