/*
 * Opens FriendCircleContentReplyActivity for a tapped reply, passing the reply's getPyqId as aid.
 * It then removes that reply from replyItems, so an opened reply drops out of the list's data.
 */
package com.ixronix.friendcircle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReplyItemClickListener2 implements AdapterView.OnItemClickListener {

    final FriendCircleReplyListActivity activity;

    ReplyItemClickListener2(FriendCircleReplyListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.context,
                FriendCircleContentReplyActivity.class);
        intent.putExtra("aid", ((FriendCircleItem) activity.replyItems.get(position)).getPyqId());
        activity.startActivity(intent);
        activity.replyItems.remove(position);
    }
}
