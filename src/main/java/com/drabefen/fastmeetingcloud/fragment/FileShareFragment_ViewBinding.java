/*
 * Binds FileShareFragment's five view fields and its two click handlers to views in the inflated
 * layout. The constructor resolves and casts each view and attaches the click listeners. unbind
 * reverses this once, clearing the fields and detaching the listeners.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileShareFragment_ViewBinding implements Unbinder {
  public FileShareFragment target;

  public View shareReceivedClickView;
  public View backClickView;

  public FileShareFragment_ViewBinding(final FileShareFragment target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type, naming the
    // field in the message.
    target.fileSharedRecycler = Utils.findRequiredViewAsType(source, R.id.file_share_list, "field 'fileSharedRecycler'", RecyclerView.class);
    View view;
    // Looked up once as a plain view so the same instance is both cast into the field and given
    // the click listener. It is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.file_share_received, "field 'shareReceivedButton' and method 'onShareReceivedClicked'");
    target.shareReceivedButton = Utils.castView(view, R.id.file_share_received, "field 'shareReceivedButton'", RelativeLayout.class);
    shareReceivedClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // quick double taps do not trigger repeated switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareReceivedClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.file_share_back_iv, "field 'backButton' and method 'onBackClicked'");
    target.backButton = Utils.castView(view, R.id.file_share_back_iv, "field 'backButton'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.fileShareTitle = Utils.findRequiredViewAsType(source, R.id.file_list_title_tv, "field 'fileShareTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FileShareFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileSharedRecycler = null;
    target.shareReceivedButton = null;
    target.backButton = null;
    target.fileShareTitle = null;
    target.refreshLayout = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    shareReceivedClickView.setOnClickListener(null);
    shareReceivedClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
