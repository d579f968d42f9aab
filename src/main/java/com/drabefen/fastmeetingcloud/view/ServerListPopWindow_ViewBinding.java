/*
 * Butter Knife binding for the popup. The constructor finds the list and its card container in the
 * inflated root and assigns them to the popup's fields; unbind nulls them and throws if it is
 * called again after the bindings have been cleared.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ServerListPopWindow_ViewBinding implements Unbinder {
    public ServerListPopWindow target;

    public ServerListPopWindow_ViewBinding(ServerListPopWindow target, View source) {
        this.target = target;

        // Throws if either view is missing or has the wrong type, so the popup's layout must
        // contain both ids.
        target.serverAddressListView = Utils.findRequiredViewAsType(source, R.id.server_address_listview, "field 'serverAddressListView'", ListView.class);
        target.listViewContainer = Utils.findRequiredViewAsType(source, R.id.cardview_container, "field 'listViewContainer'", CardView.class);
    }

    @Override
    public void unbind() {
        ServerListPopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serverAddressListView = null;
        target.listViewContainer = null;
    }
}
