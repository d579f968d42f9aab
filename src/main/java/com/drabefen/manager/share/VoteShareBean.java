/*
 * A share entry for a vote, carrying vote data and a numeric id on top of the BaseShareBean
 * fields, each reachable through plain getters and setters.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.VoteInfo;

public class VoteShareBean extends BaseShareBean {
    public VoteInfo voteInfo;
    public long strId;

    public long getStrId() {
        return strId;
    }

    public VoteInfo getVoteInfo() {
        return voteInfo;
    }

    public void setStrId(long strId) {
        this.strId = strId;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }
}
