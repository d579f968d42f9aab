/*
 * Internal vote model with a single call that activates voting.
 */
package com.ixrodor.meeting.interfaces.internal;

public interface IVoteModelInner {
    /**
     * 激活投票
     */
    void activeVote();
}
