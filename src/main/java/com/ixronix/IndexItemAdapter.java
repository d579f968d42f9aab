/*
 * List adapter whose rows show the titles in the owner activity's records list, read fresh on
 * every call. getView reuses a recycled row when one is passed in; otherwise it inflates main_item
 * and caches the row's title view in an ItemViewHolder stored as the row's tag.
 */
package com.ixronix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;
import com.ixronix.util.ImageLoader;

class IndexItemAdapter extends BaseAdapter{
	final IndexCenterActivity owner;
	ImageLoader imageCache = ImageLoader.getInstance();
	public IndexItemAdapter(IndexCenterActivity owner)
	{
		this.owner=owner;
	}
	@Override
	public int getCount() {
		// The size is read from owner.records each time, so the adapter must be notified after
		// that list changes.
		return owner.records.size();
	}

	@Override
	public Object getItem(int pos) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View container, ViewGroup parent) {
		ItemViewHolder holder=null;
		if(container==null)
		{
			container = LayoutInflater.from(owner.context).inflate(R.layout.main_item, null);
	holder=new ItemViewHolder(owner);
			
			holder.titleView=(TextView)container.findViewById(R.id.tv_title);
			container.setTag(holder);
			}
		else {
			holder=(ItemViewHolder)container.getTag();
		}
		 
		 holder.titleView.setText(owner.records.get(pos).getTitle().toString());
		
		 return container;
	}
	
}
