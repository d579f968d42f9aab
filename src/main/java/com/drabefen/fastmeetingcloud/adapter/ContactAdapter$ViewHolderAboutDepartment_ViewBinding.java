/*
 * Binds the four widgets of a department row to the public fields of a
 * ContactAdapter.ViewHolderAboutDepartment by resource id when it is built, and sets them back to
 * null on unbind; findRequiredViewAsType fails at once if a view is absent or has a different
 * type.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ContactAdapter$ViewHolderAboutDepartment_ViewBinding implements Unbinder {
  public ContactAdapter.ViewHolderAboutDepartment target;

  public ContactAdapter$ViewHolderAboutDepartment_ViewBinding(ContactAdapter.ViewHolderAboutDepartment target, View source) {
    this.target = target;

    target.contactsDepartmentName = Utils.findRequiredViewAsType(source, R.id.contacts_department_name, "field 'contactsDepartmentName'", TextView.class);
    target.itemDepartment = Utils.findRequiredViewAsType(source, R.id.item_department_ll, "field 'itemDepartment'", LinearLayout.class);
    target.addGroupView = Utils.findRequiredViewAsType(source, R.id.cb_add_group, "field 'addGroupView'", CheckBox.class);
    target.departmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_department_number, "field 'departmentNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ViewHolderAboutDepartment target = this.target;
    // unbind works only once, because target is nulled right after this check and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsDepartmentName = null;
    target.itemDepartment = null;
    target.addGroupView = null;
    target.departmentNumber = null;
  }
}
