/*
 * Connects each of the fragment's eight annotated view fields to its view in the inflated chat
 * layout, and nulls all eight again on unbind so the fragment no longer points at the old views.
 * Each lookup goes by resource id and checks the type declared on the field. The constructor fills
 * every field at once, and unbind then clears every field at once.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionEditText;

public class ChatFragment_ViewBinding implements Unbinder {
    public ChatFragment target;

    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given type; the quoted field name is only used in that error.
        target.sendMsgImageButton = Utils.findRequiredViewAsType(source, R.id.send_msg_imagebutton, "field 'sendMsgImageButton'", ImageView.class);
        target.msgEditText = Utils.findRequiredViewAsType(source, R.id.msg_edittext, "field 'msgEditText'", EmotionEditText.class);
        target.msgListView = Utils.findRequiredViewAsType(source, R.id.msg_listview, "field 'msgListView'", ListView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.chatToolBar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'chatToolBar'", Toolbar.class);
        target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emoji_layout, "field 'emojiLayout'", ViewGroup.class);
        target.emojiSwitcher = Utils.findRequiredViewAsType(source, R.id.chat_emoji_switcher, "field 'emojiSwitcher'", ImageButton.class);
    }

    @Override
    public void unbind() {
        ChatFragment target = this.target;
        // target is nulled on the first call, so a repeated unbind throws rather than clearing
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sendMsgImageButton = null;
        target.msgEditText = null;
        target.msgListView = null;
        target.backImageView = null;
        target.titleTextView = null;
        target.chatToolBar = null;
        target.emojiLayout = null;
        target.emojiSwitcher = null;
    }
}
