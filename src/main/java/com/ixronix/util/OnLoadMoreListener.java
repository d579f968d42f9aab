package com.ixronix.util;

/** Hears that MyScrollListView was scrolled to its end. */
public interface OnLoadMoreListener {
	void onLoadMore();
}
