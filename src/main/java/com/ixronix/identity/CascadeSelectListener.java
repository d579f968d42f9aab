package com.ixronix.identity;

import com.ixronix.bean.newDTO.OrganizationDTO;

/** Told the joined names of the chosen province, city and county, and the county. */
public interface CascadeSelectListener {
	void onSelected(String names, OrganizationDTO county);
}
