/*
 * View holder for one app row, with the download TextView whose text doubles as that row's state.
 */
package com.ixronix.NewUI;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * AppItemHolder是应用列表项的视图holder。
 */
class AppItemHolder {

    final APPFragment fragment;

    TextView titleView;
    TextView downloadButton;
    ImageView iconView;

    AppItemHolder(APPFragment fragment) {
        this.fragment = fragment;
    }
}
