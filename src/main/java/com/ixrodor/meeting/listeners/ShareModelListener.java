package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.WhiteBoard;

/**
 * 共享监听
 */
public interface ShareModelListener {

    /**
     * These values are passed as the changeType of onShareTabChanged.
     */
    int SHARE_ADD = 20001;
    int SHARE_REMOVE = 20002;
    int SHARE_ACTIVE = 20003;

    /**
     * 共享 Tab 更改监听
     *
     * @param changeType 改变的类型，添加/激活/移除
     */
    default void onShareTabChanged(int changeType, BaseShareBean shareBean) {
    }

    /**
     * 白板
     * <p>
     * 添加或删除收到该回调
     *
     * @param whiteBoard 白板信息
     */
    default void onWhiteBoardChanged(WhiteBoard whiteBoard) {
    }

    /**
     * 通知 Ui 需要再进行刷新
     */
    default void againInvalidate() {
    }

    /**
     * 没有共享 tab 回调
     */
    default void onNoSharing() {
    }

    /**
     * 白板状态变化回调
     *
     * @param whiteBoard 白板
     * @param state      白板状态
     */
    default void onWhiteBoardStateChanged(WhiteBoard whiteBoard, int state) {
    }

    /**
     * 自己共享的 Vnc 发送状态更改
     *
     * @param vncShareBean     vnc share bean
     * @param receivingClients 正在接收 Vnc 的客户数量
     */
    default void onVncSendStateChanged(BaseShareBean vncShareBean, int receivingClients) {
    }

    /**
     * Vnc 接收状态更该
     *
     * @param shareBean 共享数据
     * @param state     状态
     */
    default void onVncReceivingStateChanged(BaseShareBean shareBean, int state) {
    }

    /**
     * 投票状态变化
     */
    default void onVoteChanged(int voteState, BaseShareBean shareBean) {
    }

    /**
     * The state argument reports the local user's receiving status for the shared media.
     */
    default void onMediaShareReceivingStatusChanged(BaseShareBean shareBean, int state) {
    }

}
