/*
 * A spinner-like field for choosing an education bureau administrative department. It inflates a
 * one-row layout whose value text shows a hint until something is chosen. The owner supplies the
 * department list with setDepartments and registers select and toggle listeners. showPopup builds
 * a drop-down popup below the row, and its adapter, item-click and dismiss helpers are all built
 * with this view.
 */
package com.ixronix.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.bean.newDTO.OrgDeptDTO;
import com.wizhe.jytusm.R;

import java.util.List;

public class OrganizationDepartmentSpinner extends LinearLayout {
	private View rootView;
	private LinearLayout topLayout;
	TextView valueView;
	Context context;
	/**
	 * Flipped on every showPopup call.
	 */
	private boolean expanded = false;
	List<OrgDeptDTO> departments;

	public void setDepartments(List<OrgDeptDTO> list) {
		this.departments = list;
	}

	OnOrgDeptSelectListener selectListener;
	OnOrgDeptToggleListener toggleListener;

	public OrganizationDepartmentSpinner(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public OrganizationDepartmentSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflated with a null parent, so the XML root's layout params are dropped before the view
		// is added as a child.
		rootView = LayoutInflater.from(context).inflate(R.layout.myspinner_layout, null);
		valueView = rootView.findViewById(R.id.tv_value);
		topLayout = rootView.findViewById(R.id.ll_spinnerTop);
		valueView.setHint("请选择您所在的行政部门");
		this.addView(rootView);
	}

	public void setOnSelectListener(OnOrgDeptSelectListener listener) {
		selectListener = listener;
	}

	public void setOnToggleListener(OnOrgDeptToggleListener listener) {
		toggleListener = listener;
	}

	/**
	 * Each call builds a new adapter and popup. The popup is as wide as this view and anchored
	 * below rootView, and the dismiss listener is attached only after the popup is shown.
	 */
	public void showPopup() {
		OrgDeptListAdapter listAdapter = new OrgDeptListAdapter(this);
		OrgDeptPopupWindow popupWindow = new OrgDeptPopupWindow(this);
		popupWindow.setAdapter(listAdapter);
		popupWindow.setOnItemClickListener(new OrgDeptItemClickListener(this));
		popupWindow.setWidth(getWidth());
		popupWindow.showAsDropDown(rootView);
		expanded = !expanded;
		popupWindow.setOnDismissListener(new OrgDeptDismissListener(this));
	}

}
