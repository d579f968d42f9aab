/*
 * A user's presence: an ID, a state code (offline 0, online 1, in a meeting 2) and the user's
 * terminals. userState defaults to 0, so an unset instance reads as offline. getTerminalInfos
 * returns the array itself.
 */
package com.drabefen.nativeapi.adaptor;

public class OnlineUserInfo
{
    
    public static final int STATE_OFFLINE = 0;
    
    public static final int STATE_ONLINE = 1;

    public static final int STATE_MEETING = 2;

    public long userId;

    public int userState;

    public UserTerminalInfo[] terminalInfos;

    public UserTerminalInfo[] getTerminalInfos() {
        return terminalInfos;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserState() {
        return userState;
    }

    public void setTerminalInfos(UserTerminalInfo[] terminalInfos) {
        this.terminalInfos = terminalInfos;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

}
