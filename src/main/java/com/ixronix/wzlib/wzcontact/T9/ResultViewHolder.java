/*
 * Holds the name, number, time and icon views of one call-record row, kept as that row's tag.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.widget.ImageView;
import android.widget.TextView;

//  通话记录每一行的holder
class ResultViewHolder
{
    TextView nameView;
    TextView numberView;
    ImageView iconView;
    TextView timeView;
    final T9 owner;

    ResultViewHolder(T9 t9)
    {
        this.owner = t9;
    }
}
