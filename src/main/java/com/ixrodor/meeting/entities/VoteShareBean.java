/*
 * Wraps a VoteInfo for sharing; the constructor sets only the vote data type, leaving the id as
 * BaseShareBean gives it.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VoteInfo;

/**
 * Description : 共享投票对象信息
 */

public class VoteShareBean extends BaseShareBean {

    public VoteInfo voteInfo;

    public VoteShareBean() {
        setType(RoomWndState.DataType.DATA_TYPE_VOTE);
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }
}
