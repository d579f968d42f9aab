package com.drabefen.fastmeetingcloud.notify;

import com.drabefen.fastmeetingcloud.contract.IMediaShareContract;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

/**
 * 媒体共享视频的渲染通知；首帧渲染后通知 presenter 隐藏加载框
 */
public class RenderNotify implements VideoRenderNotify {

    public static final String TAG = "RenderNotify";

    /**
     * Tells the windows apart in the log: 2 is the media share window, 3 the switch list's thumbnail.
     */
    public final int windowType;

    public IMediaShareContract.IMediaSharePresenter mediaSharePresenter;

    public RenderNotify(int windowType) {
        this.windowType = windowType;
    }

    public void setMediaSharePresenter(IMediaShareContract.IMediaSharePresenter mediaSharePresenter) {
        this.mediaSharePresenter = mediaSharePresenter;
    }

    @Override
    public void onVideoRenderNotify(int type, long userId, long mediaId) {
        Logger.info(TAG, "window " + windowType + " render notify " + type + " user " + userId);
        // Native render notices can come on any thread; the presenter touches views.
        HandlerUtils.postToMain(() -> {
            if (mediaSharePresenter != null) {
                mediaSharePresenter.notifyLoadingFinishByUserID(userId, mediaId);
            }
        });
    }
}
