package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.SessionState;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VoteInfo;

/**
 * Internal side of the share model, which the meeting core uses to push session, share tab, media,
 * vnc and vote changes.
 */
public interface IShareModelInner extends IShareModel {
    /**
     * Session state changes reach the share model through this method as well as through the
     * connect state listener.
     */
    void onSessionStateChanged(SessionState state);

    /**
     * 获取第一个共享类型对应的 shareId 而非 blockId
     */
    long getFirstShareIdByType(RoomWndState.DataType dataType);

    /**
     * 获取共享的数据块
     */
    RoomWndState.DataBlock[] getShareDataBlock();

    /**
     * 设置白板文件存储路径
     *
     * @param whiteBoardFolderPath 白板文件存储路径
     */
    void setWhiteBoardFolderPath(String whiteBoardFolderPath);

    /**
     * 媒体共享状态改变
     *
     * @param userInfo Media用户信息
     */
    void updateMediaShareState(BaseUser userInfo);

    /**
     * vnc共享状态改变
     *
     * @param baseUser vnc共享用户
     */
    void updateVncShareState(BaseUser baseUser);

    /**
     * vnc共享声音
     *
     * @param baseUser vnc共享用户
     */
    void updateVncShareAudioState(BaseUser baseUser);

    /**
     * 共享 tab 发生改变
     *
     * @param dataBlockId 改变的共享 tab 的 id
     */
    void onShareTabSwitched(long dataBlockId);

    /**
     * 开始投票
     */
    void onVoteStarted(long voteId, VoteInfo voteInfo);

    /**
     * There are two overloads of onVoteClosed, one with the closing user's id and one without, and
     * implementations must handle both.
     */
    void onVoteClosed(long voteId, long userId);

    void onVoteStopped(long voteId, long userId);

    void onVoteClosed(long voteId);
}
