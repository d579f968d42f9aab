/*
 * Shows ContactGroupDialog's groupNames and childNames as a two-level expandable list. Group index
 * i pairs with the inner list at index i of childNames, and both are read live on every call. Rows
 * are inflated once and reused through holder objects kept in view tags. Group rows swap an arrow
 * image to match their expansion state.
 */
package com.ixronix.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.ArrayList;

class ContactGroupAdapter extends BaseExpandableListAdapter
{

	  final ContactGroupDialog dialog;

	  ContactGroupAdapter(ContactGroupDialog dialog)
  {
	  this.dialog = dialog;
  }

  public Object getChild(int groupPosition, int childPosition)
  {
    return ((ArrayList)dialog.childNames.get(groupPosition)).get(childPosition);
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    // Ids are just positions, which matches hasStableIds returning false.
    return (long)childPosition;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, 
    View convertView, ViewGroup parent)
  {
    View view;
    // A fresh holder is built on every call, but it is thrown away when a recycled view already
    // carries one in its tag.
    ChildViewHolder holder = new ChildViewHolder(dialog);
    if(convertView == null)
    {
      // Inflated with a null parent, so the row root's XML layout params are not applied.
      view = LayoutInflater.from(dialog.context).inflate(R.layout.contacts_spinner_child, null);
      holder.text = (TextView)view.findViewById(R.id.contacts_spinner_child);
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (ChildViewHolder)view.getTag();
    }
    // The text is set on both paths because a recycled view still shows the text of its previous
    // position.
    holder.text.setText((CharSequence)((ArrayList)dialog.childNames.get(groupPosition)).get(childPosition));
    return view;
  }

  public int getChildrenCount(int groupPosition)
  {
    return ((ArrayList)dialog.childNames.get(groupPosition)).size();
  }

  public Object getGroup(int groupPosition)
  {
    return dialog.groupNames.get(groupPosition);
  }

  public int getGroupCount()
  {
    return dialog.groupNames.size();
  }

  public long getGroupId(int groupPosition)
  {
    return (long)groupPosition;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, 
    ViewGroup parent)
  {

    View view;
    GroupViewHolder holder = new GroupViewHolder(dialog);
    if(convertView == null)
    {
      view = LayoutInflater.from(dialog.context).inflate(R.layout.contacts_spinner_group, null);
      holder.text = (TextView)view.findViewById(R.id.contacts_spinner_group);
      holder.icon = (ImageView)view.findViewById(R.id.iv_icon);
      view.setTag(holder);
    }
    else
    {
      view = convertView;
      holder = (GroupViewHolder)view.getTag();
    }
    holder.text.setText((CharSequence)dialog.groupNames.get(groupPosition));
    // Both branches set the image, because a recycled row keeps whatever arrow it last showed.
    if(isExpanded)
    {
      holder.icon.setImageResource(R.drawable.up);
    }
    else
    {
      holder.icon.setImageResource(R.drawable.down);
    }
    return view;
  }

  public boolean hasStableIds()
  {
    return false;
  }

  /**
   * Returning true is what lets ChildClickListener receive child clicks.
   */
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    //点选也可以,置为true
    return true;
  }
}
