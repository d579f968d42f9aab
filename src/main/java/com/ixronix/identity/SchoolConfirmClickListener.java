package com.ixronix.identity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixronix.util.CommonUtil;

/** Returns the chosen school ("schoolDTO") to the certification page. */
class SchoolConfirmClickListener implements View.OnClickListener {
	final ChoiceSchoolActivity activity;

	SchoolConfirmClickListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedSchool == null) {
			CommonUtil.showToast(activity.context, "请选择学校");
			return;
		}
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("schoolDTO", activity.selectedSchool));
		activity.finish();
	}
}
