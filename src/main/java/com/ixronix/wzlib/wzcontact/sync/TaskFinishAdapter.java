/*
 * Forwards FriendListLoader's completion to a ContactUpdateTask's FinishCallback, doing nothing
 * when no callback is set.
 */
package com.ixronix.wzlib.wzcontact.sync;

class TaskFinishAdapter implements FriendListListener {
    final ContactUpdateTask t;
    TaskFinishAdapter(ContactUpdateTask t){
        this.t = t;
    }
    @Override
    public void onFriendsLoaded() {
        if (this.t.listener != null) {
            this.t.listener.onFinish();
        }
    }
}
