/*
 * One vote option with its text, whether it is selected locally, and its vote count; only the
 * selection flag has a setter.
 */
package com.drabefen.nativeapi.adaptor;

public class VoteOption {
	public String strText;
	public boolean localSel;
	public int votedCount;

	public String getStrText() {
		return strText;
	}

	public int getVotedCount() {
		return votedCount;
	}

	public boolean isLocalSel() {
		return localSel;
	}

	public void setLocalSel(boolean localSel) {
		this.localSel = localSel;
	}

	@Override
	public String toString() {
		return "VoteOption{" +
				"strText='" + strText + '\'' +
				", localSel=" + localSel +
				", votedCount=" + votedCount +
				'}';
	}
}
