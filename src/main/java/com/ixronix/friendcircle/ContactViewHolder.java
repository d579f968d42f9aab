/*
 * Holds one recycled row's subviews and the contact it shows, stored as the row's tag.
 */
package com.ixronix.friendcircle;

import android.widget.TextView;

public class ContactViewHolder {
    ContactItem item;
    TextView catalogView;
    TextView nameView;
    TextView numberView;
    final RemindFriendActivity activity;

    public ContactViewHolder(RemindFriendActivity activity) {
        this.activity = activity;
    }
}
