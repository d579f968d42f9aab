/*
 * Keeps at most one group expanded, and closes the dialog with only a group selected when that
 * group has no children.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.util.Log;
import android.widget.ExpandableListView;

import java.util.ArrayList;

class GroupExpandListener implements  ExpandableListView.OnGroupExpandListener{
    final ContactGroupDialog dialog;
     GroupExpandListener(ContactGroupDialog dialog)
    {
        this.dialog=dialog;
    }
    @Override
        public void onGroupExpand(int groupPosition) {
            
             Log.v("expandable", "index:"+groupPosition+"  bmmcList size:"+ dialog.childNames.size()); 
          
            // Collapses every other group, so expanding one closes the previous one.
            for(int i=0;i<dialog.groupNames.size();i++) {
                if(groupPosition !=i) {
                    dialog.listView.collapseGroup(i);
            
                }  
                
            }
            // A group with an empty child list has nothing to pick, so the group alone becomes the
            // selection.
            if(((ArrayList)dialog.childNames.get(groupPosition)).size()==0) {
                dialog.selectedGroup=(String)dialog.groupNames.get(groupPosition);
                dialog.dismiss();
            }
        }
}
