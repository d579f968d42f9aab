/*
 * Grid adapter that wraps each file name in an unchecked PictureItem and shows it as a thumbnail
 * loaded from folderPath + "/" + name. Cell views are reused through GridItemHolder tags. The
 * check box appears only when showCheckBox is set, and then it reflects each item's checked flag.
 */
package com.ixronix.util;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 图片选择模块的适配器
 */
public class PictureGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private String folderPath;

	/**
	 * items is public so callers can read or change the checked flags directly, and getView reads
	 * each flag again on every bind.
	 */
	public List items = new ArrayList();
	/** 为了在不同的模块间使用，设置一个最大选择数量 */
	private int maxCount = 9;
	/** 由外部指定是否有可选框 */
	private boolean showCheckBox = false;
	private HashSet selectedSet = new HashSet();

	private ImageLoader imageLoader;

	public PictureGridAdapter(Context context, List data, String folderPath, boolean showCheckBox) {
		this.context = context;
		for (int i = 0; i < data.size(); i++) {
			PictureItem info = new PictureItem();
			info.checked = false;
			info.fileName = (String) data.get(i);
			items.add(info);
		}
		this.folderPath = folderPath;
		this.showCheckBox = showCheckBox;
		
		inflater = LayoutInflater.from(this.context);
		// Each adapter obtains its loader from ImageLoader's static getInstance with the arguments
		// given here.
		imageLoader = ImageLoader.getInstance(1, LoadType.LIFO);
	}

	/** 设置最大选择数量（默认9） */
	public void setMaxCount(int count) {
		this.maxCount = count;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		Log.v("getItemId", "position:" + position);
		// Item ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;
		if (convertView == null) {
			holder = new GridItemHolder(this);
			// Inflated against the parent without attaching it, so the grid's layout params apply
			// to the cell.
			convertView = inflater.inflate(R.layout.grid_item, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.id_item_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_box);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		
		if (showCheckBox) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// The checked state is set on every bind, because a recycled cell would otherwise keep
			// the previous item's state.
			holder.checkBox.setChecked(((PictureItem) items.get(position)).checked);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		// The placeholder is set before the image is requested, so a recycled cell does not keep
		// showing the previous picture.
		holder.image.setImageResource(R.drawable.friends_sends_pictures_no);
		imageLoader.displayImage(folderPath + "/" + ((PictureItem) items.get(position)).fileName, holder.image);

		return convertView;
	}
}
