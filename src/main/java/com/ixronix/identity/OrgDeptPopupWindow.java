package com.ixronix.identity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/** The drop-down list of a bureau's departments under its field. A picked row closes it. */
class OrgDeptPopupWindow extends PopupWindow {
	final ListView listView;

	OrgDeptPopupWindow(OrganizationDepartmentSpinner spinner) {
		super(spinner.getContext());
		listView = new ListView(spinner.getContext());
		setContentView(listView);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(parent, view, position, id);
				dismiss();
			}
		});
	}
}
