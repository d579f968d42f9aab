package com.ixronix.bean.newDTO;

import java.io.Serializable;

/** A kind of identity a person can hold (teacher, school or education-office staff, ...). */
public class PersonalTypeDTO implements Serializable {
	private Long id;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
