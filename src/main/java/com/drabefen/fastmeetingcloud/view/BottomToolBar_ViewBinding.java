/*
 * Fills the seven @BindView fields of a BottomToolBar by looking up their IDs under a source view,
 * and sets them back to null on unbind. The one-argument constructor uses the toolbar itself as
 * the view to search.
 */
package com.drabefen.fastmeetingcloud.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class BottomToolBar_ViewBinding implements Unbinder {
    public BottomToolBar target;

    public BottomToolBar_ViewBinding(BottomToolBar target) {
        this(target, target);
    }

    public BottomToolBar_ViewBinding(BottomToolBar target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the ID is missing or the view
        // has another type, so the layout and the fields must stay in step.
        target.speechTextView = Utils.findRequiredViewAsType(source, R.id.meeting_speech_textview, "field 'speechTextView'", TextView.class);
        target.videoTextView = Utils.findRequiredViewAsType(source, R.id.meeting_video_textview, "field 'videoTextView'", TextView.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'videoContainer'", RelativeLayout.class);
        target.shareTextView = Utils.findRequiredViewAsType(source, R.id.meeting_share_textview, "field 'shareTextView'", TextView.class);
        target.usersTextView = Utils.findRequiredViewAsType(source, R.id.meeting_users_textview, "field 'usersTextView'", TextView.class);
        target.chatTextView = Utils.findRequiredViewAsType(source, R.id.meeting_chat_textview, "field 'chatTextView'", TextView.class);
        target.moreTextView = Utils.findRequiredViewAsType(source, R.id.meeting_more_textview, "field 'moreTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomToolBar target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the binding holds no reference to the toolbar afterwards.
        this.target = null;

        target.speechTextView = null;
        target.videoTextView = null;
        target.videoContainer = null;
        target.shareTextView = null;
        target.usersTextView = null;
        target.chatTextView = null;
        target.moreTextView = null;
    }
}
