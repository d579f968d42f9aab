/*
 * Finds the search screen's toolbar, search view, cancel text, result list and no-results text by
 * id. It writes them into the activity's public fields and nulls them on unbind.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Defaults the search root to the window's decor view, which needs the content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is absent or the view is of a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noSearchView = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'noSearchView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw. Afterwards the activity's
    // delayed keyboard task sees a null searchView and returns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.noSearchView = null;
  }
}
