package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：UserState
 * 功 能 描 述：用户状态
 */
public enum UserState {

    ///离线
    USERSTATE_OFFLINE(0),
    ///在线
    USERSTATE_ONLINE(1);

    public int state;

    UserState(int state) {
        this.state = state;
    }

    public int getUserState() {
        return state;
    }
}
