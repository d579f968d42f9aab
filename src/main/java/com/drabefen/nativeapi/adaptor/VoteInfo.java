/*
 * Describes one vote: its id, name, description, creator, start time, duration, user count, a few
 * boolean flags and the array of VoteItem questions. Every field is public, and each getter or
 * setter only reads or writes its field, so direct access and accessors see the same state.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Arrays;
import java.util.List;

public class VoteInfo {
    /**
     * Starts false, so a new object reports no vote until setVote(true) is called.
     */
    public boolean isVote = false;
    public long voteId;
    public String voteDesc;
    public long createUserId;
    public long startTime;
    public long durationMinute;
    public long allUserCount;
    public boolean isGiveUp;
    public boolean rememNameVote;
    public String voteName;
    public VoteItem[] voteItems;

    public long getAllUserCount() {
        return allUserCount;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public long getDurationMinute() {
        return durationMinute;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVoteDesc() {
        return voteDesc;
    }

    public long getVoteId() {
        return voteId;
    }

    /**
     * Returns the field itself, not a copy, so changes to the returned array show in this object.
     */
    public VoteItem[] getVoteItemArray() {
        return voteItems;
    }

    /**
     * Wraps voteItems in a fixed-size list backed by the same array: set() writes through to
     * voteItems, add() or remove() throw UnsupportedOperationException, and a null voteItems
     * throws NullPointerException.
     */
    public List<VoteItem> getVoteItems() {
        return Arrays.asList(voteItems);
    }

    public String getVoteName() {
        return voteName;
    }

    public boolean isGiveUp() {
        return isGiveUp;
    }

    public boolean isRememNameVote() {
        return rememNameVote;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setAllUserCount(long allUserCount) {
        this.allUserCount = allUserCount;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setDurationMinute(long durationMinute) {
        this.durationMinute = durationMinute;
    }

    public void setGiveUp(boolean giveUp) {
        isGiveUp = giveUp;
    }

    public void setRememNameVote(boolean rememNameVote) {
        this.rememNameVote = rememNameVote;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVote(boolean vote) {
        isVote = vote;
    }

    public void setVoteDesc(String voteDesc) {
        this.voteDesc = voteDesc;
    }

    public void setVoteId(long voteId) {
        this.voteId = voteId;
    }

    public void setVoteItems(VoteItem[] voteItems) {
        this.voteItems = voteItems;
    }

    public void setVoteName(String voteName) {
        this.voteName = voteName;
    }
}
