/*
 * The user who sent an invitation, with ID, name and terminal, plus a short head text drawn from
 * the name.
 */
package com.drabefen.nativeapi.adaptor;

public class Inviter {

    public long userId;

    public String userName;

    public String terminal;

    public long getUserId() {
        return userId;
    }

    /**
     * A null name gives "?". Names longer than two chars give their last two, e.g. "abcd" yields
     * "cd"; shorter or empty names come back whole.
     */
    public String getHeadText() {
        if (userName == null) {
            return "?";
        } else {
            if (userName.length() > 2) {
                return userName.substring(userName.length() - 2);
            } else {
                return userName;
            }
        }
    }

    public String getTerminal() {
        return terminal;
    }

    public String getUserName() {
        return userName;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
