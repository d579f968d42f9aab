/*
 * Fills the two text views of a chat row holder from its inflated row view and clears them on
 * unbind; ButterKnife.bind in ChatFragment.ViewHolder finds this class by its name.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class ChatFragment$ViewHolder_ViewBinding implements Unbinder {
    public ChatFragment.ViewHolder target;

    public ChatFragment$ViewHolder_ViewBinding(ChatFragment.ViewHolder target, View source) {
        this.target = target;

        target.msgTitle = Utils.findRequiredViewAsType(source, R.id.tv_chatobj, "field 'msgTitle'", TextView.class);
        target.msgContent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'msgContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatFragment.ViewHolder target = this.target;
        // unbind works only once: the first call nulls target, so a second call throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msgTitle = null;
        target.msgContent = null;
    }
}
