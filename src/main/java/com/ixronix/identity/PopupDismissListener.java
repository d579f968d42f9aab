package com.ixronix.identity;

import android.widget.PopupWindow;

import com.wizhe.jytusm.R;

/** Once the school department list closes, the field loses the accent colour it had while open. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final SchoolDepartmentSpinner spinner;

	PopupDismissListener(SchoolDepartmentSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onDismiss() {
		spinner.valueText.setTextColor(spinner.getResources().getColor(R.color.black_tz));
	}
}
