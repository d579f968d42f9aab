package com.ixronix.bean.newDTO;

import java.io.Serializable;

/** An administrative department of an education bureau. */
public class OrgDeptDTO implements Serializable {
	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
