/*
 * Records a child click in the dialog and then closes it. The strings at the clicked positions of
 * the parallel groupNames and childNames lists go into selectedGroup and selectedContact.
 */
package com.ixronix.util;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

class ChildClickListener implements ExpandableListView.OnChildClickListener
  {
    final ContactGroupDialog dialog;

    ChildClickListener(ContactGroupDialog dialog)
    {
      this.dialog = dialog;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, 
    int childPosition, long id)
    {
      dialog.selectedGroup = (String)dialog.groupNames.get(groupPosition);
      dialog.selectedContact = (String)((ArrayList)dialog.childNames.get(groupPosition)).get(childPosition);
      dialog.dismiss();
      // Returning false leaves the click unconsumed, so the list view's default click handling
      // still runs.
      return false;
    }
  }
