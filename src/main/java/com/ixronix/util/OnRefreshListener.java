package com.ixronix.util;

/** Hears MyScrollListView's refresh at its end. */
public interface OnRefreshListener {
	void onRefresh();
}
