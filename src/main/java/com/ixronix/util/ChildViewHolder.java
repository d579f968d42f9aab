/*
 * Per-row cache of the child row's TextView, which ContactGroupAdapter stores as the view's tag.
 */
package com.ixronix.util;

import android.widget.TextView;

class ChildViewHolder
  {
	  final ContactGroupDialog dialog;
    TextView text;

    ChildViewHolder(ContactGroupDialog dialog)
    {
      this.dialog = dialog;
    }
  }
