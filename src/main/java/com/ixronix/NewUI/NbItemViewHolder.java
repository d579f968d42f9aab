/*
 * View holder for one h5_nb_item row: its icon and title views, plus the owning activity.
 */
package com.ixronix.NewUI;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * NbItemViewHolder 是h5_nb_item列表项的视图holder。
 */
class NbItemViewHolder {
    ImageView iconView;
    TextView titleView;

    final WDFWActivity activity;

    NbItemViewHolder(WDFWActivity activity) {
        this.activity = activity;
    }
}
