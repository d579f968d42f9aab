package com.ixronix.util;

import android.widget.ProgressBar;
import android.widget.TextView;

/** Hears that MyScrollListView's header was pulled and let go: its tip, progress and time views. */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(TextView tips, ProgressBar progress, TextView lastUpdated);
}
