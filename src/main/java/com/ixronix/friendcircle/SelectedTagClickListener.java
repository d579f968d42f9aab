/*
 * Removes one chosen contact when its name tag is tapped. It uses the tag view's own tag as the
 * phone key, then removes the view and updates the confirm label.
 */
package com.ixronix.friendcircle;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

class SelectedTagClickListener implements View.OnClickListener {
    final RemindFriendActivity activity;
    final TextView tagView;
    final String name;
    final String phone;

    SelectedTagClickListener(RemindFriendActivity activity, TextView tagView, String name, String phone) {
        this.activity = activity;
        this.tagView = tagView;
        this.name = name;
        this.phone = phone;
    }

    public void onClick(View v) {
        Log.v("click tv_name--->", tagView.getTag() + "___" + name + "___" + phone);
        activity.phoneToName.remove(tagView.getTag().toString());
        // Redrawing lets the adapter clear that contact's checkbox, since the checkbox reads
        // phoneToName.
        activity.adapter.notifyDataSetChanged();
        activity.nameContainer.removeView(tagView);
        if (activity.phoneToName.size() != 0) {
            activity.sendText.setText(" \u786e\u5b9a(" + activity.phoneToName.size() + "/10) ");
            activity.nameScroll.setVisibility(View.VISIBLE);
        } else {
            activity.sendText.setText(" \u786e\u5b9a ");
            activity.nameScroll.setVisibility(View.GONE);
        }
    }
}
