/*
 * Pairs a screen share viewer with a presenter driven by resume, pause and screen taps. The viewer
 * toggles a loading dialog and a cover layer, sets the visibility of a SurfaceView it is handed,
 * and updates a whiteboard title.
 */
package com.drabefen.fastmeetingcloud.contract;

import android.view.SurfaceView;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;

public class IShareScreenContract {

    public interface IShareScreenView extends IBaseView<IShareScreenPresenter> {

        void showLoadingDialog();

        void dismissLoadingDialog();

        void setSurfaceView(SurfaceView surfaceView);

        void setObstacleNeedShow(boolean dismissLoadingDialog);

        void setSurfaceViewVisibility(int visible);

        void updateWhiteBoardTitle(String title);
    }

    public interface IShareScreenPresenter extends IBasePresenter{

        void onResume();

        void onPause();

        void onScreenClick();

    }
}
