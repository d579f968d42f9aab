package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.MeetingRoomSubtitle;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItemResult;

import java.util.List;

/**
 * Meeting level callbacks that cover room, speaker, vote, roll call, kick and cloud record events.
 */
public interface MeetingModelListener {

    /**
     * 会议房间被关闭
     *
     * @param code 关闭原因
     */
    default void onMeetingRoomClosed(int code) {
    }

    /**
     * 用户进入会议
     *
     * @param roomUserIdList 用户列表
     */
    default void onUserEnter(List<Long> roomUserIdList) {
    }

    /**
     * 用户离开会议
     *
     * @param baseUser 离开的用户
     */
    default void onUserLeave(BaseUser baseUser) {
    }

    /**
     * 主演讲者更改
     *
     * @param user 主演讲者信息
     */
    default void onMainSpeakerChanged(BaseUser user) {
    }

    /**
     * 声音激励开启或者关闭
     *
     * @param state 声音激励状态
     */
    default void onVoiceIncentiveStateChanged(boolean state) {
    }

    /**
     * 系统消息提示
     *
     * @param stringId 动态字符ID
     * @param args     动态字符参数
     */
    default void onReceiveSystemMsg(int stringId, String args) {
    }

    /**
     * 弹幕数据通知
     *
     * @param meetingRoomSubtitle 弹幕数据
     */
    default void onReceiveMeetingSubtitles(MeetingRoomSubtitle meetingRoomSubtitle) {
    }

    /**
     * 弹幕关闭通知
     */
    default void onMeetingSubtitlesClose() {
    }

    /**
     * 房间锁定状态改变
     *
     * @param lock 房间锁定
     */
    default void onRoomLockStateChanged(boolean lock) {
    }

    /**
     * 房间名称改变
     *
     * @param newName 新的房间名称
     */
    default void onMeetingRename(String newName) {
    }

    /**
     * 投票开始
     *
     * @param voteId     投票 id
     * @param voteInfo   投票信息
     */
    default void onReceiveVote(long voteId, VoteInfo voteInfo) {
    }

    /**
     * 接收到他人投票选项结果
     *
     * @param voteId      投票 id
     * @param userId      用户 id
     * @param state       用户是否投票
     * @param voteResults 自己所选选项结果
     */
    default void onReceiveVoteResult(long voteId, long userId, boolean state, VoteItemResult[] voteResults) {
    }

    /**
     * 投票结果通报
     *
     * @param voteId     投票 id
     * @param voteResult 投票结果
     */
    default void onBroadcastVoteResult(long voteId, VoteInfo voteResult) {
    }

    /**
     * 投票关闭
     *
     * @param voteId 投票 id
     * @param userId 用户 id
     */
    default void onCloseVote(long voteId, long userId) {
    }

    /**
     * 投票终止
     *
     * @param voteId 投票 id
     * @param userId 用户 id
     */
    default void onStopVote(long voteId, long userId) {
    }

    /**
     * 快速点名开始
     * @param rollCallId 点名 id
     * @param userId     用户 id
     */
    default void onStartQuickRollCall(long rollCallId, String name, long userId) {
    }

    /**
     * 快速点名结束
     * @param rollCallId 点名 id
     * @param userId     用户 id
     */
    default void onStopQuickRollCall(long rollCallId, String userId) {
    }

    /**
     * 被踢出会议
     * @param reason 踢出原因
     */
    default void onUserKicked(long reason) {
    }

    /**
     * 云录制状态改变
     *
     * @param state  云录制状态
     * @param reason 云录制状态改变原因
     */
    default void onCloudRecordStateChanged(boolean state, long reason) {
    }
}
