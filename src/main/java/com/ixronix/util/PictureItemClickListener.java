package com.ixronix.util;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/** Checks or unchecks the tapped picture, up to the screen's maximum. */
class PictureItemClickListener implements AdapterView.OnItemClickListener {
	final MutilePictureChooseActivity activity;

	PictureItemClickListener(MutilePictureChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PictureItem item = (PictureItem) activity.gridAdapter.items.get(position);
		String path = activity.dirPath + "/" + item.fileName;
		if (!item.checked && activity.checkedPaths.size() >= activity.maxCount) {
			Toast.makeText(activity, "最多只能选取" + activity.maxCount + "张图片", Toast.LENGTH_SHORT).show();
			return;
		}
		item.checked = !item.checked;
		if (item.checked) {
			activity.checkedPaths.add(path);
		} else {
			activity.checkedPaths.remove(path);
		}
		activity.gridAdapter.notifyDataSetChanged();
	}
}
