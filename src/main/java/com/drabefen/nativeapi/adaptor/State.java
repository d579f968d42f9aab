package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：State
 * 功 能 描 述：视频状态
 */
public enum State {
    State_None(0),        ///<无状态
    State_Waiting(1),     ///<等待
    State_Done(2);        ///<完成


    /**
     * Mutable public field. Changing it alters the constant's value everywhere.
     */
    public int state;

    State(int state) {
        this.state = state;
    }

    public int getStateType() {
        return state;
    }
}
