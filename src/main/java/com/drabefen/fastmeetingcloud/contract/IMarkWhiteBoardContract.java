/*
 * Pairs a whiteboard annotation view, which can redraw, switch drawing off or on through stopDraw
 * and report whether it is hidden, with a presenter that supplies the WhiteBoard it draws on.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.manager.share.WhiteBoard;

public class IMarkWhiteBoardContract {

    public interface IMarkWhiteBoardView extends IBaseView<IMarkWhiteBoardPresenter> {

        void refreshWhiteBoardView();

        void stopDraw(boolean isStop);

        boolean isHidden();

    }

    public interface IMarkWhiteBoardPresenter extends IBasePresenter {

        WhiteBoard getWhiteBoard();
    }
}
