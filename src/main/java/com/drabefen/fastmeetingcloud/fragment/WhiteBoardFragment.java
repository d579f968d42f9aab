/*
 * Hosts the shared whiteboard canvas inside a fragment. At view creation it builds a
 * MarkZoomWbView, registers it with the robot pen point converter, and routes page changes,
 * save-button clicks and taps to the presenter injected through setPresenter. setPresenter must
 * run before onCreateView, because initValues starts the presenter and initListeners casts it to a
 * page-change callback. The orientation field decides which of the two obstacle image views is
 * shown, unless obstacleNeedShow has been cleared by the audio-only product check or by the
 * presenter. Save-button visibility is recomputed from the role permission each time the
 * presenter, the meeting model listener or a layout visibility change asks for it.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IWhiteBoardContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.robotPen.RobotPenWbPointConverter;
import com.drabefen.manager.share.MarkZoomWbView;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardOperation;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

/**
 * 白板展示Fragment
 */
public class WhiteBoardFragment extends BaseFragment implements IWhiteBoardContract.IWhiteBoardView, View.OnTouchListener, View.OnClickListener, MeetingModel.SaveWhiteBoardListener {
    public static final String TAG = "WhiteBoardFragment";

    @BindView(R.id.tv_title)
    public TextView titleTextView;

    @BindView(R.id.ll_white_board)
    public LinearLayout whiteBoardLinearLayout;

    @BindView(R.id.obstacle_landscape_image_view)
    public ImageView obstacleLandscapeImageView;

    @BindView(R.id.obstacle_portrait_image_view)
    public ImageView obstaclePortraitImageView;

    @BindView(R.id.btn_save_wb)
    public ImageView btnSaveWb;

    @BindView(R.id.rl_white_board)
    public RelativeLayout rootLinearLayout;

    public ProgressDialog loadingDialog;
    public MarkZoomWbView whiteBoardView;

    public IWhiteBoardContract.IWhiteBoardPresenter whiteBoardPresenter;

    /**
     * Position of the last single-finger ACTION_DOWN, or -1 when no tap is pending; onTouch
     * compares ACTION_UP against it.
     */
    public int downX = -1;
    public int downY = -1;

    /**
     * Kept here so setObstacleNeedShow can choose an obstacle view without querying the screen; it
     * stays 0 until initValues runs.
     */
    public int orientation;

    public boolean obstacleNeedShow = true;


    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null root, so layout params declared on the layout's root element are
        // not resolved against the container.
        return inflater.inflate(R.layout.fragment_board, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields must be bound once this returns, because initValues dereferences
        // them.
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        initViews(layout);
        initValues();
        initListeners();
        return layout;
    }

    @Override
    public void initViews(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public void initValues() {
        // 选择相应的默认的画笔和缩放的模式
        whiteBoardLinearLayout.addView(whiteBoardView = new MarkZoomWbView(getContext(), 3), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Gives the converter singleton the view that was just created.
        RobotPenWbPointConverter.getInstance().setWhiteBoardView(whiteBoardView);

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setMessage(getActivity().getString(R.string.hst_waiting));

        // Throws if setPresenter has not been called yet.
        whiteBoardPresenter.start();

        if (MeetingModel.getInstance().getProductType() == MeetingModel.ProductType.PRODUCT_TYPE_AUDIO_ONLY) { // 音频版本不展示多媒体障碍物
            obstacleNeedShow = false;
        }
        // On creation, landscape selects scale mode 1, while a later rotation to landscape selects
        // mode 2 in onConfigurationChanged.
        if (ScreenUtils.isPortrait(getContext())) {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
            WhiteBoardOperation.setScaleMode(0);
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
            }
            WhiteBoardOperation.setScaleMode(1);
        }
        // Both obstacle views are sized now, whatever the current orientation, so a rotation only
        // has to toggle visibility. The landscape view takes element 0 as its width, and the
        // portrait view takes element 1 as its height.
        int[] moreVideoObstacleLandSace = VideoHelper.getSmallVideoBlockByOrientation(getContext(), false);
        ViewGroup.LayoutParams linearParams = obstacleLandscapeImageView.getLayoutParams(); //取横屏障碍物控件当前的布局参数
        linearParams.width = moreVideoObstacleLandSace[0];
        obstacleLandscapeImageView.setLayoutParams(linearParams); //使设置好的布局参数应用到横屏障碍物控件

        int[] moreVideoObstaclePortrait = VideoHelper.getSmallVideoBlockByOrientation(getContext(), true);
        ViewGroup.LayoutParams linearParamsPortrait = obstaclePortraitImageView.getLayoutParams(); //取竖屏障碍物控件当前的布局参数
        linearParamsPortrait.height = moreVideoObstaclePortrait[1];
        obstaclePortraitImageView.setLayoutParams(linearParamsPortrait); //使设置好的布局参数应用到竖屏障碍物控件
    }

    @Override
    public void initListeners() {
        // The presenter must also implement WhiteBoardView.ChangePageCallback, or this cast throws
        // ClassCastException.
        whiteBoardView.addChangePageCallback((WhiteBoardView.ChangePageCallback) whiteBoardPresenter);
        whiteBoardView.setOnTouchListener(whiteBoardView);
        // Touches on the root layout and on the fragment's root view (set in initViews) both reach
        // onTouch for tap detection.
        rootLinearLayout.setOnTouchListener(this);
        btnSaveWb.setOnClickListener(this);
        MeetingModel.getInstance().setSaveWhiteBoardListener(this);

    }

    /**
     * 调用横竖屏切换后的相关逻辑
     *
     * @param newConfig 新的配置，orientation 为 <code>ORIENTATION_PORTRAIT</code> (value
     *                  1) 或 <code>ORIENTATION_LANDSCAPE</code> (value 2).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any value other than portrait, including undefined, takes the landscape branch. Only
        // portrait resets the offset mode to 0; landscape leaves the offset mode as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            obstacleLandscapeImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
            orientation = Configuration.ORIENTATION_PORTRAIT;
            WhiteBoardOperation.setScaleMode(0);
            WhiteBoardOperation.setOffsetMode(0);

        } else {
            obstaclePortraitImageView.setVisibility(View.GONE);
            if (obstacleNeedShow) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);

            }
            orientation = Configuration.ORIENTATION_LANDSCAPE;
            WhiteBoardOperation.setScaleMode(2);
        }
    }

    @Override
    public void changeWhiteBoard(WhiteBoard whiteBoard) {
        // A null board becomes an empty WhiteBoard, so the view never receives null.
        whiteBoard = whiteBoard != null ? whiteBoard : new WhiteBoard();

        whiteBoardView.setWhiteBoard(whiteBoard);
    }

    @Override
    public void refreshWhiteBoardView() {
        whiteBoardView.invalidate();
        // The presenter's permission is released 50 ms later on the main thread, after the redraw
        // has been requested.
        HandlerUtils.postDelayedToMain(() -> whiteBoardPresenter.releaseWbPermission(), 50L);
    }

    @Override
    public void updateWhiteBoardTitle(final String title) {
        if (titleTextView == null) {
            // Posts itself again every 200 ms until titleTextView has been bound.
            HandlerUtils.postDelayedToMain(() -> updateWhiteBoardTitle(title), 200L);
        } else
            titleTextView.setText(title);
    }

    @Override
    public void setWhiteBoardLayoutVisible(final int visibility) {
        if (whiteBoardLinearLayout == null) {
            // Same retry, but new Handler() binds to the calling thread's Looper, so the caller
            // must be on a thread that has one.
            new Handler().postDelayed(() -> {
                setWhiteBoardLayoutVisible(visibility);
            }, 200);
        } else {
            whiteBoardLinearLayout.setVisibility(visibility);
            // The save button follows the layout's visibility only when the role allows saving;
            // otherwise it stays gone.
            if (RolePermissionUtil.getInstance().share_saveWhiteBoard()) {
                btnSaveWb.setVisibility(visibility);
            } else {
                btnSaveWb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showToast(String content) {
        ToastUtils.shortToast(getContext(), content);
    }

    @Override
    public void saveButtonVisible() {
        if (RolePermissionUtil.getInstance().share_saveWhiteBoard()) {
            btnSaveWb.setVisibility(View.VISIBLE);
        } else {
            btnSaveWb.setVisibility(View.GONE);
        }
    }

    /**
     * fragment显示或隐藏状态改变时调用此方法。
     *
     * @param hidden hidden as boolean
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (whiteBoardLinearLayout != null) {
                whiteBoardView.invalidate();
            }
        } else {
            // Hiding the fragment also closes any loading dialog that is still open.
            dismissLoadingDialog();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Shows only while the activity is active and the dialog is not already showing; any
        // exception from show is logged and swallowed.
        if (UiHelper.isActivityActive(getActivity()) && !loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {

                Logger.error(TAG, "show dialog error");
            }
        }
    }

    @Override
    public void setObstacleNeedShow(boolean needShow) {
        obstacleNeedShow = needShow;
        if (!obstacleNeedShow) {
            obstaclePortraitImageView.setVisibility(View.GONE);
            obstacleLandscapeImageView.setVisibility(View.GONE);
        } else {
            // Any value other than landscape is treated as portrait, including 0 before initValues
            // has run.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                obstacleLandscapeImageView.setVisibility(View.VISIBLE);
                obstaclePortraitImageView.setVisibility(View.GONE);
            } else {
                obstacleLandscapeImageView.setVisibility(View.GONE);
                obstaclePortraitImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Null before initValues runs, so the fragment can be hidden before creation without
        // failing.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        whiteBoardPresenter.onStop();
    }

    @Override
    public void onClick(View view) {
        // btnSaveWb is the only view given this listener, so every click is treated as a save of
        // the board currently shown.
        whiteBoardPresenter.clickSaveWbBtn(whiteBoardView.getWhiteBoard());
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // For single-pointer events both values are equal. For example, an up event gives 1 & 1 =
        // 1 (ACTION_UP), and a down event gives 0 (ACTION_DOWN).
        switch (motionEvent.getAction() & motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // A tap needs a positive down position and an up within 6 px on each axis. For
                // example, a down at (100,200) and an up at (104,197) give diffs of 4 and 3, so
                // onClick runs. An up at (107,200) does not trigger it, and because downX is kept,
                // a later up near (100,200) can still count.
                if (downX > 0 && downY > 0 && (Math.abs(downX - motionEvent.getX()) < 6) &&
                        (Math.abs(downY - motionEvent.getY()) < 6)) {
                    whiteBoardPresenter.onClick();
                    downX = -1;
                    downY = -1;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A down with more than one pointer cancels any pending tap.
                if (motionEvent.getPointerCount() > 1) { // 双指操作不作为点击事件
                    downX = -1;
                    downY = -1;
                    break;
                }
                downX = (int) motionEvent.getX();
                downY = (int) motionEvent.getY();
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * MeetingModel.SaveWhiteBoardListener回调
     *
     * @param isEnable true 可以保存白板
     *                 false 不可以保存白板
     */
    @Override
    public void onUserSaveWhiteBoard(boolean isEnable) {
        // Skips the callback when the views are not bound, before binding or after unbind.
        if (btnSaveWb == null) {
            return;
        }
        // The flag is stored in the model; the visibility below depends only on board emptiness
        // and the role permission.
        MeetingModel.getInstance().setEnableSaveWb(isEnable);
        if (WhiteBoardManager.isEmpty()) {
            btnSaveWb.setVisibility(View.GONE);
        } else {
            if (RolePermissionUtil.getInstance().share_saveWhiteBoard()) {
                btnSaveWb.setVisibility(View.VISIBLE);
            } else {
                btnSaveWb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPresenter(IWhiteBoardContract.IWhiteBoardPresenter presenter) {
        whiteBoardPresenter = presenter;
        // The presenter's model is initialised on injection, before any view exists.
        whiteBoardPresenter.initWhiteBoardModel();
    }
}
