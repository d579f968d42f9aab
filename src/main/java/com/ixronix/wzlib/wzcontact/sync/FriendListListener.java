/*
 * One-method listener that FriendListLoader passes on to the friend import task.
 */
package com.ixronix.wzlib.wzcontact.sync;

public interface FriendListListener {
	public void onFriendsLoaded();
}
