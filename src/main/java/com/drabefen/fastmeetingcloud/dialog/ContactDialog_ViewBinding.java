/*
 * Looks up six required views in a ContactDialog's view tree by resource id and stores each in the
 * matching public field of the dialog, checking its type as it goes. unbind sets those same six
 * fields back to null. The one-argument constructor searches from the dialog window's decor view,
 * so the dialog's content must already be set when it runs.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ContactDialog_ViewBinding implements Unbinder {
    public ContactDialog target;

    public ContactDialog_ViewBinding(ContactDialog target) {
        // Delegates to the two-argument constructor with the window's decor view as the search
        // root, so getWindow() must return a window here.
        this(target, target.getWindow().getDecorView());
    }

    public ContactDialog_ViewBinding(ContactDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name labels that error. A layout lacking any of these ids therefore
        // fails here, during construction.
        target.searchBtn = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'searchBtn'", Button.class);
        target.contactBackBtn = Utils.findRequiredViewAsType(source, R.id.btn_contact_back, "field 'contactBackBtn'", Button.class);
        target.departmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'departmentName'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'emptyView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_subdepartment_member, "field 'recyclerView'", RecyclerView.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_contact_cancel, "field 'cancelButton'", Button.class);
    }

    @Override
    public void unbind() {
        ContactDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are, so a second unbind call fails at the check
        // above instead of nulling the fields again.
        this.target = null;

        target.searchBtn = null;
        target.contactBackBtn = null;
        target.departmentName = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.cancelButton = null;
    }
}
