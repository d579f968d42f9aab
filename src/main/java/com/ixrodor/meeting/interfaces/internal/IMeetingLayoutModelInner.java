/*
 * Extends the public layout model with internal calls: applying a RoomWndState layout update,
 * reading MeetingInfo in read-only or writable form, and sending layout state to one user or to
 * everyone.
 */
package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.interfaces.ILayoutModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;

public interface IMeetingLayoutModelInner extends ILayoutModel {

    /**
     * 更新布局类型
     *
     * @param roomWndState 数据源
     * @param isInitLayout 是否是初始化布局
     */
    void updateLayoutType(RoomWndState roomWndState, boolean isInitLayout);

    /**
     * 获取不可写的布局信息
     *
     * @return 布局信息
     */
    MeetingInfo getMeetingInfo();

    /**
     * 获取可写的布局信息
     *
     * @return 布局信息
     */
    MeetingInfo getWritableMeetingInfo();

    void tellLayoutInfoToUser(long userId);

    void broadcastSingleFullState(RoomWndState.DataBlock dataBlock);

    /**
     * Takes the share-tab blocks together with the id of the focused block.
     */
    void broadcastShareTab(RoomWndState.DataBlock[] shareBlocks, long focusBlockId);

    void broadcastVideoOrder(RoomWndState.DataBlock[] videoBlocks);

}
