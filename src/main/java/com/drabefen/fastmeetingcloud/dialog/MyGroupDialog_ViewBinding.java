/*
 * Keeps ButterKnife's bindings for MyGroupDialog's six annotated views. The constructor looks up
 * each view under a root and assigns it to the dialog's field; unbind nulls the same fields once.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class MyGroupDialog_ViewBinding implements Unbinder {
  public MyGroupDialog target;

  public MyGroupDialog_ViewBinding(MyGroupDialog target) {
    // The window's decor view is used as the root, so this constructor needs the content view set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  public MyGroupDialog_ViewBinding(MyGroupDialog target, View source) {
    this.target = target;

    // Both create controls are bound here; the dialog's click handler treats their ids alike.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.btn_contact_back, "field 'backButton'", Button.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_my_group, "field 'titleTextView'", TextView.class);
    target.createImageView = Utils.findRequiredViewAsType(source, R.id.iv_create_group, "field 'createImageView'", ImageView.class);
    target.createButton = Utils.findRequiredViewAsType(source, R.id.btn_create_group, "field 'createButton'", Button.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_group, "field 'emptyView'", LinearLayout.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.recy_groups_list, "field 'groupList'", ListView.class);
  }

  @Override
  public void unbind() {
    MyGroupDialog target = this.target;
    // Only the first unbind succeeds; afterwards target is null and the check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these after unbind means the dialog's network callbacks must not touch its views
    // afterwards.
    target.backButton = null;
    target.titleTextView = null;
    target.createImageView = null;
    target.createButton = null;
    target.emptyView = null;
    target.groupList = null;
  }
}
