/*
 * Pairs a share switcher view, which refreshes its adapter, whiteboards and votes and can ask
 * whether to save a board, with a presenter that selects or closes whiteboards, screen shares,
 * media shares, app shares and votes.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;

public class ISwitchWhiteBoardContract {

    public interface ISwitchWhiteBoardView extends IBaseView<ISwitchWhiteBoardPresenter> {

        void updateAdapterData();

        void showSaveWbDialog(long boardId);

        void setIsAudio(boolean isAudio);

        boolean isHidden();

        void refreshWhiteBoard(long mActiveWhiteBoardId);

        void refreshElectronicVote(long id);
    }

    public interface ISwitchWhiteBoardPresenter extends IBasePresenter {

        void closeWhiteBoard(long whiteBoardId);

        void selectShareScreen();

        void selectMediaShare();

        void selectSendShareScreen();

        void closeAppShare(long appSharerId);

        void selectWhiteBoard(long whiteBoardId);

        /**
         * Both closeWhiteBoard and closeWb take a board id. closeWb also takes isSaveWb, alongside
         * showSaveWbDialog on the view, which receives a board id too.
         */
        void closeWb(boolean isSaveWb, long whiteBoardId);

        void closeMediaShare(int activeViewType);

        void closeVote(int activeViewType);

        void selectElectronicVote(int activeViewType);

        void selectActiveIndex();
    }
}
