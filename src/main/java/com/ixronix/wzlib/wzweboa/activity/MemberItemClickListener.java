/*
 * Handles taps on the member tree. A ready entry toggles that account's selection, and any other
 * entry with a nonzero status code expands or collapses a branch. Selection is tracked in two
 * places on the activity, the selectedIds collection and the memberById map. The adapter is
 * refreshed afterward so the list redraws its marks.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.wzlib.wzweboa.b.AccountInfo;
import com.ixronix.wzlib.wzweboa.b.ResponseInfo;

/**
 *展开下一级节点，记录已选择用户成员
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final OAWeb_ChoiceMember_Activity activity;

    MemberItemClickListener(OAWeb_ChoiceMember_Activity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ResponseInfo info = (ResponseInfo) activity.displayItems.get(position);
        if (info.getReady()) {
            AccountInfo memberObject = info.getAccount();
            if (activity.selectedIds.contains(memberObject.getUserId())) {
                activity.selectedIds.remove(memberObject.getUserId());
            } else {
                activity.selectedIds.add(memberObject.getUserId());
            }

            if (activity.memberById.containsKey(memberObject.getUserId())) {
                activity.memberById.remove(memberObject.getUserId());
            } else {
                activity.selectedIds.add(memberObject.getUserId());
                activity.memberById.put(memberObject.getUserId(), memberObject);
            }
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            // Entries with status code 0 do nothing. For the others, getSuccess chooses between
            // collapsing and building the branch at the item's url.
            if (info.getStatusCode() != 0) {
                if (info.getSuccess()) {
                    activity.collapseNode(info.getUrl());
                } else {
                    activity.buildTree(info.getUrl());
                }
            }
        }
    }
}
