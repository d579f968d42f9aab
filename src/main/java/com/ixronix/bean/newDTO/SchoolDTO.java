package com.ixronix.bean.newDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A school of an organisation, with its administrative departments. */
public class SchoolDTO implements Serializable {
	private Long id;
	private String name;
	private List<SchoolDeptDTO> departments = new ArrayList<>();

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<SchoolDeptDTO> getDepartments() {
		return departments;
	}
}
