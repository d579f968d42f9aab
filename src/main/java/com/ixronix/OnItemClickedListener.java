/*
 * Callback that receives the list-click arguments OptionDialog forwards from its list view.
 */
package com.ixronix;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickedListener {
	void onItemClicked(AdapterView parent, View view, int position, long id);
}
