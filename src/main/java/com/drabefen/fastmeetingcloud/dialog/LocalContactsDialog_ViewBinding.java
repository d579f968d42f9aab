/*
 * Looks up the back button, search view, contact list and refresh layout of LocalContactsDialog by
 * id and stores them in its fields, and nulls them again in unbind. The dialog's constructor calls
 * initViews, which uses these fields right after setContentView, so they must be filled by then. A
 * missing id makes the lookup throw, with a message that names the field.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.search.SearchView;

public class LocalContactsDialog_ViewBinding implements Unbinder {
    public LocalContactsDialog target;

    public LocalContactsDialog_ViewBinding(LocalContactsDialog target) {
        // Searches the window's decor view, which contains the content view set on the dialog.
        this(target, target.getWindow().getDecorView());
    }

    public LocalContactsDialog_ViewBinding(LocalContactsDialog target, View source) {
        this.target = target;

        target.backButton = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backButton'", Button.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.sv_member_search, "field 'searchView'", SearchView.class);
        target.localMemberView = Utils.findRequiredViewAsType(source, R.id.lv_local_member, "field 'localMemberView'", RecyclerView.class);
        target.contactsListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_contacts_list, "field 'contactsListRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LocalContactsDialog target = this.target;
        // target is cleared on the first unbind, so a repeated call throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.searchView = null;
        target.localMemberView = null;
        target.contactsListRefreshLayout = null;
    }
}
