package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * 屏幕共享（VNC）的共享项。id 固定：1 为通过虚拟用户接收的共享，2 为本地发出的共享，3 为接收的普通共享。
 */
public class VncShareBean extends BaseShareBean {

    /**
     * 共享音频的 id
     */
    public byte audioId;

    /**
     * 是否已打开共享音频
     */
    public boolean isOpeningAudio = false;

    public VncShareBean(long id, long userId, String title) {
        setId(id);
        setUserId(userId);
        setTitle(title);
        setType(RoomWndState.DataType.DATA_TYPE_APPSHARE);
    }
}
