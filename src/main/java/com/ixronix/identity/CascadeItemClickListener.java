package com.ixronix.identity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixronix.bean.newDTO.OrganizationDTO;
import com.wizhe.jytusm.R;

/**
 * Takes the tapped organisation at the current level: its name goes on that level's tab, and a
 * province or city with lower organisations lists them under the next tab.
 */
class CascadeItemClickListener implements AdapterView.OnItemClickListener {
	final CascadeSelectView view;

	CascadeItemClickListener(CascadeSelectView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		OrganizationDTO chosen = view.visibleItems.get(position);
		int[] tabs = {R.id.tv_province, R.id.tv_city, R.id.tv_county};
		((TextView) view.findViewById(tabs[view.level])).setText(chosen.getName());
		if (view.level == 0) {
			view.selectedProvince = chosen;
		} else if (view.level == 1) {
			view.selectedCity = chosen;
		} else {
			view.selectedCounty = chosen;
			return;
		}
		view.visibleItems.clear();
		for (OrganizationDTO o : view.organizations) {
			if (o.getPid().equals(chosen.getId()) && !o.getPid().equals(o.getId())) {
				view.visibleItems.add(o);
			}
		}
		view.adapter.notifyDataSetChanged();
		if (view.visibleItems.isEmpty()) {
			return;
		}
		view.level++;
		for (int i = 0; i < tabs.length; i++) {
			TextView tab = view.findViewById(tabs[i]);
			tab.setTextColor(view.getResources().getColor(i == view.level ? R.color.bluejy : R.color.black_tz));
		}
		TextView next = view.findViewById(tabs[view.level]);
		next.setText("请选择");
		next.setVisibility(View.VISIBLE);
	}
}
