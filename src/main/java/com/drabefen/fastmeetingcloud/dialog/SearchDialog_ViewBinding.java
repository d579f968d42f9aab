/*
 * Binds SearchDialog's four annotated view fields to the views with matching ids under a source
 * view, defaulting to the dialog window's decor view, using ButterKnife's required-view lookup,
 * which throws when an id is absent. unbind nulls those fields and releases the target, and may
 * run only once per binding.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class SearchDialog_ViewBinding implements Unbinder {
  public SearchDialog target;

  public SearchDialog_ViewBinding(SearchDialog target) {
    // The decor view is the root of the dialog's window, so it contains the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDialog_ViewBinding(SearchDialog target, View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.noSearchView = Utils.findRequiredViewAsType(source, R.id.tv_no_search, "field 'noSearchView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.searchView = null;
    target.rvSearchResult = null;
    target.noSearchView = null;
  }
}
