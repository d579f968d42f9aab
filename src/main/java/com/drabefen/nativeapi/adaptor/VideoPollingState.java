/*
 * Mutable data holder for one video-polling setting, with the open or close flag, screen and
 * window position, interval, and the current and next user, all printed by toString.
 */
package com.drabefen.nativeapi.adaptor;

public class VideoPollingState {
    /**
     * Allowed values of operate.
     */
    public static final int POLLING_OPEN = 1;
    public static final int POLLING_CLOSE = 2;

    public byte id;
    public int operate;      //1开启，2关闭
    public byte screen;      //屏数
    public byte position;    //轮询窗口位置
    public long interval;    //时间间隔
    public long currentUser; //当前显示用户
    public long nextUser;    //下次要轮询的用户

    @Override
    public String toString() {
        return "VideoPollingState{" +
                "id=" + id +
                ", operate=" + operate +
                ", screen=" + screen +
                ", position=" + position +
                ", interval=" + interval +
                ", currentUser=" + currentUser +
                ", nextUser=" + nextUser +
                '}';
    }
}
