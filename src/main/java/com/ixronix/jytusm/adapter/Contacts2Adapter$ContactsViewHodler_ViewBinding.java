/*
 * Binds the four views of one contact row into a ContactsViewHodler and clears them again. The
 * constructor fails on any id missing from the row or any view of the wrong type, and unbind nulls
 * the holder's fields and throws if it has already run.
 */
package com.ixronix.jytusm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class Contacts2Adapter$ContactsViewHodler_ViewBinding implements Unbinder {
    public Contacts2Adapter.ContactsViewHodler target;

    public Contacts2Adapter$ContactsViewHodler_ViewBinding(Contacts2Adapter.ContactsViewHodler target, View source) {
        this.target = target;

        target.ll_contact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'll_contact'", LinearLayout.class);
        target.tv_head = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tv_head'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    }

    @Override
    public void unbind() {
        Contacts2Adapter.ContactsViewHodler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a second unbind throw.
        this.target = null;

        target.ll_contact = null;
        target.tv_head = null;
        target.tv_name = null;
        target.tv_job = null;
    }
}
