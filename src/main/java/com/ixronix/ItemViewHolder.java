/*
 * Per-row cache of the title view, kept as the row's tag.
 */
package com.ixronix;

import android.widget.TextView;

class ItemViewHolder {
	TextView titleView;
	final IndexCenterActivity owner;
	
	ItemViewHolder(IndexCenterActivity owner){
		this.owner=owner;
	}
	
}
