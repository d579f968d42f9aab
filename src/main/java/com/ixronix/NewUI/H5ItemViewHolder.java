/*
 * View holder for one H5 row: its title and icon views, plus the owning fragment.
 */
package com.ixronix.NewUI;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * H5ItemViewHolder是H5列表项的视图holder。
 */
class H5ItemViewHolder {

    TextView titleView;
    ImageView iconView;
    final H5Fragment fragment;

    H5ItemViewHolder(H5Fragment fragment) {
        this.fragment = fragment;
    }
}
