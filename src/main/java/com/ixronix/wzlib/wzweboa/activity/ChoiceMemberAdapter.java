/*
 * Feeds the member-choice list from the activity's displayItems, one text row per entry. Ready
 * entries are single accounts, shown by nickname with a "(已选)" suffix when their user id is in the
 * activity's selectedIds. Other entries are group headers, shown by name with their child count.
 * Rows are recycled through a ChoiceMemberViewHolder kept in each view's tag.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.b.AccountInfo;
import com.ixronix.wzlib.wzweboa.b.ResponseInfo;

class ChoiceMemberAdapter extends BaseAdapter {
	final OAWeb_ChoiceMember_Activity activity;
	ChoiceMemberAdapter(OAWeb_ChoiceMember_Activity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.displayItems.size();
	}

	/**
	 * getItem always returns null and getItemId always 0, so click handling must index
	 * displayItems by position itself.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceMemberViewHolder holder;
		// Only a new row is inflated and given a holder; a recycled row already carries its holder
		// in the tag read just below.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.context).inflate(
					LayoutIds.memberItem, null);
			holder = new ChoiceMemberViewHolder(activity);
			holder.nameView = (TextView) convertView.findViewById(ResourceIds.nameText);
			convertView.setTag(holder);
		}
		holder = (ChoiceMemberViewHolder) convertView.getTag();

		ResponseInfo info = (ResponseInfo) activity.displayItems.get(position);
		// A group entry keeps its child count in the status code, so a group named A with 3
		// members reads "A  (3人)".
		if (info.getReady()) {
			AccountInfo account = info.getAccount();
			if(!activity.selectedIds.contains(account.getUserId())) {
				holder.nameView.setText(account.getNickname());
			} else {
				holder.nameView.setText(account.getNickname() + "  (已选)");
			}
		} else {
			holder.nameView.setText(info.getMessage() + "  (" + info.getStatusCode() + "人)");
		}

		return convertView;
	}
}
