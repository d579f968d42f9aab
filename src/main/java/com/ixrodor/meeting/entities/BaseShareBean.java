/*
 * Holds the shared state of one item shown in a meeting's share area: id, owner id, data type,
 * state code, title, progress, active flag and position in the right-hand list, all as public
 * mutable fields that also have getters and setters. The state constants are one int range from -1
 * for error through 15, with the vote states at 20 to 22. A new bean starts at STATE_IDLE.
 * MEDIA_ID and VNC_ID are fixed ids reserved for media and vnc shares, and MediaShareBean takes
 * MEDIA_ID in its constructor.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.RoomWndState;

public class BaseShareBean {

    public static final int STATE_ERROR = -1;

    public static final int STATE_IDLE = 0;

    public static final int STATE_UPLOAD_WAITING = 1;

    public static final int STATE_UPLOADING = 2;

    public static final int STATE_COVERT_WAITING = 3;

    public static final int STATE_CONVERTING = 4;

    public static final int STATE_COVERT_FAILED = 5;

    public static final int STATE_LOADING = 6;

    public static final int STATE_WB_RECEIVE_FAILED = 7;

    public static final int STATE_LOADED = 8;

    public static final int STATE_LOADED_UNSUPPORTED_FILE = 9;

    public static final int STATE_AUDIO_START = 10;

    public static final int STATE_VIDEO_LOADING = 11;

    public static final int STATE_WAITING_VIDEO_SURFACE = 12;

    public static final int STATE_VIDEO_LOADED = 13;

    public static final int STATE_PAUSE = 14;

    /**
     * 服务器停止推数据
     */
    public static final int STATE_STOP_RECEIVE = 15;

    /**
     * Vote states start at 20, leaving 16 to 19 unassigned.
     */
    public static final int STATE_VOTE_START = 20;

    public static final int STATE_VOTE_STOP = 21;

    public static final int STATE_VOTE_RESULT = 22;

    /**
     * 注意媒体分享采用硬编码，请勿占用1这个id
     */
    public static final int MEDIA_ID = 1;

    /**
     * vnc分享的ID，请勿占用2这个ID
     */
    public static final int VNC_ID = 2;

    /**
     * share主键[媒体分享,文件分享,vnc分享..] 常用于对服务器的标识。
     */
    public long id;

    /**
     * 媒体学习传 媒体id vnc传vnc 的发送者id
     */
    public long userId;

    /**
     * 分享类型
     */
    public RoomWndState.DataType type;

    /**
     * 分享状态
     */
    public int state;

    /**
     * 分享标题
     */
    public String title;

    /**
     * 进度
     */
    public int progress;

    /**
     * 分享是否处于激活状态
     */
    public boolean active;

    /**
     * 在右侧列表中的index
     */
    public int rightIndex;

    public BaseShareBean() {
        //分享状态设为 STATE_IDLE
        state = STATE_IDLE;
    }

    /**
     * Empty in this class, so calling it on a plain BaseShareBean has no effect whatever
     * fullRelease is. Subclasses can override it.
     */
    public void release(boolean fullRelease) {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public RoomWndState.DataType getType() {
        return type;
    }

    public void setType(RoomWndState.DataType type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setRightIndex(int rightIndex) {
        this.rightIndex = rightIndex;
    }

}
