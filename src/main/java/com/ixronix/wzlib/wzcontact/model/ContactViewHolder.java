/*
 * Groups the views of one contact row with the ContactRecord shown in it; all fields are public
 * and start null.
 */
package com.ixronix.wzlib.wzcontact.model;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ContactViewHolder{
    public RelativeLayout container;
    public TextView nameView;
    public TextView phoneView;
    public TextView emailView;
    public TextView remarkView;
    public ImageView avatarView;
    public ImageView checkView;
    public TextView statusView;
    public ContactRecord record;
}
