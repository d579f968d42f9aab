/*
 * Opens the calling screen for the author of one comment, passing the author's name and number.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;

import com.ixronix.wzlib.wzcontact.activity.NewMoCall;

class CommentItemClickListener implements View.OnClickListener {
    final CommentItem comment;
    final CommentLoadCallback parent;

    CommentItemClickListener(CommentLoadCallback parent, CommentItem item) {
        this.parent = parent;
        comment = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity.context,
                NewMoCall.class);
        // The name "我" marks the signed-in user, so the user's real name is sent instead.
        intent.putExtra("name", comment.getFromName().equals("我") ? parent.activity.userDb.getUserName() :
                comment.getFromName());
        // The date field carries the author's phone number, as the comparisons in
        // CommentLoadCallback show.
        intent.putExtra("number", comment.getDate());
        parent.activity.startActivity(intent);
    }
}
