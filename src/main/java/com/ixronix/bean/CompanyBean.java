package com.ixronix.bean;

import java.io.Serializable;

/**
 * A company (group) a user may move to: its code and its name.
 */
public class CompanyBean implements Serializable {
	private String jtbm;
	private String jtmc;

	public String getJtbm() {
		return jtbm;
	}

	public void setJtbm(String jtbm) {
		this.jtbm = jtbm;
	}

	public String getJtmc() {
		return jtmc;
	}

	public void setJtmc(String jtmc) {
		this.jtmc = jtmc;
	}
}
