/*
 * Applies a like response. On success with a body, it marks the post liked, shows the pressed like
 * icon and reloads comments. A failure shows a toast.
 */
package com.ixronix.friendcircle;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;
import com.wizhe.jytusm.R;

class LikeResultCallback implements ResultListener {
    final LikeClickListener likeListener;
    LikeResultCallback(LikeClickListener likeListener){this.likeListener=likeListener;}
    @Override
    public void onResult(boolean ok, Object response) {
        // ok with a null body only logs, so loading stays false and another tap sends the like
        // again.
        if (ok) {
            if(response!=null) {
                Log.v("发表评论", response.toString());
                //点赞成功
                likeListener.activity.loading = true;


                likeListener.activity.greaterButton.setImageResource(R.drawable.dianzan_press);



                likeListener.activity.loadComments();

            }
            else Log.v("发表评论", "object is null");
        } else {
            Toast.makeText(likeListener.activity.context, "失败", Toast.LENGTH_SHORT).show();
        }
        Log.v("发送评论信息", likeListener.activity.commentEdit.getText().toString());

    }
}
