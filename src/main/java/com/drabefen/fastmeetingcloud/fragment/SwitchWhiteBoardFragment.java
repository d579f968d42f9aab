/*
 * Shows a grid of thumbnails for the current shares listed by ShareBeanManager (whiteboards,
 * screen shares, media shares and votes) and lets the user switch to one or close it. The
 * presenter given through setPresenter does the work: it is started in onStart, stopped in
 * onDestroyView, and calls back into refreshWhiteBoard, updateAdapterData and showSaveWbDialog.
 * CustomAdapter calls setView for each cell, which rebuilds the thumbnail content by share type. A
 * touch on a thumbnail first asks OperateRightModel for broadcast-layout rights, then tells the
 * presenter on the main thread which share was picked. setPresenter must run before onStart or any
 * click, since the presenter is used without a null check.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.ISwitchWhiteBoardContract;
import com.drabefen.fastmeetingcloud.dialog.SaveWbDialog;
import com.drabefen.fastmeetingcloud.dialog.StandardDialog;
import com.drabefen.fastmeetingcloud.notify.RenderNotify;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.ShareScreenView;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.OperateRightModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.MediaShareView;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoard;
import com.drabefen.manager.share.WhiteBoardView;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class SwitchWhiteBoardFragment extends BaseFragment implements ISwitchWhiteBoardContract.ISwitchWhiteBoardView, View.OnClickListener, CustomAdapter.LayoutView {

    @BindView(R.id.gv_list)
    public GridView whiteBoardGridView;
    @BindView(R.id.btn_complete)
    public Button completeButton;
    @BindView(R.id.switch_tool_bar)
    public Toolbar switchToolBar;
    public CustomAdapter<BaseShareBean> adapter;
    public ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter switchWhiteBoardPresenter;
    @BindView(R.id.ll_no_share_data)
    public LinearLayout noShareDataLinearLayout;

    /**
     * Read by setView when it builds a media thumbnail, and passed to that MediaShareView.
     */
    public boolean isAudio = false;
    public boolean isShareScreenFragment = false;

    /**
     * These hold the most recently built screen-share and media thumbnail views, or null; setView
     * and onHiddenChanged drop them when their share type is gone or the fragment is hidden.
     */
    public ShareScreenView shareScreenView = null;
    public MediaShareView mediaSurfaceView = null;

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        // Below Android O (API 26) activity_switch is used, otherwise activity_switch8. Inflating
        // with a null parent means the root's XML layout params are not resolved against a parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return inflater.inflate(R.layout.activity_switch, null);
        } else {
            return inflater.inflate(R.layout.activity_switch8, null);
        }
    }

    @Override
    public void initViews(View layout) {
        // The toolbar is only resized here on phones, but onConfigurationChanged resizes it on
        // every device.
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
        adaptVerticalAndHorizontal();
    }

    /**
     * Portrait uses 20dp column spacing and paddingMid_18 side padding, landscape uses 40dp and
     * padding_56; the top padding is always paddingMid and the bottom is 0. Also rerun on
     * configuration changes.
     */
    private void adaptVerticalAndHorizontal() {
        if (ScreenUtils.isPortrait(getContext())) {
            whiteBoardGridView.setHorizontalSpacing(DensityUtil.dp2pxOver(getContext(), 20));
            whiteBoardGridView.setPadding((int) getResources().getDimension(R.dimen.paddingMid_18),
                    (int) getResources().getDimension(R.dimen.paddingMid), (int) getResources().getDimension(R.dimen.paddingMid_18), 0);
        } else {
            whiteBoardGridView.setHorizontalSpacing(DensityUtil.dp2pxOver(getContext(), 40));
            whiteBoardGridView.setPadding((int) getResources().getDimension(R.dimen.padding_56),
                    (int) getResources().getDimension(R.dimen.paddingMid), (int) getResources().getDimension(R.dimen.padding_56), 0);
        }
    }

    @Override
    public void initValues() {

        // The adapter starts from the current bean list, and setLayoutView makes it call setView
        // back for every cell; updateAdapterData later replaces that list.
        adapter = new CustomAdapter<>(ShareBeanManager.getBeans());
        whiteBoardGridView.setAdapter(adapter);
        adapter.setLayoutView(this);
    }

    @Override
    public void initListeners() {
        completeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The hide event is posted before the presenter applies the active selection.
        if (v.getId() == R.id.btn_complete) {
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT, EventBus.getDefault());
            switchWhiteBoardPresenter.selectActiveIndex();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        switchWhiteBoardPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        switchWhiteBoardPresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the bound view fields being set by the time super returns, because initViews
        // and initValues use them straight away.
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        initViews(layout);
        initValues();
        initListeners();
        return layout;
    }

    @Override
    public void setPresenter(ISwitchWhiteBoardContract.ISwitchWhiteBoardPresenter switchWhiteBoardPresenter) {
        this.switchWhiteBoardPresenter = switchWhiteBoardPresenter;
    }

    @Override
    public void refreshWhiteBoard(long whiteBoardId) {
        for (BaseShareBean baseShareBean : adapter.getAdapterData()) {
            if (baseShareBean.getType() != RoomWndState.DataType.DATA_TYPE_WB || baseShareBean.getId() != whiteBoardId) {
                continue;
            }
            int whiteBoardPosition = adapter.getAdapterData().indexOf(baseShareBean);
            View swView = whiteBoardGridView.getChildAt(whiteBoardPosition);
            if (swView == null) {
                return;
            }
            ViewGroup viewGroup = (ViewGroup) swView;
            View childAt = viewGroup.getChildAt(1);
            if (childAt == null) {
                return;
            }
            ViewGroup viewGroup1 = (ViewGroup) childAt;
            View childAt1 = viewGroup1.getChildAt(0);
            if (childAt1 == null) {
                return;
            }
            childAt1.invalidate();
            break;
        }
    }

    @Override
    public void updateAdapterData() {
        // The empty-state panel only changes while the fragment is visible and the panel is bound;
        // an empty list shows it, anything else hides it.
        adapter.updateDataAndNotifyDataChanged(ShareBeanManager.getBeans());
        if (isVisible() && noShareDataLinearLayout != null) {
            if (ShareBeanManager.getBeans().size() <= 0) {
                noShareDataLinearLayout.setVisibility(View.VISIBLE);
            } else {
                noShareDataLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSaveWbDialog(long whiteBoardId) {
        SaveWbDialog saveWbDialog = new SaveWbDialog(getActivity());
        saveWbDialog.setButtonClickListener(new StandardDialog.IButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                saveWbDialog.dismiss();
                switchWhiteBoardPresenter.closeWb(true, whiteBoardId);
            }

            @Override
            public void onLeftButtonClick(View v) {
                saveWbDialog.dismiss();
                switchWhiteBoardPresenter.closeWb(false, whiteBoardId);
            }
        });
        saveWbDialog.show();
    }

    @Override
    public void refreshElectronicVote(long voteId) {
    }

    @Override
    public <T> View setView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_white_thumbnail, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);

            viewHolder.titleTextView = convertView.findViewById(R.id.tv_title);
            viewHolder.closeImageButton = convertView.findViewById(R.id.ib_close);
            viewHolder.whiteBoardLinearLayout = convertView.findViewById(R.id.ll_white_board);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.whiteBoardLinearLayout.removeAllViews();
        }

        ViewGroup.LayoutParams layoutParams = viewHolder.whiteBoardLinearLayout.getLayoutParams();
        // The thumbnail container height is 152dp in portrait and 196dp in landscape, set on every
        // bind so rotation takes effect as cells are rebound.
        if (ScreenUtils.isPortrait(getContext())) {
            layoutParams.height = DensityUtil.dp2pxOver(getContext(), 152);
        } else {
            layoutParams.height = DensityUtil.dp2pxOver(getContext(), 196);
        }
        viewHolder.whiteBoardLinearLayout.setLayoutParams(layoutParams);

        // When no share of a type remains, the held view for that type is hidden and released, so
        // later setView calls and teardown no longer touch it.
        if (ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_APPSHARE).size() == 0) {
            if (shareScreenView != null) {
                shareScreenView.setVisibility(View.GONE);
                shareScreenView = null;
            }
        }
        if (ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE).size() == 0) {
            if (mediaSurfaceView != null) {
                mediaSurfaceView.setVisibility(View.GONE);
                mediaSurfaceView = null;
            }
        }

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Converts 2dp to pixels with rounding, for the thumbnail border padding: a density of 3.0
        // gives (int)(6 + 0.5) = 6, and 1.5 gives (int)(3 + 0.5) = 3.
        int size = (int) (2 * dm.density + 0.5f);
        viewHolder.whiteBoardLinearLayout.setPadding(size, size, size, size);

        final BaseShareBean baseShareBean = adapter.getAdapterData().get(position);

        // Shares are matched by numeric DataType value. Each if below is checked on its own, so a
        // bean gets the thumbnail of whichever single type it has.
        if (baseShareBean.getType().getValue() == RoomWndState.DataType.DATA_TYPE_APPSHARE.getValue()) {
            // ID 2 marks the locally sent screen share
            if (baseShareBean.getId() != 2L) {
                // The previous screen-share view loses its touch listener before the field is
                // pointed at the new one, so only the newest view forwards touches.
                if (shareScreenView != null) {
                    shareScreenView.setOnTouchListener(null);
                }
                Context AppContext = ApplicationInstance.getInstance().getApplicationContext();
                shareScreenView = new ShareScreenView(AppContext);
                viewHolder.whiteBoardLinearLayout.addView(shareScreenView);

                // addView gives a view with no layout params LinearLayout's default params, which
                // is why this cast holds for the newly built and null-parent-inflated views.
                LinearLayout.LayoutParams shareLayoutParams = (LinearLayout.LayoutParams) shareScreenView.getLayoutParams();
                shareLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                shareLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                shareScreenView.setLayoutParams(shareLayoutParams);
                shareScreenView.setOnTouchListener(whiteBoardTouchListener);
            } else {
                // This view gets no tag and is not one of the listener's known view classes, so a
                // touch on it ends in selectSendShareScreen.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.switch_share_vnc_send, null);
                viewHolder.whiteBoardLinearLayout.addView(view);

                LinearLayout.LayoutParams shareLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                shareLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                shareLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                view.setLayoutParams(shareLayoutParams);
                view.invalidate();
                view.setOnTouchListener(whiteBoardTouchListener);
            }
        }
        if (baseShareBean.getType().getValue() == RoomWndState.DataType.DATA_TYPE_WB.getValue()) {
            WhiteBoard whiteBoard = (WhiteBoard) baseShareBean;
            // A new WhiteBoardView is built on every bind and bound to this bean; the touch
            // listener later reads the whiteboard id back from it.
            WhiteBoardView whiteBoardView = new WhiteBoardView(getActivity());
            whiteBoardView.setWhiteBoard(whiteBoard);
            viewHolder.whiteBoardLinearLayout.addView(whiteBoardView);


            LinearLayout.LayoutParams wbLayoutParams = (LinearLayout.LayoutParams) whiteBoardView.getLayoutParams();

            wbLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wbLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            whiteBoardView.setLayoutParams(wbLayoutParams);
            whiteBoardView.invalidate();
            whiteBoardView.setOnTouchListener(whiteBoardTouchListener);
        }
        if (baseShareBean.getType().getValue() == RoomWndState.DataType.DATA_TYPE_MEDIASHARE.getValue()) {

            if (mediaSurfaceView != null) {
                mediaSurfaceView.setOnTouchListener(null);
            }
            // A new media view replaces the held one on every bind. isAudio is set before
            // setDefaultPicture so the default image matches the current audio flag.
            mediaSurfaceView = new MediaShareView(getContext(), R.drawable.hst_default_audio, R.drawable.hst_default_media, new RenderNotify(3));
            mediaSurfaceView.setIsAudio(isAudio);
            mediaSurfaceView.setDefaultPicture();

            viewHolder.whiteBoardLinearLayout.addView(mediaSurfaceView);
            LinearLayout.LayoutParams wbLayoutParams = (LinearLayout.LayoutParams) mediaSurfaceView.getLayoutParams();
            wbLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wbLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mediaSurfaceView.setLayoutParams(wbLayoutParams);
            mediaSurfaceView.setOnTouchListener(whiteBoardTouchListener);
        }
        if (baseShareBean.getType().getValue() == RoomWndState.DataType.DATA_TYPE_VOTE.getValue()) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.switch_share_vote, null);
            viewHolder.whiteBoardLinearLayout.addView(view);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams1);
            view.invalidate();
            // The adapter position stored as the tag is how the touch listener recognises a vote
            // view and which index it passes to selectElectronicVote.
            view.setTag(position);
            view.setOnTouchListener(whiteBoardTouchListener);
        }

        viewHolder.titleTextView.setText(baseShareBean.getTitle());
        final long userId = baseShareBean.getUserId();
        final RoomWndState.DataType dataType = baseShareBean.getType();
        if (closeButtonShow(userId, dataType)) {
            viewHolder.closeImageButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the close button's space, so titles line up whether
            // or not it shows.
            viewHolder.closeImageButton.setVisibility(View.INVISIBLE);
        }
        if (baseShareBean.isShow()) {
            // Beans flagged as shown get the current-thumbnail background, and all others get the
            // plain one.
            viewHolder.whiteBoardLinearLayout.setBackgroundResource(R.drawable.hst_whiteboard_thumbnail_current);
        } else {
            viewHolder.whiteBoardLinearLayout.setBackgroundResource(R.drawable.hst_whiteboard_thumbnail_body);
        }
        // The listener captures this position and the bean id at bind time.
        viewHolder.closeImageButton.setOnClickListener(new CloseClickListener(position));
        return convertView;
    }

    /**
     * Every touch event (down, move and up) starts a rights query, and returning true consumes
     * them all so ACTION_UP reaches this listener. The reply only acts on TRY_RIGHTS with
     * BROADCAST_LAYOUT. The result is stored in the local user's canshare flag, and the selection
     * is posted either way.
     */
    public View.OnTouchListener whiteBoardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            final int action = event.getAction();
            OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.TRY_RIGHTS,
                    OperateRightModel.RequestType.BROADCAST_LAYOUT, new OperateRightModel.OperateCallback() {
                        @Override
                        public void operateState(long holderId, long applyerId, long operate, long requestType,
                                                 long operateDataId) {
                            if (operate == OperateRightModel.Operate.TRY_RIGHTS.getValue()
                                    && requestType == OperateRightModel.RequestType.BROADCAST_LAYOUT.getValue()) {
                                // Reset first so that each reply decides canshare afresh rather
                                // than keeping the value from an earlier reply.
                                UserModel.getInstance().getLocalUser().setCanshare(false);

                                long selfUserId = UserModel.getInstance().getLocalUser().getUserID();
                                if ((holderId == 0 && applyerId == 0) || applyerId == selfUserId) {
                                    // 也有权限操作
                                    UserModel.getInstance().getLocalUser().setCanshare(true);
                                }

                                // Posted to the main thread so the presenter's selection calls run
                                // there.
                                HandlerUtils.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The action is read when the touch happens, and is
                                        // checked later, inside the posted runnable.
                                        if (action == MotionEvent.ACTION_UP) {
                                            // The checks run in order: WhiteBoardView,
                                            // ShareScreenView, then any SurfaceView for media.
                                            // Next, a tagged view is a vote using its Integer
                                            // position. Anything left, such as the local-send
                                            // layout, selects the sent screen share.
                                            if (v instanceof WhiteBoardView) {
                                                WhiteBoardView whiteBoardView = (WhiteBoardView) v;
                                                long whiteboardId = whiteBoardView.getWhiteBoard().getId();
                                                switchWhiteBoardPresenter.selectWhiteBoard(whiteboardId);

                                            } else if (v instanceof ShareScreenView) {
                                                switchWhiteBoardPresenter.selectShareScreen();
                                            } else if (v instanceof SurfaceView) {
                                                switchWhiteBoardPresenter.selectMediaShare();
                                            } else if (v.getTag() != null) {
                                                int index = (int) v.getTag();
                                                switchWhiteBoardPresenter.selectElectronicVote(index);
                                            } else {
                                                switchWhiteBoardPresenter.selectSendShareScreen();
                                            }

                                        }
                                    }
                                });


                            }
                        }
                    });
            return true;
        }

    };

    /**
     * Owners can always close their own share. For anyone else it depends on a per-type role
     * permission, and votes and unknown types return false. Without permission, the media case has
     * no break and falls into the vote case's break, so it still returns false.
     */
    private boolean closeButtonShow(final long userId, final RoomWndState.DataType dataType) {
        long selfUserId = UserModel.getInstance().getLocalUser().getUserID();
        if (userId == selfUserId) {
            //是自己的数据可以关闭
            return true;
        } else {
            //自己不是数据拥有者，需要某些权限才能关闭
            switch (dataType) {
                case DATA_TYPE_WB:
                    if (RolePermissionUtil.getInstance().share_closeOtherWhiteBoard()) {
                        return true;
                    }
                    break;
                case DATA_TYPE_APPSHARE:
                    if (RolePermissionUtil.getInstance().share_closeOtherAppShare()) {
                        return true;
                    }
                    break;
                case DATA_TYPE_MEDIASHARE:
                    if (RolePermissionUtil.getInstance().share_closeOtherMediaShare()) {
                        return true;
                    }
                case DATA_TYPE_VOTE:
                    break;
                default:
                    return false;
            }
            return false;
        }
    }

    /**
     * Builds one listener per bind. The bean id is taken from the adapter data when the listener
     * is created.
     */
    public class CloseClickListener implements View.OnClickListener {

        public int position;
        public long whiteBoardId;

        public CloseClickListener(int position) {
            this.position = position;
            whiteBoardId = adapter.getAdapterData().get(position).getId();
        }

        @Override
        public void onClick(View v) {

            // Type and owner are read again at click time, and permission is checked again because
            // roles can change after the cell was bound; a denial shows a toast and stops.
            BaseShareBean baseShareBean = adapter.getAdapterData().get(position);

            final RoomWndState.DataType dataType = baseShareBean.getType();
            long userId = baseShareBean.getUserId();

            if (!closeButtonShow(userId, dataType)) {
                ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                return;
            }

            switch (dataType) {
                // Whiteboard and app-share closes use the id captured at construction, while vote
                // and media closes pass the adapter position.
                case DATA_TYPE_WB:
                    switchWhiteBoardPresenter.closeWhiteBoard(whiteBoardId);
                    break;
                case DATA_TYPE_APPSHARE:
                    switchWhiteBoardPresenter.closeAppShare(whiteBoardId);
                    break;
                case DATA_TYPE_VOTE:
                    switchWhiteBoardPresenter.closeVote(position);
                    break;
                case DATA_TYPE_MEDIASHARE:
                    switchWhiteBoardPresenter.closeMediaShare(position);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding tears down the screen-share and media views. Each is hidden, its parent container
        // is emptied (removing every view in that thumbnail), its touch listener is cleared and
        // the field is nulled. Then the hidden event is posted.
        if (hidden) {
            if (shareScreenView!=null){
                shareScreenView.setVisibility(View.GONE);
                if (shareScreenView.getParent()!=null){
                    ((ViewGroup)shareScreenView.getParent()).removeAllViews();
                }
                shareScreenView.setOnTouchListener(null);
                shareScreenView = null;
            }

            if (mediaSurfaceView!=null){
                mediaSurfaceView.setVisibility(View.GONE);
                if (mediaSurfaceView.getParent()!=null){
                    ((ViewGroup)mediaSurfaceView.getParent()).removeAllViews();
                }
                mediaSurfaceView.setOnTouchListener(null);
                mediaSurfaceView = null;
            }

            TextUtils2.sendBaseDto(BaseDto.SWITCH_FRAGMENT_HIDDEN, EventBus.getDefault());
        } else {
            // When shown again, the adapter data is refreshed, and the rebinding through setView
            // builds fresh screen and media views.
            updateAdapterData();
        }
    }

    @Override
    public void setIsAudio(boolean isAudio) {
        this.isAudio = isAudio;
        if (mediaSurfaceView != null) {
            mediaSurfaceView.setDefaultPicture();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adaptVerticalAndHorizontal();
        setToolBarHeight();

    }

    private void setToolBarHeight() {
        // Portrait uses toolbarHeight and landscape uses toolbarHeightLand.
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams layoutParams = switchToolBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            switchToolBar.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = switchToolBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            switchToolBar.setLayoutParams(layoutParams);

        }
    }

    public void setIsShareScreenFragment(boolean isShareScreenFragment) {
        this.isShareScreenFragment = isShareScreenFragment;
    }

    /**
     * Caches the three per-cell lookups and is stored as the cell's tag so recycled cells skip
     * findViewById.
     */
    public class ViewHolder {
        public TextView titleTextView;
        public ImageButton closeImageButton;
        public LinearLayout whiteBoardLinearLayout;

        private ViewHolder() {
        }
    }
}
