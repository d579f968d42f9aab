/*
 * Handles the server's answer to a praise request sent by PraiseClickListener2. On success it
 * marks the post as praised and reloads the comments, so the new praise appears.
 */
package com.ixronix.friendcircle;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;
import com.wizhe.jytusm.R;

class PraiseCallback implements ResultListener {

    final PraiseClickListener2 parent;

    PraiseCallback(PraiseClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result, Object object) {
        if (result) {
            // A successful call with a null body is only logged. The flag, the icon and the list
            // stay unchanged.
            if (object != null) {
                Log.v("发表评论", object.toString());
                parent.activity.praised = true;
                parent.activity.greaterButton
                        .setImageResource(R.drawable.dianzan_press);
                parent.activity.loadComments();
            } else {
                Log.v("发表评论", "object is null");
            }
        } else {
            // Failure only shows a toast. The praised flag stays false, so the user can tap again.
            Toast.makeText(parent.activity.context, "失败", Toast.LENGTH_SHORT).show();
        }
        Log.v("发送评论信息", parent.activity.commentInput.getText().toString());
    }
}
