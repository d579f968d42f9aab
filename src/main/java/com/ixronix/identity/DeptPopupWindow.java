package com.ixronix.identity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** The drop-down list of a school's departments under its field. A picked row closes it. */
class DeptPopupWindow extends PopupWindow {
	final ListView listView;

	DeptPopupWindow(SchoolDepartmentSpinner spinner) {
		super(spinner.getContext());
		listView = new ListView(spinner.getContext());
		setContentView(listView);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	void setDeptAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	void setOnDeptItemClickListener(final AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(parent, view, position, id);
				dismiss();
			}
		});
	}
}
