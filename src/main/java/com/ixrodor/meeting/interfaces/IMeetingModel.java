package com.ixrodor.meeting.interfaces;

import com.ixrodor.meeting.entities.MeetingRoomSubtitle;
import com.ixrodor.meeting.listeners.MeetingModelListener;
import com.drabefen.nativeapi.adaptor.RoomInfo;

/**
 * 此 interface 中的方法为会议整体操作，因此直接定义在接口内，便于统一查看
 */
public interface IMeetingModel {

    /**
     * 获取兑换后的房间信息
     *
     * @return 房间信息
     */
    RoomInfo getRoomInfo();


    /**
     * 云录制
     */
    int cloudRecord(int recordOpen, long userId);


    /**
     * 会议中系统出错，关闭会议后返回登录页面
     * 如果是退出会议
     * 则会收到onConfClose()消息
     * 如果是关闭会议
     * 会收到onRoomClosed()消息
     * 在关闭会议时增加错误提示
     *
     * @param closeReason 1 为网络断开，0为异常退出，2 为摄像头异常3 为 音频异常默认为0
     *                    注：closeReason 指该常量为异常退出
     * @param info        提示语
     */
    void closeMeeting(int closeReason, String info);

    /**
     * 退出会议，调用此方法后才能加入其它房间<br>
     */
    void exitMeeting();


    /**
     * 全员禁言
     *
     * @return ERROR_NO 发送成功；<br>
     */
    int setAllMuted(boolean muted);


    /**
     * 是否开启聊天
     *
     * @param isOpen 1:打开聊天 0:关闭聊天<br>
     * @return 设置结果
     */
    int enableRoomChat(boolean isOpen);


    /**
     * 将指定用户请出会议
     *
     * @param id 指定用户的id
     * @return 发送结果
     */
    int kickUser(long id);


    /**
     * 启用/禁用指定用户的聊天权限
     *
     * @param userId 要被禁止聊天权限的用户id<br>
     * @param isOpen 1:打开聊天 0:关闭聊天<br>
     * @return 设置结果
     */
    int enableChat(long userId, boolean isOpen);

    /**
     * 设置中文字幕开关
     *
     * @param enable true 表示开启字幕，false表示关闭字幕
     * @return ERROR_NO 表示成功；<br>
     * ERROR_INVALID_OP 表示当前会议不需要操作中文字幕；
     */
    int enableMeetingSubtitles(boolean enable);


    /**
     * 关闭字幕
     *
     * @return ERROR_NO s表示成功；<br>
     * ERROR_INVALID_OP 表示当前会议不需要操作中文字幕；
     */
    int closeMeetingSubtitles();

    /**
     * 写字幕
     */
    void writeMeetingSubtitles(MeetingRoomSubtitle text);

    /**
     * 会议室锁定或解除锁定
     * <p>0：会议站锁定</p>
     * <p>1：会议室解除锁定</p>
     *
     * @param lockstate 锁定状态
     * @return 返回值为0表示设置成功；<br>
     * 返回值ERROR_NO 表示操作成功；<br>
     * ERROR_INVALID_ARG 表示参数 lockstate 非法；<br>
     * ERROR_INVALID_OP 表示锁定时已经在锁定状态；<br>
     * ERROR_ROOM_UNLOCK 表示解除锁定时已经在解除锁定状态；<br>
     * ERROR_NO_HOSTPRIVILEGE 表示没有主持权限；<br>
     * ERROR_NONETWORK 表示断网；<br>
     */
    int roomLock(boolean lockstate);


    /**
     * 启用或禁用音量追踪
     * <p>启用或禁用音量追踪</p>
     *
     * @param enable true为启用， false 为禁用
     * @return 设置结果；<br>
     */
    int enableVoiceTrack(boolean enable);


    /**
     * 启动或停用音量激励
     * <p>启动或停用音量激励。</p>
     *
     * @param enable true为启动， false 为停止
     * @return 设置结果；<br>
     */
    int enableVoiceIncentive(boolean enable);

    /**
     * 响应快速点名
     *
     * @param userid 发起快速点名的用户id
     * @param nButettId 需要应答的快速点名事件id（在该快速点名结束时会获得）
     */
    void ackQuickRollCall(long nButettId, long userid, String msg);

    /**
     * Meeting events, such as the room close and conference close named in closeMeeting, reach the
     * client through these listeners.
     */
    void addMeetingModelListener(MeetingModelListener listener);

    /**
     * Remove the listener when leaving the meeting so it does not outlive the screen that owns it.
     */
    void removeMeetingModelListener(MeetingModelListener listener);
}
