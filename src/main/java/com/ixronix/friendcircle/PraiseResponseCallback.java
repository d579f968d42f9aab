/*
 * Applies a like response to its row. On success with a body, it shows the pressed icon, raises
 * the count by one in both the view and the moment, and marks the moment liked so later taps only
 * toast. A failed call shows a failure toast.
 */
package com.ixronix.friendcircle;

import android.util.Log;
import android.widget.Toast;

import com.wizhe.jytusm.R;
import com.ixronix.http.ResultListener;

class PraiseResponseCallback implements ResultListener {

    final PraiseClickListener parent;

    PraiseResponseCallback(PraiseClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, Object object) {
        if (success) {
            if (object != null) {
                parent.holder.praiseImage.setImageResource(R.drawable.dianzan_icon_press);
                // getDetail holds the count as text, so 4 becomes 5 here. parseInt throws if the
                // text is not a number.
                int count = Integer.parseInt(parent.moment.getDetail()) + 1;
                parent.holder.praiseCountView.setText(count + "");
                parent.moment.setDetail((count) + "");
                parent.moment.setLiked(true);
            }
            Log.v("发表评论", object == null ? "object is null" : object
                    .toString());
        } else {
            Toast.makeText(parent.adapter.activity.context, "失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
