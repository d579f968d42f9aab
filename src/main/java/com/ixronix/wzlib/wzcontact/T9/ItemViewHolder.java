/*
 * Caches the three text views of one search-list row so that a recycled row skips findViewById
 * lookups.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.widget.TextView;

/**
 * 列表项的样式
 */

public final  class  ItemViewHolder
{
    public TextView nameView;
    public TextView matchView;
    public TextView numberView;
    final T9Adapter owner;

    public ItemViewHolder(T9Adapter owner){
        super();
        this.owner = owner;
    }
}
