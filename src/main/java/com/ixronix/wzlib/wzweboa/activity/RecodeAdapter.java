/*
 * Shows the activity's records, one four-line row per ProfileInfo, recycling rows through a
 * RecodeViewHolder stored in the view tag. The rows show flow name, title, initiator and start
 * time. RecodeLoadCallback fills these from the server keys flowname, title, fqr and CREATE_TIME_.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.b.ProfileInfo;

class RecodeAdapter extends BaseAdapter {
	final OA_FlowRecodeListActivity activity;
	RecodeAdapter(OA_FlowRecodeListActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.records.size();
	}

	/**
	 * getItem always returns null and getItemId always 0; clicks read records directly by
	 * position.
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
	public View getView(int position, View view, ViewGroup parent) {
		RecodeViewHolder holder;
		if(view == null){
			view = LayoutInflater.from(activity.context).inflate(LayoutIds.recodeItem, null);
			holder = new RecodeViewHolder(activity);
			holder.nameView = (TextView)view.findViewById(ResourceIds.flowNameText);
			holder.senderView = (TextView)view.findViewById(ResourceIds.senderText);
			holder.timeView = (TextView)view.findViewById(ResourceIds.timeText);
			holder.titleView = (TextView)view.findViewById(ResourceIds.titleText);
			view.setTag(holder);
		}
		holder = (RecodeViewHolder)view.getTag();
		
		// RecodeLoadCallback stores records as ProfileInfo, so the cast holds for lists it fills.
		ProfileInfo model = (ProfileInfo)activity.records.get(position);
		holder.nameView.setText(model.getSummary());
		// The labels are padded with spaces to line up with the four-character 发起时间 label.
		holder.titleView.setText("标       题：" + model.getDescription());
		holder.senderView.setText("发  起  人：" + model.getExtra());
		holder.timeView.setText("发起时间：" + model.getLink());
		return view;
	}
}
