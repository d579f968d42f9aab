/*
 * Pairs the whiteboard view with its presenter. The presenter loads the whiteboard model, handles
 * clicks, saves a given WhiteBoard and releases the whiteboard permission. It drives the view
 * through loading dialogs, toasts, title updates, whiteboard switches, save-button and obstacle
 * visibility. It can query isHidden to skip work while the view is not shown.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.manager.share.WhiteBoard;

public class IWhiteBoardContract {


    public interface IWhiteBoardView extends IBaseView<IWhiteBoardPresenter> {

        boolean isHidden();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void showToast(String title);

        void refreshWhiteBoardView();

        void updateWhiteBoardTitle(String title);

        void changeWhiteBoard(WhiteBoard whiteBoard);

        void saveButtonVisible();

        void setObstacleNeedShow(boolean show);

        /**
         * 白板图层可见性变化
         * @param visibility view.GONE or View.VISIBLE
         */
        void setWhiteBoardLayoutVisible(int visibility);

    }

    public interface IWhiteBoardPresenter extends IBasePresenter{

        /**
         * Intended as the presenter's first call, before clicks or saves reach a loaded
         * whiteboard.
         */
        void initWhiteBoardModel();

        void onClick();

        void clickSaveWbBtn(WhiteBoard whiteBoard);

        void releaseWbPermission();
    }
}
