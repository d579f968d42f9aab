/*
 * Holds a public reference to the friend request screen in the role of FriendRequestAdapter's
 * action listener, and declares no methods of its own.
 */
package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.ixronix.jytusm.adapter.friend.FriendRequestAdapter;

public class FriendRequestAdapterListener implements FriendRequestAdapter.OnRequestActionListener {

    public final FriendRequestActivity activity;

    public FriendRequestAdapterListener(FriendRequestActivity a){
        this.activity = a;
    }
}
