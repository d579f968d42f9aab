/*
 * Shows a shared media stream inside a fragment and acts as the view half of a presenter contract.
 * The presenter is injected through setPresenter, started from initValues and stopped in
 * onDestroyView, and it calls back into setIsAudio, setPauseState, setObstacleNeedShow,
 * setSurfaceViewVisible and the loading-dialog methods. onCreateView runs initViews, then
 * initValues, then initListeners. That order means the MediaShareView exists before the presenter
 * starts. Orientation and obstacleNeedShow together decide which of the two obstacle overlays is
 * visible, and touches on the root view become presenter clicks when they stay within a small
 * distance.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IMediaShareContract;
import com.drabefen.log.Logger;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.MediaShareView;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.List;

public class MediaShareFragment extends BaseFragment implements IMediaShareContract.IMediaShareView, View.OnTouchListener {

    @BindView(R2.id.default_background_image_view)
    public ImageView defaultBackgroundImageView;

    @BindView(R2.id.media_share_layout)
    public RelativeLayout mediaShareLayout;
    @BindView(R2.id.pause_image_view)
    public ImageView pauseImageView;

    @BindView(R2.id.obstacle_landscape_image_view)
    public ImageView obstacleLandscapeImageView;

    @BindView(R2.id.obstacle_portrait_image_view)
    public ImageView obstaclePortraitImageView;

    /**
     * Remembers whether an obstacle overlay is wanted, so orientation changes can restore the
     * right one; it starts true, so an overlay shows until the presenter turns it off.
     */
    public boolean obstacleNeedShow = true;

    /**
     * Created in code rather than from the layout; it stays null until initViews runs, which is
     * why several callbacks check it first.
     */
    public MediaShareView surfaceView;

    public IMediaShareContract.IMediaSharePresenter mediaSharePresenter;

    /**
     * Position of the last ACTION_DOWN, truncated to whole pixels and compared on ACTION_UP to
     * tell a tap from a drag.
     */
    public int startX = 0;
    public int startY = 0;

    public ProgressDialog loadingDialog;

    /**
     * Holds either Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, as last set by
     * initValues or onConfigurationChanged; setObstacleNeedShow uses it to choose which overlay to
     * show.
     */
    public int orientation;

    @Override
    public void initListeners() {
    }

    @Override
    public void initValues() {
        // mediaSharePresenter must already be set through setPresenter, because it is dereferenced
        // here without a check.
        mediaSharePresenter.start();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.hst_waiting));

        // Only the overlay for the current orientation can become visible, and only if
        // obstacleNeedShow is still set.
        if (ScreenUtils.isPortrait(getContext())) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews(View view) {
        RelativeLayout layout = view.findViewById(R.id.media_share_layout);
        // The view is given the audio and media placeholder drawables and starts GONE, so it only
        // appears once the presenter or onHiddenChanged makes it visible.
        surfaceView = new MediaShareView(getContext(), R.drawable.hst_default_audio, R.drawable.hst_default_media);
        layout.addView(surfaceView);

        // getLayoutParams is read after addView, because adding to the RelativeLayout is what
        // supplies default params that can then be widened to fill the parent.
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(params);
        surfaceView.setVisibility(View.GONE);

        // Listens on the fragment's root view, so taps anywhere in it reach onTouch.
        view.setOnTouchListener(this);
    }

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        View view;
        // Phones get fragment_media and other devices get fragment_media_land; the layout is
        // inflated without a parent, so no parent layout params are applied to it.
        if (ScreenUtils.isPhone()) {
            view = inflater.inflate(R.layout.fragment_media, null);
        } else {
            view = inflater.inflate(R.layout.fragment_media_land, null);
        }
        return view;
    }

    @Override
    public void dismissLoadingDialog() {
        // Relies on initValues having created loadingDialog.
        loadingDialog.dismiss();
    }

    @Override
    public MediaShareView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the overlay choice from initValues for the new orientation and stores the
        // orientation for later calls to setObstacleNeedShow.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
            orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            }
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        initValues();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter together with the view; the touch listener is removed from
        // surfaceView.
        mediaSharePresenter.onStop();
        if (surfaceView != null) {
            surfaceView.setOnTouchListener(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (surfaceView == null) {
            return;
        }
        if (hidden) {
            surfaceView.setVisibility(View.GONE);
        } else {
            // On becoming visible again, the surface is shown only if ShareBeanManager still holds
            // media-share entries; otherwise it stays hidden.
            List<BaseShareBean> shareBeans = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
            // 如果没有数据的话就不显示
            if (shareBeans != null && shareBeans.size() > 0) {
                surfaceView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking removes the pointer-index bits, so multi-touch variants of down and up reduce to
        // their base action.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) motionEvent.getX();
                startY = (int) motionEvent.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap requires both axes to move less than 12 px: a down at (100, 200) and an up
                // at (108, 195) gives 8 and 5 and triggers onClick, while an up at (115, 200)
                // gives 15 and does not.
                if (Math.abs(startX - motionEvent.getX()) < 12
                        && Math.abs(startY - motionEvent.getY()) < 12) {
                    mediaSharePresenter.onClick();
                }
                break;
            default:
                break;
        }
        // Every event is consumed, including ACTION_DOWN, which is needed for the matching
        // ACTION_UP to be delivered to this listener.
        return true;
    }

    @Override
    public void setIsAudio(boolean isAudio) {
        // Uses surfaceView without a null check, so it must not be called before initViews.
        surfaceView.setIsAudio(isAudio);
        if (isAudio) {
            defaultBackgroundImageView.setImageResource(R.drawable.hst_default_audio);
        } else {
            defaultBackgroundImageView.setImageResource(R.drawable.hst_default_media);
        }
    }

    @Override
    public void setObstacleNeedShow(boolean isShow) {
        this.obstacleNeedShow = isShow;
        if (!isShow) {
            obstaclePortraitImageView.setVisibility(View.GONE);
            obstacleLandscapeImageView.setVisibility(View.GONE);
            return;
        }

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            obstaclePortraitImageView.setVisibility(View.GONE);
        } else {
            obstacleLandscapeImageView.setVisibility(View.GONE);
            obstaclePortraitImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPauseState(boolean isShow) {
        if (pauseImageView == null) {
            return;
        }
        if (isShow) {
            // Brings the pause icon above its siblings, including the MediaShareView added in
            // initViews, before it is made visible.
            mediaShareLayout.bringChildToFront(pauseImageView);
            pauseImageView.setVisibility(View.VISIBLE);
        } else {
            pauseImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSurfaceViewVisible(int visibility) {
        if (surfaceView == null) {
            return;
        }
        surfaceView.setVisibility(visibility);
    }

    @Override
    public void showLoadingDialog() {
        // No dialog is shown for an activity that UiHelper reports as inactive, and an already
        // visible dialog is not shown again.
        if (!UiHelper.isActivityActive(getActivity())) {
            return;
        }

        if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                // A failure while showing the dialog is only logged, so the fragment continues
                // without it.
                Logger.error("MeetingActivity", "show dialog error");
            }
        }
    }

    @Override
    public void setPresenter(IMediaShareContract.IMediaSharePresenter presenter) {
        this.mediaSharePresenter = presenter;
    }
}
