package com.ixronix.identity;

import com.ixronix.bean.newDTO.SchoolDeptDTO;

/** Told the school department picked from the list. */
public interface OnDeptSelectListener {
	void onSelect(SchoolDeptDTO dept);
}
