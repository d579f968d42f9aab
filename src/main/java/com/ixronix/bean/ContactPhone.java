package com.ixronix.bean;

import java.io.Serializable;

/**
 * A person of a tag or a notice: id (the mobile), name, phone, name in pinyin, department.
 */
public class ContactPhone implements Serializable {
	private String id;
	private String name;
	private String phone;
	private String pinyin;
	private String dept;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	/** The person as the tag and notice endpoints send one: sjhm, xm, pinyin, bmmc. */
	public static ContactPhone of(org.json.JSONObject row) {
		ContactPhone person = new ContactPhone();
		person.setId(row.optString("sjhm"));
		person.setName(row.optString("xm"));
		person.setPhone(row.optString("sjhm"));
		person.setPinyin(row.optString("pinyin"));
		person.setDept(row.optString("bmmc"));
		return person;
	}
}
