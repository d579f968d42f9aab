package com.ixronix.identity;

import android.widget.TextView;

import com.ixronix.bean.newDTO.OrgDeptDTO;
import com.ixronix.bean.newDTO.OrganizationDTO;
import com.ixronix.bean.newDTO.SchoolDTO;
import com.ixronix.bean.newDTO.SchoolDeptDTO;
import com.wizhe.jytusm.R;

/**
 * Takes the county chosen as the organisation; the school and departments chosen under the
 * previous one are dropped, and the bureau's departments become the department choices.
 */
class CascadeResultListener implements CascadeSelectListener {
	final IdentityAuthenticationActivity activity;

	CascadeResultListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String names, OrganizationDTO county) {
		((TextView) activity.findViewById(R.id.tv_organization)).setText(names);
		activity.organization = county;
		activity.school = new SchoolDTO();
		((TextView) activity.findViewById(R.id.tv_school)).setText("");
		activity.orgDept = new OrgDeptDTO();
		activity.schoolDept = new SchoolDeptDTO();
		activity.orgDepts.clear();
		activity.orgDepts.addAll(county.getDepartments());
		activity.orgDeptSpinner.setDepartments(activity.orgDepts);
		activity.orgDeptSpinner.valueView.setText("");
		activity.schoolDeptSpinner.valueText.setText("");
	}
}
