/*
 * View holder for one "my services" row: its title, unread and icon views, plus the owning
 * activity.
 */
package com.ixronix.NewUI;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * WdfwItemViewHolder是“我的服务”列表项的视图holder。
 */
class WdfwItemViewHolder {
    TextView titleView;
    TextView unreadView;
    ImageView iconView;

    final WDFWActivity activity;

    WdfwItemViewHolder(WDFWActivity activity) {
        this.activity = activity;
    }
}
