/*
 * Pairs a media share view with a presenter that handles clicks and is told when a user's file, by
 * user id and file id, has finished loading. The view toggles a loading dialog, a cover layer, and
 * the visibility of the MediaShareView surface, and sets audio and pause states.
 */
package com.drabefen.fastmeetingcloud.contract;

import com.drabefen.fastmeetingcloud.base.IBasePresenter;
import com.drabefen.fastmeetingcloud.base.IBaseView;
import com.drabefen.manager.share.MediaShareView;

public class IMediaShareContract {

    public interface IMediaShareView extends IBaseView<IMediaSharePresenter> {

        void showLoadingDialog();

        void dismissLoadingDialog();

        void setObstacleNeedShow(boolean isShow);

        void setSurfaceViewVisible(int visibility);

        MediaShareView getSurfaceView();

        void setIsAudio(boolean isAudio);

        void setPauseState(boolean isFishPauseOrFastAudio);
    }

    public interface IMediaSharePresenter extends IBasePresenter {

        void onClick();

        void notifyLoadingFinishByUserID(long userId, long fileId);

    }
}
