/*
 * A ButterKnife view binder for CallMenuDialog. It looks up each required view by id under a root
 * view and assigns it to the dialog's public fields. unbind nulls those fields and the target, and
 * a second unbind throws IllegalStateException.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class CallMenuDialog_ViewBinding implements Unbinder {
  public CallMenuDialog target;

  public CallMenuDialog_ViewBinding(CallMenuDialog target) {
    // With no root given, the dialog's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CallMenuDialog_ViewBinding(CallMenuDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type.
    target.callTextView = Utils.findRequiredViewAsType(source, R.id.call_textview, "field 'callTextView'", TextView.class);
    target.collectionView = Utils.findRequiredViewAsType(source, R.id.collection_textview, "field 'collectionView'", TextView.class);
    target.videoCallContainer = Utils.findRequiredViewAsType(source, R.id.video_call_linearlayout, "field 'videoCallContainer'", RelativeLayout.class);
    target.audioCallContainer = Utils.findRequiredViewAsType(source, R.id.audio_call_linearlayout, "field 'audioCallContainer'", RelativeLayout.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'userNameView'", TextView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelView'", TextView.class);
    target.userOnlineStates = Utils.findRequiredViewAsType(source, R.id.call_menu_user_states, "field 'userOnlineStates'", ImageView.class);
  }

  @Override
  public void unbind() {
    CallMenuDialog target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callTextView = null;
    target.collectionView = null;
    target.videoCallContainer = null;
    target.audioCallContainer = null;
    target.userNameView = null;
    target.cancelView = null;
    target.userOnlineStates = null;
  }
}
