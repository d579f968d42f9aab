package com.ixronix.bean.newDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An organisation of the province, city and county tree; a root's parent id (pid) is its own id.
 * A county lists its bureau's administrative departments.
 */
public class OrganizationDTO implements Serializable {
	private Long id;
	private String name;
	private Long pid;
	private List<OrgDeptDTO> departments = new ArrayList<>();

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Long getPid() {
		return pid;
	}

	public List<OrgDeptDTO> getDepartments() {
		return departments;
	}
}
