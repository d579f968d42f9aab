/*
 * Adapts the dialog's parallel lists to an expandable list. groupNames supplies the group rows,
 * and the list at the same index of childNames supplies that group's child rows. Rows are inflated
 * once and then reused through a holder stored in the view's tag. Because the adapter reads the
 * dialog's lists directly, they must be filled before the adapter is attached.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.DrawableIds;
import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;

import java.util.ArrayList;

class ContactGroupAdapter extends BaseExpandableListAdapter {
    final ContactGroupDialog dialog;

    ContactGroupAdapter(ContactGroupDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Looks up the group's child list by the same index as its group name, then the child inside
     * it.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return ((ArrayList) dialog.childNames.get(groupPosition))
                .get(childPosition);
    }

    /**
     * Positions serve as ids, and hasStableIds returns false, so the list does not keep selections
     * across data changes.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Builds or reuses one department row and sets its text to the child string.
     */
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder viewHolder = new ChildViewHolder(dialog);
        if (convertView == null) {
            convertView = LayoutInflater.from(this.dialog.context).inflate(
                    LayoutIds.childItem, null);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(ViewIds.childNameText);

            convertView.setTag(viewHolder);
        }
        // Fresh and reused rows both get their holder from the tag, so any convertView passed in
        // must have been inflated here with a holder attached.
        viewHolder = (ChildViewHolder) convertView.getTag();

        String name = (String) ((ArrayList) dialog.childNames.get(groupPosition))
                .get(childPosition);

        viewHolder.nameText.setText(name);
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // Relies on loadGroups adding one child list for each group.
        return ((ArrayList) dialog.childNames.get(groupPosition)).size();
    }

    public Object getGroup(int groupPosition) {
        return dialog.groupNames.get(groupPosition);
    }

    public int getGroupCount() {
        return dialog.groupNames.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds or reuses a group row. The icon shows the expanded or collapsed state that the list
     * passes in.
     */
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder = new GroupViewHolder(dialog);
        if (convertView == null) {
            convertView = LayoutInflater.from(dialog.context).inflate(
                    LayoutIds.groupItem, null);
            viewHolder.nameText = (TextView) convertView
                    .findViewById(ViewIds.groupNameText);
            viewHolder.icon = (ImageView) convertView
                    .findViewById(ViewIds.groupIcon);
            convertView.setTag(viewHolder);

        }
        viewHolder = (GroupViewHolder) convertView.getTag();

        String name = (String) dialog.groupNames.get(groupPosition);
        viewHolder.nameText.setText(name);

        // The list calls getGroupView again when a group expands or collapses, which keeps the
        // icon in step.
        if (isExpanded) {
            viewHolder.icon.setImageResource(DrawableIds.expandedIcon);
        } else {
            viewHolder.icon.setImageResource(DrawableIds.collapsedIcon);
        }

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child is selectable; without this, ChildClickListener would never receive clicks.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
