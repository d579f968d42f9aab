/*
 * Adapter for a moment's photo grid; each cell loads one entry of paths through the activity's
 * image loader. Cell size is set once, when a cell is inflated, and depends on the total photo
 * count. Cells are square, at half, a third or a quarter of the screen width.
 */
package com.ixronix.friendcircle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wizhe.jytusm.R;

import java.util.ArrayList;

class ImageGridAdapter2 extends BaseAdapter {
	
	final FriendCircleListActivity activity;
	/**
	 * Raw list of image URL strings, indexed by grid position. Each element is cast to String when
	 * it is loaded.
	 */
	ArrayList paths;

	
	public ImageGridAdapter2(FriendCircleListActivity activity,
			ArrayList paths) {
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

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
		GridItemHolder2 holder;
		View view = convertView;
		if(convertView == null){
			view = LayoutInflater.from(activity.context).inflate(R.layout.friendcircle_grid_item, null);
			holder = new GridItemHolder2(activity);
			holder.imageView = (ImageView)view.findViewById(R.id.iv_img);
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
			// With screenWidth 1080, one photo gives 540-pixel cells, two give 360, and three or
			// more give 270.
			if(getCount() == 1){
				params.width = activity.screenWidth / 2;
				params.height = activity.screenWidth / 2;
			} else if(getCount() == 2){
				params.width = activity.screenWidth / 3;
				params.height = activity.screenWidth / 3;
			} else if(getCount() >= 3){
				params.width = activity.screenWidth / 4;
				params.height = activity.screenWidth / 4;
			}
			holder.imageView.setLayoutParams(params);
			view.setTag(holder);
		} else {
			holder = (GridItemHolder2)convertView.getTag();
		}
		
		// Loading runs on every bind, so a recycled cell is pointed at the photo for its new
		// position.
		activity.imageLoader.displayImage((String) paths.get(position), holder.imageView);
		
		return view;
	}

}
