/*
 * Pairs the vote screen's presenter with the view it drives. The presenter takes VoteInfo to
 * start, update, check and send a vote, plus give-up, hide, back and click events. It answers
 * through the view's calls to refresh data, show or hide parts, enable voting, show a selection
 * tip and show time text.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.nativeapi.adaptor.VoteInfo;

public interface IVoteContract {

    interface IVotePresent extends IBasePresenter {
        /**
         * Carries the VoteInfo holding the user's choices, which the presenter then submits.
         */
        void sendVoteResult(VoteInfo voteInfo);

        void checkVote(VoteInfo voteInfo);

        void initVoteInfo(VoteInfo voteInfo);

        void updateVoteInfo(VoteInfo voteInfo);

        void giveUpVote();

        void onViewHidden(boolean hidden);

        void onBack();

        void onClick();
    }

    interface IVoteView extends IBaseView<IVotePresent> {
        void refreshVoteData(VoteInfo voteInfo);

        void showAllView();

        void hideAllView();

        void showOverButtonView();

        void setVoteEnable(boolean enable);

        void showSelectTip();

        void refreshTime(final String second);

        void setObstacleNeedShow(boolean show);
    }
}
