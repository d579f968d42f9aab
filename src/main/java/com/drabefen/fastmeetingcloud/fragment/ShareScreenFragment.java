/*
 * Hosts a shared-screen SurfaceView that the presenter hands in. It also shows a waiting dialog
 * and lays an obstacle image over the view, one image for portrait and one for landscape.
 * onCreateView runs initViews, initValues and initListeners in that order, and initValues starts
 * the presenter, so setPresenter must be called before the view is created. The presenter receives
 * the pause, resume and stop callbacks, plus a click when a touch moves less than THRESHOLD pixels
 * between down and up. The orientation field and the obstacleNeedShow flag together pick which
 * obstacle image is visible; initValues, onConfigurationChanged and setObstacleNeedShow keep them
 * in step.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IShareScreenContract;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class ShareScreenFragment extends BaseFragment implements IShareScreenContract.IShareScreenView, View.OnTouchListener {

    /**
     * Must be set through setPresenter before onCreateView, because initValues calls start on it.
     */
    public IShareScreenContract.IShareScreenPresenter shareScreenPresenter;
    /**
     * Null until setSurfaceView adds a view, and set back to null in onDestroyView; while it is
     * null, onHiddenChanged and setSurfaceViewVisibility return without doing anything.
     */
    public SurfaceView surfaceView;
    // Maximum finger movement (px) for a touch to count as a click
    private final static int THRESHOLD = 12;
    public ProgressDialog loadingDialog;
    /**
     * Touch-down position, truncated to int; onTouch compares the up position against it.
     */
    public int startX;
    public int startY;

    @BindView(R.id.share_screen_layout)
    public RelativeLayout shareScreenLayout;
    @BindView(R.id.default_background_image_view)
    public ImageView defaultBackgroundImageView;
    @BindView(R.id.obstacle_landscape_image_view)
    public ImageView obstacleLandscapeImageView;
    @BindView(R.id.obstacle_portrait_image_view)
    public ImageView obstaclePortraitImageView;

    /**
     * Holds ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE; setObstacleNeedShow treats any value
     * other than landscape as portrait.
     */
    public int orientation;
    /**
     * Starts as true, so the obstacle image for the current orientation is shown until
     * setObstacleNeedShow(false) is called.
     */
    public boolean obstacleNeedShow = true;

    @Override
    public void initValues() {
        // Orientation is read from the current screen. The other orientation's obstacle image is
        // always hidden, but the matching one is only made visible when obstacleNeedShow is true;
        // otherwise it keeps its layout visibility.
        shareScreenPresenter.start();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.hst_waiting));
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
    public void initListeners() {

    }

    @Override
    public void initViews(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        View layout;
        // Phones get fragment_share and other devices get fragment_share_land; both are inflated
        // with no parent, so the root's layout_ attributes are not applied against container.
        if (ScreenUtils.isPhone()) {
            layout = inflater.inflate(R.layout.fragment_share, null);
        } else {
            layout = inflater.inflate(R.layout.fragment_share_land, null);
        }
        return layout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, takes the landscape branch.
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
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after the base class has built the layout, because initValues changes the
        // visibility of the bound obstacle image views.
        initViews(layout);
        initValues();
        initListeners();

        return layout;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the surface reference after stopping the presenter, so later hide and visibility
        // calls do nothing.
        shareScreenPresenter.onStop();
        surfaceView = null;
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
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    public void onPause() {
        // The presenter is paused before super.onPause and resumed after super.onResume.
        shareScreenPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        shareScreenPresenter.onResume();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking removes the pointer index, so secondary-pointer events match neither case and
        // are ignored.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) motionEvent.getX();
                startY = (int) motionEvent.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Example: down at (100,200) and up at (110,195) gives moves of 10 and 5, both
                // under 12, so it counts as a click; an up at (112,200) moves 12 and does not.
                if (Math.abs(startX - motionEvent.getX()) < THRESHOLD
                    && Math.abs(startY - motionEvent.getY()) < THRESHOLD) {
                    shareScreenPresenter.onScreenClick();
                }

                break;
        }
        // Every event is consumed, so the view keeps receiving the events of the gesture through
        // to ACTION_UP.
        return true;
    }

    @Override
    public void setPresenter(IShareScreenContract.IShareScreenPresenter presenter) {
        this.shareScreenPresenter = presenter;
    }

    @Override
    public void setSurfaceView(SurfaceView sf) {
        // Re-attach if already in this layout; skip if attached elsewhere
        if (shareScreenLayout == sf.getParent()) {
            shareScreenLayout.removeView(sf);
        } else if (sf.getParent() == null) {

        } else {
            return;
        }


        // After the parent check, sf is added as the last child of shareScreenLayout and becomes
        // the view that the hide and visibility calls act on.
        if (this.surfaceView != null) {
            this.surfaceView = sf;
            shareScreenLayout.addView(sf);
        } else {
            this.surfaceView = sf;
            shareScreenLayout.addView(sf);
        }
    }

    @Override
    public void updateWhiteBoardTitle(String title) {

    }

    @Override
    public void setSurfaceViewVisibility(int vi) {
        if (surfaceView == null) {
            return;
        }
        // vi goes straight to View.setVisibility, so it is expected to be VISIBLE, INVISIBLE or
        // GONE.
        surfaceView.setVisibility(vi);
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is shown only while the activity is active and only if it is not already
        // showing; any exception from show is logged under the tag "MeetingActivity" and
        // swallowed.
        if (!UiHelper.isActivityActive(getActivity())) {

        } else if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                Logger.error("MeetingActivity", "show dialog error");
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // loadingDialog is created in initValues, so this relies on onCreateView having run.
        loadingDialog.dismiss();
    }

    @Override
    public void setObstacleNeedShow(boolean obstacleNeedShow) {
        // Stores the flag and applies it at once: false hides both images, and true shows only the
        // image that matches the stored orientation.
        this.obstacleNeedShow = obstacleNeedShow;
        if (!obstacleNeedShow) {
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
}
