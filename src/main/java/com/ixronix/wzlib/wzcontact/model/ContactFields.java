/*
 * Plain holder of six contact strings. Each getter returns exactly what its matching setter last
 * stored, through a private field no other pair uses. So setName("A") then getName() gives "A" and
 * leaves the other five values unchanged. Unset values are null.
 */
package com.ixronix.wzlib.wzcontact.model;

public class ContactFields {
	private String remark;
	private String sortKey;
	private String name;
	private String phone;
	private String email;
	private String avatar;

	
	
	public String getRemark() {
		return avatar;
	}
	public void setRemark(String remark) {
		this.avatar = remark;
	}
	
	public String getSortKey() {
		return remark;
	}
	public void setSortKey(String pinyin) {
		this.remark = pinyin;
	}

	public String getName() {
		return sortKey;
	}
	public void setName(String name) {
		this.sortKey = name;
	}

	public String getPhone() {
		return name;
	}
	public void setPhone(String phone) {
		this.name = phone;
	}

	public String getEmail() {
		return phone;
	}
	public void setEmail(String email) {
		this.phone = email;
	}

	
	public String getAvatar() {
		return email;
	}
	public void setAvatar(String avatar) {
		this.email = avatar;
	}



}
