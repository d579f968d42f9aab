package com.ixronix.identity;

import android.view.View;

import com.ixronix.util.CommonUtil;

/** Goes on with the chosen identity type; without one it asks for a choice. */
class ChoiceNextClickListener implements View.OnClickListener {
	final IdentityChoiceActivity activity;

	ChoiceNextClickListener(IdentityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedIndex == -1) {
			CommonUtil.showToast(activity.context, "请选择身份类型");
			return;
		}
		activity.proceed();
	}
}
