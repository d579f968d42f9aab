/*
 * Handles a comment post response: the comment list is reloaded whatever the outcome, failure
 * shows a toast, and success clears focus and empties the input.
 */
package com.ixronix.friendcircle;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

class SendCommentCallback implements ResultListener {
    final SendCommentListener sendListener;
    SendCommentCallback(SendCommentListener sendListener){this.sendListener=sendListener;}

    @Override
    public void onResult(boolean ok, Object response) {
        // 刷新评论列表
        sendListener.activity.loadComments();
        if (ok) {
            if(response!=null) {
                Log.v("发表评论", response.toString());
            }
        } else {
            Toast.makeText(sendListener.activity.context, "失败", Toast.LENGTH_SHORT).show();
        }
        Log.v("发送评论信息", sendListener.activity.commentEdit.getText().toString());

        // 发送成功时释放焦点并清空输入框 (losing focus clears the input too)
        if (ok) {
            sendListener.activity.commentEdit.clearFocus();
            sendListener.activity.commentEdit.setText("");
        }
    }
}
