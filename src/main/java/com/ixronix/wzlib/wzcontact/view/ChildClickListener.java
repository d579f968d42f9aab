/*
 * Handles a tap on a department row. It finds the group and child strings by position in the
 * dialog's two parallel lists, stores them as the selection and closes the dialog.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

class ChildClickListener implements ExpandableListView.OnChildClickListener{
    final ContactGroupDialog dialog;
    ChildClickListener(ContactGroupDialog dialog)
    {
        this.dialog= dialog;
    }      
    @Override
        public boolean onChildClick(ExpandableListView parent, View v,
        int groupPosition, int childPosition, long id) {
           dialog.selectedGroup = (String) dialog.groupNames.get(groupPosition);
           // The child list at groupPosition starts with the group's all-contacts entry, so
           // childPosition 0 picks that entry rather than a department.
           dialog.selectedChild= (String)( (ArrayList) dialog.childNames.get(groupPosition)).get(childPosition);
            dialog.dismiss();
            return false;
         }

}
