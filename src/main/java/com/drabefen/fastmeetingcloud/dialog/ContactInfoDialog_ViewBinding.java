/*
 * Finds ten required views in a ContactInfoDialog's view tree by id and stores them in the
 * dialog's public fields. The dialog's listeners and setCallUserInfo rely on those fields. unbind
 * sets all ten back to null. The one-argument form searches from the window's decor view, so the
 * dialog's content must be in place before it runs. A missing id or a view of another type throws
 * during construction, and a second unbind throws because target is already cleared.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ContactInfoDialog_ViewBinding implements Unbinder {
    public ContactInfoDialog target;

    public ContactInfoDialog_ViewBinding(ContactInfoDialog target) {
        // Uses the dialog window's decor view as the root that every lookup below searches.
        this(target, target.getWindow().getDecorView());
    }

    public ContactInfoDialog_ViewBinding(ContactInfoDialog target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and that it has the given class. The quoted
        // name only labels the failure message.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backButton'", Button.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTextView'", TextView.class);
        target.editTextView = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'editTextView'", TextView.class);
        target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneTextView'", TextView.class);
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'emailTextView'", TextView.class);
        target.rankTextView = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'rankTextView'", TextView.class);
        target.inputCompanyTextView = Utils.findRequiredViewAsType(source, R.id.tv_input_company, "field 'inputCompanyTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
        target.openPhoneMeetingTextView = Utils.findRequiredViewAsType(source, R.id.tv_open_phone_meeting, "field 'openPhoneMeetingTextView'", TextView.class);
        target.savePhoneBookTextView = Utils.findRequiredViewAsType(source, R.id.tv_save_phone_book, "field 'savePhoneBookTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields marks this binding as spent, so a repeated unbind fails
        // fast at the check above.
        this.target = null;

        target.backButton = null;
        target.nameTextView = null;
        target.editTextView = null;
        target.phoneTextView = null;
        target.emailTextView = null;
        target.rankTextView = null;
        target.inputCompanyTextView = null;
        target.addressTextView = null;
        target.openPhoneMeetingTextView = null;
        target.savePhoneBookTextView = null;
    }
}
