/*
 * Shows or hides the emoji grid on each tap. The loading field serves as the grid's visibility
 * flag.
 */
package com.ixronix.friendcircle;

import android.view.View;

class ToggleListClickListener implements View.OnClickListener {

    final FriendCircleContentActivity activity;

    ToggleListClickListener(FriendCircleContentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.loading) {
            activity.faceGrid.setVisibility(View.GONE);
            activity.loading = false;
        } else {
            activity.faceGrid.setVisibility(View.VISIBLE);
            // The adapter is set again each time the grid opens, so the grid rebuilds from
            // faceAdapter.
            activity.faceGrid.setAdapter(activity.faceAdapter);
            activity.loading = true;
        }
    }
}
