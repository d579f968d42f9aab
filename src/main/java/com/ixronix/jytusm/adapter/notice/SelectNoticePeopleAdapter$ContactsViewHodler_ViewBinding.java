/*
 * Attaches the row layout, checkbox, avatar and name views from an inflated notice-recipient row
 * to its holder's fields, and detaches them on unbind. Unlike the group rows, it binds no tip
 * view. Unbind clears the stored target first, so a second call throws.
 */
package com.ixronix.jytusm.adapter.notice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class SelectNoticePeopleAdapter$ContactsViewHodler_ViewBinding implements Unbinder {
  public SelectNoticePeopleAdapter.ContactsViewHodler target;

  public SelectNoticePeopleAdapter$ContactsViewHodler_ViewBinding(SelectNoticePeopleAdapter.ContactsViewHodler target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
    target.cb_contact = Utils.findRequiredViewAsType(source, R.id.cb_contact, "field 'cb_contact'", CheckBox.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectNoticePeopleAdapter.ContactsViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_contact = null;
    target.cb_contact = null;
    target.tv_head = null;
    target.tv_name = null;
  }
}
