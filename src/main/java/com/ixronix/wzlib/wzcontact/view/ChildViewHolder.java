/*
 * Caches the text view of one inflated child row so that a reused row skips the findViewById
 * lookup.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.widget.TextView;

class ChildViewHolder{
     TextView nameText;
    final ContactGroupDialog dialog;
   
     ChildViewHolder(ContactGroupDialog dialog)
    {
         this.dialog=dialog;
    }
}
