/*
 * Holds the string keys and the integer event codes for whiteboard events. The codes are plain
 * ints from 2 through 13, with none at 0 or 1, and are compared by value wherever they are used.
 */
package com.drabefen.manager.share;

public class WbEvent {
    /**
     * The keys name entries in a map: one for the whiteboard id and one for the event code.
     */
    public static final String MAP_WBID = "wbid";
    public static final String MAP_EVENT = "event";

    public static final int EVENT_SELECT_WB = 2;
    public static final int EVENT_UPDATE_WB = 3;

    public static final int EVENT_SET_CURPAGE = 4;
    public static final int EVENT_LOAD_FINISH = 5;

    public static final int EVENT_LOAD_START = 6;

    public static final int EVENT_ON_CLOSE_WB = 7;

    public static final int EVENT_ON_ADD_WB = 8;

    public static final int EVENT_OPEN_WB = 9;

    public static final int EVENT_CLOSE_ALL = 10;

    public static final int EVENT_RECV_FAILED = 11;
    public static final int EVENT_ONLY_ONE_CAN_SHARE = 12;
    public static final int EVENT_SAVE_WB_PERMISSION_CHANGE = 13;
}
