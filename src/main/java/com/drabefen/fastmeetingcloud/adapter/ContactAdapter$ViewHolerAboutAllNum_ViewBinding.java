/*
 * Binds the single total-count TextView of a ContactAdapter.ViewHolerAboutAllNum row on
 * construction and clears it on unbind.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ContactAdapter$ViewHolerAboutAllNum_ViewBinding implements Unbinder {
  public ContactAdapter.ViewHolerAboutAllNum target;

  public ContactAdapter$ViewHolerAboutAllNum_ViewBinding(ContactAdapter.ViewHolerAboutAllNum target,
      View source) {
    this.target = target;

    target.allNum = Utils.findRequiredViewAsType(source, R.id.item_all_user_num, "field 'allNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ViewHolerAboutAllNum target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allNum = null;
  }
}
