package com.ixronix.bean.newDTO;

import java.io.Serializable;

/** A person's real-name record: name, ID-card number and the ID-card pictures' addresses. */
public class PersonalDTO implements Serializable {
	private String name;
	private String icard;
	private String icardurl;

	public void setName(String name) {
		this.name = name;
	}

	public void setIcard(String icard) {
		this.icard = icard;
	}

	public void setIcardurl(String icardurl) {
		this.icardurl = icardurl;
	}
}
