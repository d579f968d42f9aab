/*
 * Connects InstantConfFragment's bound fields to the views under an inflated root and clears them
 * again. The constructor assigns each field by id; the four typed lookups also check the class,
 * while the empty view is taken as a plain View. A missing view makes the lookup throw. unbind
 * nulls every field and throws if the bindings were already cleared.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class InstantConfFragment_ViewBinding implements Unbinder {
  public InstantConfFragment target;

  public InstantConfFragment_ViewBinding(InstantConfFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headView'", ClassicsHeader.class);
    target.footerView = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerView'", ClassicsFooter.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.ll_no_meeting, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    InstantConfFragment target = this.target;
    // A second unbind finds target null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.headView = null;
    target.footerView = null;
    target.emptyView = null;
  }
}
