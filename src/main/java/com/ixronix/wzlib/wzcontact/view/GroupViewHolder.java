/*
 * Caches a group row's text view and expand icon so that a reused row skips the view lookups.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder{
    
     TextView nameText;
     ImageView icon;
     final ContactGroupDialog dialog;
     GroupViewHolder(ContactGroupDialog dialog)
    {
         this.dialog=dialog;
    }
}
