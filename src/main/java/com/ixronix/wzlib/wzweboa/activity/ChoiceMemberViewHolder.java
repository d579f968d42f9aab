/*
 * Caches a member row's name TextView so recycled rows skip findViewById.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.widget.TextView;

class ChoiceMemberViewHolder {
	final OAWeb_ChoiceMember_Activity activity;
	ChoiceMemberViewHolder(OAWeb_ChoiceMember_Activity activity) {
		this.activity = activity;
	}
	TextView nameView;
}
