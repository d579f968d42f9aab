/*
 * Caches the child views of one group list row, so GroupContactsAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    ImageView avatarView;
    ImageView callButton;
    ImageView checkView;
    View dividerView;
    final GroupContactsFragment fragment;
    TextView nameView;
    TextView numberView;
    TextView titleView;

    GroupViewHolder(GroupContactsFragment fragment) {
        this.fragment = fragment;
    }
}
