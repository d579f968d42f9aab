/*
 * Click handler on a row's delete label that asks for confirmation in a MessageDialog. The
 * dialog's cancel button is wired to DeleteConfirmListener, which sends the delete, and its ok
 * button to DialogCancelListener, which only dismisses. The row position is kept so the response
 * callback can remove that entry.
 */
package com.ixronix.friendcircle;

import android.view.View;

import com.ixronix.MessageDialog;

class DeleteMomentClickListener implements View.OnClickListener {

    final FriendListAdapter adapter;
    final FriendCircleDetail moment;
    final int position;

    DeleteMomentClickListener(FriendListAdapter adapter, FriendCircleDetail moment, int position){
        this.adapter = adapter;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final MessageDialog dialog = new MessageDialog(adapter.activity.context);
        dialog.setMessage("确定删除这条动态吗？");
        dialog.show();
        dialog.setCancelListener(new DeleteConfirmListener(this, dialog));
        dialog.setOkListener(new DialogCancelListener(this, dialog));
    }
}
