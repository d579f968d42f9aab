/*
 * Caches a grid cell's image and check box views; PictureGridAdapter stores it as the cell's tag
 * so the cell can be reused.
 */
package com.ixronix.util;

import android.widget.CheckBox;
import android.widget.ImageView;

public final class GridItemHolder {
	ImageView image;
	CheckBox checkBox;
	final PictureGridAdapter adapter;

	public GridItemHolder(PictureGridAdapter adapter) {
		this.adapter = adapter;
	}
}
