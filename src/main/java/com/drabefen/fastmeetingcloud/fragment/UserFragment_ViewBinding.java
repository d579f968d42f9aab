/*
 * Looks up five required child views of a user screen in the given root view by resource id, casts
 * each one to its expected widget type and stores it on the target fragment. unbind() reverses
 * this by clearing those fields and the stored target. Because the target is cleared, a second
 * unbind() call throws.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class UserFragment_ViewBinding implements Unbinder {
  public UserFragment target;

  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name as a description so that a missing or wrongly typed view
    // can be reported against that field.
    target.userListView = Utils.findRequiredViewAsType(source, R.id.attender_listview, "field 'userListView'", ListView.class);
    target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.userToolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'userToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // The null target marks an earlier unbind(), so calling it twice fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userListView = null;
    target.backImageView = null;
    target.searchView = null;
    target.titleTextView = null;
    target.userToolbar = null;
  }
}
