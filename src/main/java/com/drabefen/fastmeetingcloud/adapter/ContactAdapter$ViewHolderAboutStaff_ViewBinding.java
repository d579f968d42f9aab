/*
 * Binds the five widgets of a staff row to the public fields of a
 * ContactAdapter.ViewHolderAboutStaff when it is constructed, and releases them on unbind. Each
 * lookup is required, so a layout without one of these ids, or with a view of another type under
 * that id, fails at construction rather than at first use.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ContactAdapter$ViewHolderAboutStaff_ViewBinding implements Unbinder {
  public ContactAdapter.ViewHolderAboutStaff target;

  public ContactAdapter$ViewHolderAboutStaff_ViewBinding(ContactAdapter.ViewHolderAboutStaff target,
      View source) {
    this.target = target;

    // Each call searches source for the id, casts it to the given class, and uses the quoted field
    // text in the error it raises when the view is missing.
    target.contactsStaffName = Utils.findRequiredViewAsType(source, R.id.contacts_staff_name, "field 'contactsStaffName'", TextView.class);
    target.contactsStaffStatus = Utils.findRequiredViewAsType(source, R.id.contacts_staff_status, "field 'contactsStaffStatus'", ImageView.class);
    target.contactsMycollectionIcon = Utils.findRequiredViewAsType(source, R.id.contacts_my_collection_iv, "field 'contactsMycollectionIcon'", ImageView.class);
    target.itemStaff = Utils.findRequiredViewAsType(source, R.id.item_staff_ll, "field 'itemStaff'", LinearLayout.class);
    target.addUserView = Utils.findRequiredViewAsType(source, R.id.cb_add_user, "field 'addUserView'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ViewHolderAboutStaff target = this.target;
    // After the first call target is null, so calling unbind twice throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsStaffName = null;
    target.contactsStaffStatus = null;
    target.contactsMycollectionIcon = null;
    target.itemStaff = null;
    target.addUserView = null;
  }
}
