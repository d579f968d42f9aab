package app.meeting;

import app.model.Contact2;

/**
 * user online callback
 *
 */
public interface OnlineStateListener {

    /**
     * UserOnLine callback
     * @param user - user online
     */
    void onUserOnlineStateChanged(Contact2 user);
}
