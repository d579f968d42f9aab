/*
 * Butter Knife binding for the row holder. The constructor looks up both required row views by id
 * and assigns them to the holder's fields, and unbind clears them.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ServerListPopWindow$ViewHolder_ViewBinding implements Unbinder {
    public ServerListPopWindow.ViewHolder target;

    public ServerListPopWindow$ViewHolder_ViewBinding(ServerListPopWindow.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type,
        // naming the field in the message.
        target.serverAddressTextView = Utils.findRequiredViewAsType(source, R.id.server_address_textview, "field 'serverAddressTextView'", TextView.class);
        target.deleteImageView = Utils.findRequiredViewAsType(source, R.id.delete_imageview, "field 'deleteImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        ServerListPopWindow.ViewHolder target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.serverAddressTextView = null;
        target.deleteImageView = null;
    }
}
