/*
 * A process-wide singleton keeps the list of known votes and relays vote events between the native
 * meeting layer and UI listeners. Start callbacks add a vote to the list and hand a share bean to
 * one start listener. Close callbacks and closeAllVote remove votes and notify every registered
 * stop listener. Outgoing actions forward to the MeetingRoomConfState, which must be set before
 * any close or result call. activeVote reaches Observable observers on the main thread.
 */
package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.log.Logger;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VoteShareBean;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItem;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.adaptor.VoteOption;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

/**
 * @desc 投票相关的处理，以及投票相关回调。
 */
public class VoteModel extends Observable {

    public static final String TAG = "VoteModel";

    /**
     * Lazily created by getInstance; releaseObj clears it, so the next getInstance builds a fresh
     * object with an empty vote list and no listeners.
     */
    public static VoteModel instance;

    /**
     * 其他人发起投票的监听回调。
     */
    public VoteStartListener voteStartListener;

    /**
     * 包括其他人结束投票或关闭投票。
     */
    public List<VoteStopListener> voteOperationListeners = new ArrayList<>();

    /**
     * 保存所有投票发起与接收的投票内容。
     */
    public ArrayList<VoteInfo> voteInfos = new ArrayList<>();

    public MeetingRoomConfState meetingRoomConfState;

    public static VoteModel getInstance() {
        if (instance == null) {
            synchronized (VoteModel.class) {
                if (instance == null) {
                    instance = new VoteModel();
                }
            }
        }
        return instance;
    }

    public static void releaseObj() {
        if (null != instance) {
            instance = null;
        }
    }

    public void setVoteStartListener(VoteStartListener voteListener) {
        this.voteStartListener = voteListener;
    }

    public interface VoteStartListener {

        /**
         * @param shareBean 其他人发起投票时的回调。
         */
        void onStartCallBack(VoteShareBean shareBean);
    }


    public interface VoteStopListener {

        /**
         * 其他人关闭投票时的回调。
         *
         * @param id
         */
        void onCloseCallBack(long id);

        /**
         * 其他人结束投票是的回调。
         *
         * @param id
         */
        void onStopCallBack(long id);
    }

    public void setVoteStopListener(VoteStopListener listener) {
        // Listeners are only ever added here, never removed, and adding the same listener twice
        // makes it receive each callback twice.
        voteOperationListeners.add(listener);
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * 更新VoteInfo.
     *
     * @param upVoteInfo
     */
    public void updateVoteInfo(VoteInfo upVoteInfo) {
        synchronized (voteInfos) {
            for (VoteInfo voteInfo : voteInfos) {
                if (voteInfo.getVoteId() == upVoteInfo.getVoteId()) {
                    // Removing inside the for-each is only safe because of the break right after;
                    // one more iteration would throw ConcurrentModificationException. The
                    // replacement goes to the end of the list, and a vote ID with no match adds
                    // nothing.
                    voteInfos.remove(voteInfo);
                    voteInfos.add(upVoteInfo);
                    break;
                }
            }
        }
    }

    /**
     * 通过VoteId获取VoteInfo.
     *
     * @param voteId
     * @return
     */
    public VoteInfo findVoteInfoByVoteId(long voteId) {
        // Locks the same list as the writers and returns the first match, or null when the ID is
        // unknown.
        synchronized (voteInfos) {
            for (VoteInfo voteInfo : voteInfos) {
                if (voteInfo.getVoteId() == voteId) {
                    return voteInfo;
                }
            }
            return null;
        }
    }

    public void activeVote(long voteId) {
        if (UiHelper.isUiThread()) {
            // Observable ignores notifyObservers unless setChanged was called first, so both paths
            // set it before passing the vote ID.
            setChanged();
            notifyObservers(voteId);
        } else {
            // Off the UI thread, the notification is posted to the main looper, so observers
            // always run on the main thread.
            new Handler(Looper.getMainLooper()).post(()->{
                setChanged();
                notifyObservers(voteId);
            });
        }
    }

    public void setVoteShowing(long id) {
        ShareBeanManager.setShowById(id);
    }

    /**
     * 关闭所有投票。
     */
    public void closeAllVote() {
        Iterator<VoteInfo> voteInfoIterator = voteInfos.iterator();
        synchronized (voteInfos) {
            while (voteInfoIterator.hasNext()) {
                VoteInfo voteInfo = voteInfoIterator.next();
                // Each vote is closed through the conf state under the local user's ID, then the
                // stop listeners get onCloseCallBack, and only then is the vote removed from the
                // list.
                closeVoteById(UserModel.getInstance().getLocalUser().getUserID(), voteInfo.getVoteId());
                if (!voteOperationListeners.isEmpty()) {
                    for (VoteStopListener l : voteOperationListeners) {
                        l.onCloseCallBack(voteInfo.getVoteId());
                    }
                }
                voteInfoIterator.remove();
            }
        }
    }

    public void closeVoteById(long userId, long voteId) {
        // Throws NullPointerException if setMeetingRoomConfState has not been called.
        meetingRoomConfState.closeVote(userId, voteId);
    }

    public void onBrdVoteResultCallBack(long voteId, VoteInfo voteInfo) {
    }

    public void onStopVoteCallBack(long event, long userId) {
        if (!voteOperationListeners.isEmpty()) {
            for (VoteStopListener l : voteOperationListeners) {
                // The event argument is unused, and listeners receive the userId argument as the
                // id in onStopCallBack.
                l.onStopCallBack(userId);
            }
        }
    }

    public void onCloseVoteCallBack(long event, long voteId) {
        synchronized (voteInfos) {
            Iterator<VoteInfo> voteInfoIterator = voteInfos.iterator();
            while (voteInfoIterator.hasNext()) {
                VoteInfo voteInfo = voteInfoIterator.next();
                if (voteInfo.getVoteId() == voteId) {
                    // Unlike updateVoteInfo there is no break, so every entry with this ID is
                    // removed.
                    voteInfoIterator.remove();
                }
            }
        }
        // Listeners are notified even when no local entry matched the vote ID.
        if (!voteOperationListeners.isEmpty()) {
            for (VoteStopListener l : voteOperationListeners) {
                l.onCloseCallBack(voteId);
            }
        }
    }

    public void onStartVoteCallBack(long from, VoteInfo info) {

        if (info.getVoteId() < 0) {
            /**
             * 小于0时为正数回调到上层
             */
            info.setVoteId(info.getVoteId() + (1l << 32));
        }

        Logger.info(TAG, "srcUserID :" + from);
        Logger.info(TAG, "VoteInfo Name :" + info.getVoteName());
        Logger.info(TAG, "VoteInfo Desc :" + info.getVoteDesc());
        Logger.info(TAG, "VoteInfo userCount :" + info.getAllUserCount());
        Logger.info(TAG, "VoteInfo createId :" + info.getCreateUserId());
        Logger.info(TAG, "VoteInfo minute :" + info.getDurationMinute());
        Logger.info(TAG, "VoteInfo id :" + info.getVoteId());

        for (VoteItem voteItem : info.getVoteItems()) {
            Logger.info(TAG, "VoteInfo voteItem type :" + voteItem.getType());
            Logger.info(TAG, "VoteInfo voteItem content :" + voteItem.getContent());

            for (VoteOption voteOption : voteItem.getOptions()) {
                Logger.info(TAG, "VoteInfo voteOption strText :" + voteOption.getStrText());
                Logger.info(TAG, "VoteInfo voteOption localSel :" + voteOption.isLocalSel());
                Logger.info(TAG, "VoteInfo voteOption votedCount :" + voteOption.getVotedCount());
            }
        }

        synchronized (voteInfos) {
            // Start time is the local arrival time, stamped under the same lock as the insert.
            info.setStartTime(System.currentTimeMillis());
            voteInfos.add(info);
        }

        // 添加共享内容
        VoteShareBean shareBean = new VoteShareBean();
        shareBean.setId(info.getVoteId());
        shareBean.setVoteInfo(info);
        shareBean.setStrId(from);
        shareBean.setTitle(info.getVoteName());
        shareBean.setType(RoomWndState.DataType.DATA_TYPE_VOTE);
        // With no start listener the vote is still stored, but no share bean reaches the UI.
        if (voteStartListener != null) {
            voteStartListener.onStartCallBack(shareBean);
        }
    }

    /**
     * 取消---不唯一。
     *
     * @param voteItemResults
     * @param voteId
     */
    public void startVoting(long destUserId, long from, long voteId, boolean bAnonymous, VoteItemResult[] voteItemResults) {
        // Both branches pass destUserId first and from second to voteResult, so the lookup does
        // not change what is sent.
        VoteInfo voteInfo = findVoteInfoByVoteId(voteId);
        if (voteInfo == null) {
            //自己没发起该投票
            meetingRoomConfState.voteResult(destUserId, from, voteId, bAnonymous, voteItemResults);
        }
        else {
            //自己发起了该投票
            meetingRoomConfState.voteResult(destUserId, from, voteId, bAnonymous, voteItemResults);
        }

    }


    /**
     * 参与他人的投票结果。
     *
     * @param srcUserId       我的userId
     * @param destUserId      其他人的userId
     * @param voteId
     * @param voteItemResults
     */
    public void onVoteResult(long srcUserId, long destUserId, long voteId, boolean bAnonymous, VoteItemResult[] voteItemResults) {
        // srcUserId goes in the first position here, where startVoting puts destUserId.
        meetingRoomConfState.voteResult(srcUserId, destUserId, voteId, bAnonymous, voteItemResults);
    }


}
