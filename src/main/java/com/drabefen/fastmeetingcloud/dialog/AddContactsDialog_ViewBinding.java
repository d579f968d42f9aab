/*
 * Connects the views of the add-contact dialog's layout to the dialog's fields, and later clears
 * them again. The one-argument constructor searches the dialog window's decor view. The
 * two-argument one takes any root view, looks up each id in it and casts the result to the field's
 * type. unbind may succeed only once per binding; it drops the back-reference and sets every bound
 * field to null.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class AddContactsDialog_ViewBinding implements Unbinder {
    public AddContactsDialog target;

    /**
     * The decor view is the search root, so the dialog's content view must already be set before
     * this runs, or the required lookups below fail.
     */
    public AddContactsDialog_ViewBinding(AddContactsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddContactsDialog_ViewBinding(AddContactsDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, and the
        // quoted field name appears in the error. A layout change that drops or retypes one of
        // these views therefore fails here, not later as a null field.
        target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelTextView'", TextView.class);
        target.completeTextView = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'completeTextView'", TextView.class);
        target.phoneBookImageView = Utils.findRequiredViewAsType(source, R.id.iv_phone_book, "field 'phoneBookImageView'", ImageView.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEditText'", EditText.class);
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEditText'", EditText.class);
        target.emailEditText = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEditText'", EditText.class);
        target.rankEditText = Utils.findRequiredViewAsType(source, R.id.et_rank, "field 'rankEditText'", EditText.class);
        target.companyEditText = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'companyEditText'", EditText.class);
        target.addressEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'addressEditText'", EditText.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
        target.deleteContactButton = Utils.findRequiredViewAsType(source, R.id.btn_delete_contact, "field 'deleteContactButton'", Button.class);
    }

    @Override
    public void unbind() {
        AddContactsDialog target = this.target;
        // A second call throws rather than silently succeeding, because the first call already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, dialog code must not touch these fields, since each one is now null.
        target.cancelTextView = null;
        target.completeTextView = null;
        target.phoneBookImageView = null;
        target.nameEditText = null;
        target.phoneEditText = null;
        target.emailEditText = null;
        target.rankEditText = null;
        target.companyEditText = null;
        target.addressEditText = null;
        target.titleTextView = null;
        target.deleteContactButton = null;
    }
}
