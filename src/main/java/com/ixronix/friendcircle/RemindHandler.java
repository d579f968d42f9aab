/*
 * Handler bound to the picker; it overrides no message handling.
 */
package com.ixronix.friendcircle;

import android.os.Handler;

class RemindHandler extends Handler {
    final RemindFriendActivity activity;

    RemindHandler(RemindFriendActivity activity) {
        this.activity = activity;
    }
}
