package com.ixronix.identity;

import com.ixronix.bean.newDTO.OrgDeptDTO;

/** Told the bureau department picked from the list. */
public interface OnOrgDeptSelectListener {
	void onSelect(OrgDeptDTO dept);
}
