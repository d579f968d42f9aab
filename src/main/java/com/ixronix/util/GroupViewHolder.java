/*
 * Caches a group row's label and arrow icon; ContactGroupAdapter keeps it in the row's tag when
 * reusing views.
 */
package com.ixronix.util;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder
  {

    ImageView icon;
    final ContactGroupDialog dialog;
    TextView text;

    GroupViewHolder(ContactGroupDialog dialog)
    {
      this.dialog = dialog;
    }
  }
