/*
 * Keeps at most one group expanded: expanding any group collapses every other index up to
 * groupNames.size().
 */
package com.ixronix.util;

import android.util.Log;
import android.widget.ExpandableListView;

import java.util.ArrayList;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener
  {

	  final ContactGroupDialog dialog;

	GroupExpandListener(ContactGroupDialog dialog)
  {
	  this.dialog = dialog;
  }

  @Override
  public void onGroupExpand(int index)
  {
	Log.v("expandable", "index:"+index+"  bmmcList size:"+dialog.childNames.size());
    for(int i = 0; i < dialog.groupNames.size(); i++)
    {
      if(index != i)
      {
        dialog.listView.collapseGroup(i);
      }
    }
    //有一些群组实际没有数据的，
    if (((ArrayList)dialog.childNames.get(index)).size()==0)
    {
    	dialog.selectedGroup = (String)dialog.groupNames.get(index);
    	dialog.dismiss();
    }
  }
}
