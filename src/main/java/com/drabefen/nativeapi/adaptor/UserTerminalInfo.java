/*
 * Holds a user's terminal status: an int status, a mutex terminal string and a free-form custom
 * state, exposed both as public fields and through plain getters and setters.
 */
package com.drabefen.nativeapi.adaptor;

public class UserTerminalInfo {

    public static final String POS_IN_MEETING = "POS_IN_MEETING";

    /**
     * 用户状态，取值如下：
     * 0：IN_MEETING
     * 1：IN_LIVE
     */
    public int status;

    /**
     * 互斥的终端信息
     */
    public String mutexTerminal;

    /**
     * 用户自定义状态，状态形式自己定义
     */
    public String customState;

    public int getStatus() {
        return status;
    }

    public String getMutexTerminal() {
        return mutexTerminal;
    }

    public String getCustomState() {
        return customState;
    }

    /**
     * Stores any int without checking it against the documented values 0 and 1.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setMutexTerminal(String mutexTerminal) {
        this.mutexTerminal = mutexTerminal;
    }

    public void setCustomState(String customState) {
        this.customState = customState;
    }
}
