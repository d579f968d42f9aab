/*
 * Attaches the row layout, checkbox, avatar, name and tip views from an inflated invite-list row
 * to the matching fields of its holder, and detaches them later. The constructor fills every field
 * at once. Unbind clears its own target before nulling the holder's fields, so a second call finds
 * no target and throws.
 */
package com.ixronix.jytusm.adapter.group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class InviteJoinGroup2Adapter$ContactsViewHodler_ViewBinding implements Unbinder {
  /**
   * The holder whose view fields are set here; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public InviteJoinGroup2Adapter.ContactsViewHodler target;

  public InviteJoinGroup2Adapter$ContactsViewHodler_ViewBinding(InviteJoinGroup2Adapter.ContactsViewHodler target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another widget type;
    // the quoted text names the field in that error.
    target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
    target.cb_contact = Utils.findRequiredViewAsType(source, R.id.cb_contact, "field 'cb_contact'", CheckBox.class);
    target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteJoinGroup2Adapter.ContactsViewHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_contact = null;
    target.cb_contact = null;
    target.tv_head = null;
    target.tv_name = null;
    target.tv_tip = null;
  }
}
