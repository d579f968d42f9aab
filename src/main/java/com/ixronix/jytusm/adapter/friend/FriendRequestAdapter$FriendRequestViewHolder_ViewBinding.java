/*
 * Binds the seven views of one friend request row into a FriendRequestViewHolder and releases them
 * on unbind. Each lookup throws if its id is missing from the row or the view has another type, so
 * the row layout must contain all seven.
 */
package com.ixronix.jytusm.adapter.friend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

public class FriendRequestAdapter$FriendRequestViewHolder_ViewBinding implements Unbinder {
    public FriendRequestAdapter.FriendRequestViewHolder target;

    public FriendRequestAdapter$FriendRequestViewHolder_ViewBinding(FriendRequestAdapter.FriendRequestViewHolder target, View source) {
        this.target = target;

        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundCornerImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // This id comes from the IM library's resource class instead of the app's, so the row must
        // use the library id for its content label.
        target.tv_content = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_accept = Utils.findRequiredViewAsType(source, R.id.tv_accept, "field 'tv_accept'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendRequestAdapter.FriendRequestViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any later unbind into the exception above.
        this.target = null;

        target.ll_content = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_content = null;
        target.tv_status = null;
        target.tv_accept = null;
        target.tv_delete = null;
    }
}
