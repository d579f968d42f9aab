/*
 * Caches one multi-select row's views together with the ContactItem bound to it; MultipleAdapter
 * stores it as the row's tag.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class MultipleViewHolder {
    ImageView avatarView;
    CheckBox checkBox;
    final MultipleFragment fragment;
    TextView headerView;
    ContactItem item;
    TextView nameView;
    TextView numberView;

    public MultipleViewHolder(MultipleFragment fragment) {
        this.fragment = fragment;
    }
}
