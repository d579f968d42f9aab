/*
 * Binds MyCollectionDialog's four annotated views from a root view and clears them in unbind;
 * every lookup is required.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MyCollectionDialog_ViewBinding implements Unbinder {
  public MyCollectionDialog target;

  public MyCollectionDialog_ViewBinding(MyCollectionDialog target) {
    // The default root is the dialog window's decor view, which exists only once a content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionDialog_ViewBinding(MyCollectionDialog target, View source) {
    this.target = target;

    // A missing id or the wrong view class fails here, with the field name in the message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_collection_back, "field 'backBtn'", Button.class);
    target.contactCancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_contact_cancel, "field 'contactCancelBtn'", Button.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
    target.collectionMemberView = Utils.findRequiredViewAsType(source, R.id.recy_collection_member, "field 'collectionMemberView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCollectionDialog target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's bound views are null, so any later click or refresh that touches
    // them would fail.
    target.backBtn = null;
    target.contactCancelBtn = null;
    target.emptyView = null;
    target.collectionMemberView = null;
  }
}
