package com.ixronix.bean;

import java.io.Serializable;

/**
 * One request to change company: the company asked for, when, its state (0 waiting, 1 agreed,
 * 2 refused) and the reason of a refusal.
 */
public class ChangeRecordBean implements Serializable {
	private String jtmc;
	private String sqsj;
	private String zt;
	private String reason;

	public String getJtmc() {
		return jtmc;
	}

	public void setJtmc(String jtmc) {
		this.jtmc = jtmc;
	}

	public String getSqsj() {
		return sqsj;
	}

	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
