package com.ixronix.identity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/** The organisations of the cascade's current level, by name. */
class CascadeListAdapter extends BaseAdapter {
	final CascadeSelectView view;

	CascadeListAdapter(CascadeSelectView view) {
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.visibleItems.size();
	}

	@Override
	public Object getItem(int position) {
		return view.visibleItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(view.visibleItems.get(position).getName());
		return convertView;
	}
}
