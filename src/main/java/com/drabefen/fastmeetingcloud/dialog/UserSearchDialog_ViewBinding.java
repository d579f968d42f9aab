/*
 * Finds the five views of the user search dialog in a root view and assigns them to the dialog's
 * public fields, then nulls them on unbind. When only the dialog is given, the root is its
 * window's decor view, so the content view must already be set.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class UserSearchDialog_ViewBinding implements Unbinder {
	public UserSearchDialog target;

	public UserSearchDialog_ViewBinding(UserSearchDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	public UserSearchDialog_ViewBinding(UserSearchDialog target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view has another class. The quoted field
		// name appears only in that error.
		target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
		target.searchKeywordEditText = Utils.findRequiredViewAsType(source, R.id.search_keyword_edittext, "field 'searchKeywordEditText'", EditText.class);
		target.searchImageView = Utils.findRequiredViewAsType(source, R.id.right_one_imageview, "field 'searchImageView'", ImageView.class);
		target.userListView = Utils.findRequiredViewAsType(source, R.id.attend_listview, "field 'userListView'", ListView.class);
		target.navToolbar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'navToolbar'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		UserSearchDialog target = this.target;
		// A second unbind finds the target already null and throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backImageView = null;
		target.searchKeywordEditText = null;
		target.searchImageView = null;
		target.userListView = null;
		target.navToolbar = null;
	}
}
