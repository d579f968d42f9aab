/*
 * Callback that receives the read-only MeetingInfo when the layout changes.
 */
package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.entities.MeetingInfo;

public interface LayoutModelListener {

    /**
     * 布局信息改变
     * @param meetingInfo 不可写的布局数据
     */
    void onLayoutChanged(MeetingInfo meetingInfo);
}
