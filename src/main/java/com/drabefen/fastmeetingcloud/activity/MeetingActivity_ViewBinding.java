/*
 * Connects MeetingActivity's seven layout fields to views found by id and clears them on unbind().
 * These are the meeting container, both toolbars, the scrolling and local video areas, the
 * whiteboard tool ball and the caption text. The single-argument constructor passes the window's
 * decor view as the search root, so the activity's content view must already be set. After
 * unbind() the target is null, and another unbind() throws.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.fastmeetingcloud.view.MarqueeTextView;
import com.drabefen.fastmeetingcloud.view.ScrollVideoLayout;
import com.drabefen.fastmeetingcloud.view.WhiteBoardToolBall;

public class MeetingActivity_ViewBinding implements Unbinder {
    public MeetingActivity target;

    public MeetingActivity_ViewBinding(MeetingActivity meetingActivity) {
        this(meetingActivity, meetingActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        MeetingActivity meetingActivity = this.target;
        // A null target means unbind() already ran.
        if (meetingActivity != null) {
            // Nulling each field drops the activity's references to the view tree.
            this.target = null;
            meetingActivity.meetingRelativeLayout = null;
            meetingActivity.bottomToolBar = null;
            meetingActivity.scrollVideoLayout = null;
            meetingActivity.topToolbar = null;
            meetingActivity.localVideoLayout = null;
            meetingActivity.whiteBoardToolBall = null;
            meetingActivity.captionTextView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    /**
     * Each lookup needs a view with the given id and of the stated class. Otherwise
     * findRequiredViewAsType fails and names the field in its message. The target is stored first
     * so that unbind() can reach it later.
     */
    public MeetingActivity_ViewBinding(MeetingActivity meetingActivity, View view) {
        this.target = meetingActivity;
        meetingActivity.meetingRelativeLayout = Utils.findRequiredViewAsType(view, R.id.meeting_relative_layout, "field 'meetingRelativeLayout'", RelativeLayout.class);
        meetingActivity.bottomToolBar = Utils.findRequiredViewAsType(view, R.id.bottom_toolbar, "field 'bottomToolBar'", BottomToolBar.class);
        meetingActivity.scrollVideoLayout = Utils.findRequiredViewAsType(view, R.id.scroll_video_layout, "field 'scrollVideoLayout'", ScrollVideoLayout.class);
        meetingActivity.topToolbar = Utils.findRequiredViewAsType(view, R.id.ll_top_bar, "field 'topToolbar'", InterruptibleRelativeLayout.class);
        meetingActivity.localVideoLayout = Utils.findRequiredViewAsType(view, R.id.local_video_layout, "field 'localVideoLayout'", FrameLayout.class);
        meetingActivity.whiteBoardToolBall = Utils.findRequiredViewAsType(view, R.id.white_board_tool_ball, "field 'whiteBoardToolBall'", WhiteBoardToolBall.class);
        meetingActivity.captionTextView = Utils.findRequiredViewAsType(view, R.id.meeting_caption, "field 'captionTextView'", MarqueeTextView.class);
    }
}
