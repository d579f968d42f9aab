/*
 * Wires the friend-info screen's views to FriendInfoActivity. The constructor looks up each
 * required id in the source view and stores the typed views in the activity's fields. It hooks the
 * call row, add-friend row, go-to-conversation button and back arrow to the activity's single
 * onViewClicked handler through debouncing listeners. Each clickable view is also kept in a field
 * here so unbind can detach its listener. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.ixronix.jytusm.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  public FriendInfoActivity target;

  public View callView;

  public View addFriendView;

  public View goConversationView;

  public View backView;

  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what ButterKnife puts in its error if the id is absent from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'll_call' and method 'onViewClicked'");
    target.ll_call = Utils.castView(view, R.id.ll_call, "field 'll_call'", LinearLayout.class);
    callView = view;
    // The debouncing listener ignores further clicks until the main thread has run its pending
    // re-enable, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addFriend, "field 'll_addFriend' and method 'onViewClicked'");
    target.ll_addFriend = Utils.castView(view, R.id.ll_addFriend, "field 'll_addFriend'", LinearLayout.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_goConversation, "field 'bt_goConversation' and method 'onViewClicked'");
    Button goConversationButton = Utils.castView(view, R.id.bt_goConversation, "field 'bt_goConversation'", Button.class);
    goConversationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundCornerImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // The back arrow has no field in the activity, so only its click handler is bound and the
    // description names just the method.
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
    FriendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_addFriend = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_mobile = null;

    // Each listener is set to null before its reference is dropped, so the view no longer holds a
    // listener that captures the activity.
    callView.setOnClickListener(null);
    callView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    goConversationView.setOnClickListener(null);
    goConversationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
