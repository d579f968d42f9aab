/*
 * Binds FriendSearchActivity's views into its fields: the search box, delete icon, result-count
 * row and text, no-result row and message list. The delete icon and cancel text get debouncing
 * listeners that call onViewClicked. The cancel view's id comes from the call kit library's R
 * class. Both clickable views are kept here so unbind can remove their listeners. unbind also
 * nulls the activity's view fields, and because it clears target first, a second call throws
 * IllegalStateException.
 */
package com.ixronix.jytusm.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class FriendSearchActivity_ViewBinding implements Unbinder {
  public FriendSearchActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners.
   */
  public View deleteView;

  public View cancelView;

  public FriendSearchActivity_ViewBinding(final FriendSearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    // castView throws with the field name in its message if the view found under tv_cancel is not
    // a TextView.
    TextView cancelText = Utils.castView(view, io.rong.callkit.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four are plain field bindings with no click handler, so findRequiredViewAsType looks
    // up and casts in one step.
    target.ll_totalNum = Utils.findRequiredViewAsType(source, R.id.ll_totalNum, "field 'll_totalNum'", LinearLayout.class);
    target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
    target.ll_noResult = Utils.findRequiredViewAsType(source, R.id.ll_noResult, "field 'll_noResult'", LinearLayout.class);
    target.lv_messages = Utils.findRequiredViewAsType(source, R.id.lv_messages, "field 'lv_messages'", ListView.class);
  }

  @Override
  public void unbind() {
    FriendSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.iv_delete = null;
    target.ll_totalNum = null;
    target.tv_totalNum = null;
    target.ll_noResult = null;
    target.lv_messages = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // listeners that capture the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
