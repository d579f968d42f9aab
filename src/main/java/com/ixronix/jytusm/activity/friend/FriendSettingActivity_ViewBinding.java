/*
 * Binds FriendSettingActivity's views. The portrait, name text, both switches and the delete row
 * become activity fields. Six views (file, image, search and clear-record rows, the delete text
 * and the back arrow) get debouncing listeners that all forward to onViewClicked, which branches
 * on the view id. Each clickable view is held in its own field so unbind can remove its listener.
 * If any id is missing from the inflated layout, the constructor throws an error naming the field
 * or method from the description string.
 */
package com.ixronix.jytusm.activity.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

public class FriendSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  public FriendSettingActivity target;

  /**
   * This and the next five fields are kept only so unbind can detach their listeners.
   */
  public View fileView;

  public View imageView;

  public View searchView;

  public View clearRecordView;

  public View deleteView;

  public View backView;

  public FriendSettingActivity_ViewBinding(final FriendSettingActivity target, View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundCornerImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'll_file' and method 'onViewClicked'");
    // castView throws with the field name in its message if the view is not a LinearLayout; the
    // file, image, search and clear-record ids are checked the same way.
    LinearLayout fileLayout = Utils.castView(view, R.id.ll_file, "field 'll_file'", LinearLayout.class);
    fileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'll_image' and method 'onViewClicked'");
    LinearLayout imageLayout = Utils.castView(view, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    LinearLayout searchLayout = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sw_isNoDisturbing = Utils.findRequiredViewAsType(source, R.id.sw_isNoDisturbing, "field 'sw_isNoDisturbing'", Switch.class);
    target.sw_isSessionTop = Utils.findRequiredViewAsType(source, R.id.sw_isSessionTop, "field 'sw_isSessionTop'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_clearChatRecord, "field 'll_clearChatRecord' and method 'onViewClicked'");
    LinearLayout clearRecordLayout = Utils.castView(view, R.id.ll_clearChatRecord, "field 'll_clearChatRecord'", LinearLayout.class);
    clearRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_delete is bound as a field only; the click is taken by tv_delete, which is bound next.
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
    TextView deleteText = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow is bound for its click alone, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FriendSettingActivity target = this.target;
    // Because target is cleared before anything else, a second unbind throws here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_userName = null;
    target.sw_isNoDisturbing = null;
    target.sw_isSessionTop = null;
    target.ll_delete = null;

    // Each listener is set to null before its reference is dropped, so the views no longer hold
    // listeners that capture the activity.
    fileView.setOnClickListener(null);
    fileView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearRecordView.setOnClickListener(null);
    clearRecordView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
