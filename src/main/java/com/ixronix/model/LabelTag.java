package com.ixronix.model;

/**
 * A tag of contacts: its id and name, and how many people it holds.
 */
public class LabelTag {
	private String aid;
	private String name;
	private String count;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
