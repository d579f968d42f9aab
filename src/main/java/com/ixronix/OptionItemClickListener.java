/*
 * Adapter for the dialog's list view that passes each item click, with all four arguments
 * unchanged, to the dialog's item-click listener.
 */
package com.ixronix;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {

	final OptionDialog dialog;

	OptionItemClickListener(OptionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		dialog.itemClickListener.onItemClicked(parent, view, position, id);
	}
}
