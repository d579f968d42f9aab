/*
 * Draggable floating tool ball that expands, on tap, into buttons for opening a whiteboard, a
 * document, a picture or a camera photo, for screen sharing, and for marking and switching boards.
 * Touches on the collapsed ball move the whole view inside its parent, with the top kept no higher
 * than topRange, and on release the top is saved in the layout params. A click first checks role
 * permissions. Show, hide, mark and switch then act locally, while the sharing buttons go through
 * a chain of asynchronous operate-right requests that must confirm the local user holds the
 * whiteboard-share right. Most chosen actions are handed on as EventBus messages, and outside code
 * feeds in state through the setters: mark flags, button enablement, topRange and vertical
 * centring.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.ApplyMainDialog;
import com.drabefen.fastmeetingcloud.dialog.SingleButtonDialog;
import com.drabefen.fastmeetingcloud.model.DialogFactory;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.OperateRightModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.MemoryUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.manager.util.ShareUtil;

import app.util2.TextUtils2;

import analytics.agent.UmsAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 授权画圈看板的操作球
 */

public class WhiteBoardToolBall extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = "ToolsBall";

    /**
     * Parent view used as the drag bounds; it is captured on every measure pass and lazily in
     * setVerticalCenter, so it stays null until the view has a parent and has been measured.
     */
    public ViewGroup parentLayout;

    /**
     * Smallest top edge, in pixels, the ball may be dragged to or saved at; defaults to 0 and is
     * set from outside through setTopRange.
     */
    public int topRange = 0;

    // 是否处于屏幕共享下的标注
    public boolean isMarkInShareScreen = false;
    // 是否处于多媒体共享下的标注
    public boolean isMarkInMediaShare = false;
    // 是否处于投票状态下的标注
    public boolean isMarkInVote = false;
    /**
     * ibShow is the collapsed ball and also the drag handle; ibHide collapses the expanded panel;
     * ibMark starts board marking.
     */
    public ImageButton ibShow, ibHide, ibMark;
    /**
     * Container for the expanded tool buttons; zoomBall shows it while hiding ibShow, or the
     * reverse.
     */
    public LinearLayout llTools;
    public ImageButton ibNew, ibDoc, ibPicture;
    public ImageButton ibCamera, ibShareScreen;
    public ImageButton ibSwitch;
    /**
     * Shared singleton obtained in initData; used to open boards and to find the active board for
     * the creator check.
     */
    public WhiteBoardModel whiteBoardModel;
    public Context context;
    /**
     * Both dialogs are created on first use and then reused, so repeated refusals show the same
     * dialog object.
     */
    public SingleButtonDialog isShareDialog;
    public SingleButtonDialog onlyOneCanShare;

    public WhiteBoardToolBall(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initData, because initData wires listeners onto the buttons that
     * initView looks up.
     */
    public WhiteBoardToolBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        // Inflating with attachToRoot true adds the layout as children of this RelativeLayout and
        // returns this view, so the lookups search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.ball_tools, this, true);
        ibShow = (ImageButton) view.findViewById(R.id.ib_show);
        ibHide = (ImageButton) view.findViewById(R.id.ib_hide);
        ibMark = (ImageButton) view.findViewById(R.id.ib_mark);

        ibNew = (ImageButton) view.findViewById(R.id.ib_new);
        ibDoc = (ImageButton) view.findViewById(R.id.ib_doc);
        ibPicture = (ImageButton) view.findViewById(R.id.ib_picture);

        ibCamera = (ImageButton) view.findViewById(R.id.ib_camera);
        ibShareScreen = (ImageButton) view.findViewById(R.id.ib_share_screen);

        ibSwitch = (ImageButton) view.findViewById(R.id.ib_switch);
        llTools = (LinearLayout) view.findViewById(R.id.ll_tools);

        // The screen-sharing button is hidden on devices that cannot send the screen, so its click
        // branch cannot be reached from the UI there.
        if (!ScreenDeskUtil.checkDeviceSupportVncSend()) {
            ibShareScreen.setVisibility(View.GONE);
        }
    }

    private void initData() {
        ibShow.setOnClickListener(this);
        ibHide.setOnClickListener(this);
        ibMark.setOnClickListener(this);
        ibNew.setOnClickListener(this);
        ibDoc.setOnClickListener(this);
        ibPicture.setOnClickListener(this);
        ibCamera.setOnClickListener(this);
        ibShareScreen.setOnClickListener(this);
        ibSwitch.setOnClickListener(this);
        // Only ibShow gets the drag listener, and it is hidden while the panel is expanded, so the
        // ball can be moved only when collapsed.
        ibShow.setOnTouchListener(touchListener);

        whiteBoardModel = WhiteBoardModel.getInstance();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshing the parent on each measure keeps the drag bounds pointing at the current
        // container.
        parentLayout = (ViewGroup) getParent();
    }

    /**
     * 移动的位置处理，避免超出屏幕
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Last raw screen coordinates of the finger, so each move applies only the delta since the
        // previous event.
        private int lastX;
        private int lastY;
        // Time of ACTION_DOWN, compared on ACTION_UP to tell a drag from a tap.
        private long downTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used because the view moves under the finger;
                    // coordinates relative to the view would shift with every layout call.
                    int dx = (int) (event.getRawX() - lastX);
                    int dy = (int) (event.getRawY() - lastY);
                    int l = getLeft() + dx;
                    int r = getRight() + dx;
                    int t = getTop() + dy;
                    int b = getBottom() + dy;

                    // The four clamps keep the ball's size while pushing it inside the parent,
                    // with its top no higher than topRange. Example: parent width 1080, ball width
                    // 100, left 1000 and dx 30 give l 1030 and r 1130; the right clamp then sets r
                    // to 1080 and l to 980.
                    if (l < 0) {
                        l = 0;
                        r = getWidth();
                    }

                    if (t < topRange) {
                        t = topRange;
                        b = topRange + getHeight();
                    }

                    if (r > parentLayout.getWidth()) {
                        r = parentLayout.getWidth();
                        l = r - getWidth();
                    }

                    if (b > parentLayout.getHeight()) {
                        b = parentLayout.getHeight();
                        t = b - getHeight();
                    }

                    // layout moves the view at once but is not kept through the next layout pass;
                    // ACTION_UP writes the position into the margins so it persists.
                    layout(l, t, r, b);
                    invalidate();

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Only the top is kept: the left margin is reset to 16, so after a drag the
                    // ball returns to 16 pixels from the parent's left edge once layout runs
                    // again.
                    RelativeLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
                    int top = getTop();
                    if (top < topRange) {
                        top = topRange;
                    }
                    lp.setMargins(16, top, 0, 0);
                    setLayoutParams(lp);
                    // A press longer than 200 ms counts as a drag, and returning true consumes
                    // ACTION_UP so the button's click does not fire. Example: held 150 ms, false
                    // is returned and the click expands the panel; held 600 ms, the ball is only
                    // repositioned.
                    if (System.currentTimeMillis() - downTime > 200) {
                        //拖动后重置button的按下状态
                        ibShow.setPressed(false);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        // Whiteboard-creating buttons, and the screen button below, are refused with a toast
        // before anything else when the role lacks the matching right.
        if (vId == R.id.ib_new || vId == R.id.ib_camera
                || vId == R.id.ib_doc || vId == R.id.ib_picture) { // 权限判断
            if (!RolePermissionUtil.getInstance().share_createWhiteBoard()) {
                ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                return;
            }
        }

        // 权限判断
        if (vId == R.id.ib_share_screen) {
            if (!RolePermissionUtil.getInstance().share_createAppshare()) {
                ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                return;
            }
        }

        // These four buttons act locally and return before the operate-right requests below.
        if (vId == R.id.ib_show) {
            zoomBall(true);

        } else if (vId == R.id.ib_hide) {
            zoomBall(false);

        } else if (vId == R.id.ib_mark) {
            UmsAgent.onEvent("share_tool_mark");
            startMark();

        } else if (vId == R.id.ib_switch) {
            UmsAgent.onEvent("share_tool_switch");
            showWhiteBoardList();

        }

        if (vId == R.id.ib_show || vId == R.id.ib_hide
                || vId == R.id.ib_mark || vId == R.id.ib_switch) {
            return;
        }
        // Requests the broadcast-layout right with TRY_RIGHTS; the reply arrives in the callback,
        // which checks operate and type so that only this request's answer is handled.
        OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.TRY_RIGHTS,
                OperateRightModel.RequestType.BROADCAST_LAYOUT, (errorResultCode, userId, operate, type, value) -> {
            if (operate == OperateRightModel.Operate.TRY_RIGHTS.getValue()
                    && type == OperateRightModel.RequestType.BROADCAST_LAYOUT.getValue()) {

                // canshare is cleared first and set back to true only if the test below passes.
                UserModel.getInstance().getLocalUser().setCanshare(false);

                final long localUserId = UserModel.getInstance().getLocalUser().getUserID();
                // Because && binds tighter than ||, the test passes when errorResultCode is 0 and
                // userId is 0, or whenever userId equals the local id, whatever the result code.
                if (errorResultCode == 0 && userId == 0
                        || userId == localUserId) {
                    //只解锁自己锁住的
                    OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.QUERY_RIGHTS
                            , OperateRightModel.RequestType.BROADCAST_LAYOUT);
                    UserModel.getInstance().getLocalUser().setCanshare(true);
                }
                //success ,error=0;use=自己的userid
                //failed, error=1;user=占用者
                //访问独占资源
                OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.QUERY_RIGHTS
                        , OperateRightModel.RequestType.WHITEBOARD_SHARE, (errorResultCode1, userId1, operate1, type1, value1) -> {
                    if (operate1 == OperateRightModel.Operate.QUERY_RIGHTS.getValue()
                            && type1 == OperateRightModel.RequestType.WHITEBOARD_SHARE.getValue()) {

                        // A result code of 0x1007 ends the flow with the same not-permitted toast
                        // as the role check.
                        if (errorResultCode1 == 0x1007) {
                            ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                            return;
                        }
                        // Dialogs and actions are run through postToMain so that they happen on
                        // the main thread, whichever thread delivers the reply.
                        HandlerUtils.postToMain(() -> {
                            //success ,error=0;use=自己的userid
                            //failed, error=1;user=占用者
                            if (errorResultCode1 == 0 && userId1 == localUserId) {
                                if (vId == R.id.ib_new) { // new
                                    UmsAgent.onEvent("share_tool_whiteboard");
                                    // value1 from the whiteboard-share reply is passed on as the
                                    // id of the board to open.
                                    openNewWhiteBoard(value1);

                                } else if (vId == R.id.ib_doc) { // doc
                                    UmsAgent.onEvent("share_tool_doc");
                                    showFileList();

                                } else if (vId == R.id.ib_picture) { // picture
                                    UmsAgent.onEvent("share_tool_pic");
                                    sharePicture();

                                } else if (vId == R.id.ib_camera) { // camera
                                    UmsAgent.onEvent("share_tool_takephoto");
                                    takePhoto();

                                } else if (vId == R.id.ib_share_screen) { // vnc send
                                    // Screen sharing needs a third query, for the app-share right,
                                    // and starts only if the local user holds it; otherwise a
                                    // dialog names the current holder.
                                    OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.QUERY_RIGHTS
                                            , OperateRightModel.RequestType.APP_SHARE, (errorResultCode2, userId2, operate2, type2, value2) -> {
                                        if (operate2 == OperateRightModel.Operate.QUERY_RIGHTS.getValue()
                                                && type2 == OperateRightModel.RequestType.APP_SHARE.getValue()) {
                                            if (errorResultCode2 == 0 && userId2 == localUserId) {
                                                UmsAgent.onEvent("share_tool_screen");
                                                HandlerUtils.postToMain(this::startSendVnc);
                                            } else {
                                                HandlerUtils.postToMain(() -> isShareDialogCreateAndShow(userId2));
                                            }
                                        }
                                    });
                                }
                            } else {
                                onlyOneCanShareDialogShow();
                            }
                        });

                    }
                });
            }
        });
    }

    /**
     * Builds the message from the holder's nickname, using an empty name when the id is unknown.
     * The cached dialog's text is set on every call, so it never shows an earlier holder's name.
     */
    private void isShareDialogCreateAndShow(long userId) {
        BaseUser baseUser = UserModel.getInstance().getUserById(userId);
        String nickName = "";
        if (null != baseUser) {
            nickName = baseUser.getNickName();
        }
        String s = String.format(getContext().getResources().getString(R.string.permission_user_share_screen), nickName);
        if (null == isShareDialog) {
            isShareDialog = DialogFactory.createMiddleSingleButtonDialog(getContext(), s);
        }
        isShareDialog.setMsgString(s);
        isShareDialog.show();
    }

    /**
     * Shows a fixed-text dialog, created once and reused.
     */
    private void onlyOneCanShareDialogShow() {
        if (null == onlyOneCanShare) {
            onlyOneCanShare = DialogFactory.createMiddleSingleButtonDialog(getContext(), R.string.permission_only_one_can_share);
        }
        onlyOneCanShare.show();
    }

    /**
     * 检查主讲权限
     *
     * @return 是否有主讲权限
     */
    private boolean zoomBallAndCheckOpenPermission() {
        // Collapses the panel first, then refuses listeners with a toast and non-main-speakers
        // with the apply dialog; returns true only when neither applies.
        zoomBall(false);

        UserModel userModel = UserModel.getInstance();
        if (userModel.getLocalUser().isListener()) {
            ToastUtils.shortToast(context, R.string.hst_wb_wbnoapplicationforpermissiontoattendSpeaker);
            return false;
        } else if (!isMainSpeaker()) {
            showMainSpeakerDialog();
            return false;
        }

        return true;
    }

    /**
     * 开启一个新的看板
     */
    private void openNewWhiteBoard(long whiteBoardId) {
        // The board-count limit is checked after the rights were granted, so a full set of boards
        // still ends in a toast rather than a new board.
        if (WhiteBoardManager.isFull()) {
            ToastUtils.shortToast(context, R.string.hst_whiteBoardNum);
            return;
        }

        whiteBoardModel.openWb(whiteBoardId);
    }

    /**
     * 显示可切换的看板列表
     */
    private void showWhiteBoardList() {
        // Collapses the panel; the switching screen is left to whatever handles the posted event.
        zoomBall(false);
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_SWITCH_FRAGMENT, EventBus.getDefault());
    }

    /**
     * 显示主讲申请对话框
     */
    private void showMainSpeakerDialog() {
        ApplyMainDialog dialog = new ApplyMainDialog(context);
        dialog.show();
    }

    /**
     * 开始标注看板
     */
    private void startMark() {
        // Marking goes on only when all three mark flags are true; each false flag stops with its
        // own toast, checked in the order screen share, media share, vote.
        zoomBall(false);
        if (!isMarkInShareScreen) {
            ToastUtils.shortToast(context, R.string.hst_can_not_mark_while_share_screem);
            return;
        }
        if (!isMarkInMediaShare) {
            ToastUtils.shortToast(context, R.string.hst_can_not_mark_while_share_media);
            return;
        }
        if (!isMarkInVote) {
            ToastUtils.shortToast(context, R.string.hst_can_not_mark_while_vote);
            return;
        }

        // This refusal applies only to a user who has the whiteboard-share right, lacks the mark
        // right and did not create the active board; a user without share_whiteBoard passes this
        // check.
        if (RolePermissionUtil.getInstance().share_whiteBoard() && !RolePermissionUtil.getInstance().share_markWhiteBoard() && !isCreatorWb()) {
            ToastUtils.shortToast(context, R.string.permission_not_permitted_admin);
            return;
        }
        // With no board open there is nothing to mark, so the request ends here.
        if (WhiteBoardManager.isEmpty()) {
            ToastUtils.shortToast(context, R.string.hst_no_white_board_mark);
            return;
        }

        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_MARK_WHITE_BOARD_FRAGMENT, EventBus.getDefault());
    }

    /**
     * Returns true only when an active board exists and its owner id equals the local user's id;
     * with no active board it returns false.
     */
    private boolean isCreatorWb() {
        BaseShareBean baseShareBean = whiteBoardModel.getActiveWhiteBoard();
        if (null == baseShareBean) {
            return false;
        }
        long localUserId = UserModel.getInstance().getLocalUser().getUserID();
        if (baseShareBean.getUserId() == localUserId) {
            return true;
        }
        return false;
    }

    /**
     * 显示文档列表
     */
    private void showFileList() {
        // The board limit is checked before the file list is requested.
        if (WhiteBoardManager.isFull()) {
            ToastUtils.shortToast(context, R.string.hst_whiteBoardNum);
            return;
        }
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_FILE_LIST_FRAGMENT, EventBus.getDefault());
    }

    /**
     * 分享相册
     */
    private void sharePicture() {
        if (WhiteBoardManager.isFull()) {
            ToastUtils.shortToast(this.context, R.string.hst_whiteBoardNum);
            return;
        }

        // Picture sharing checks the board limit first, then memory; the first failure shows its
        // toast and stops.
        if (MemoryUtils.isLowMemory(this.context)) {
            ToastUtils.shortToast(this.context, context.getString(R.string.hst_is_low_memory_can_not_start_album));
            return;
        }

        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHARE_LOCAL_PHOTO, EventBus.getDefault());

    }

    public static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * 拍照共享
     */
    private void takePhoto() {
        // Checks run in the order board limit, storage, memory; the first failure shows its toast
        // and stops.
        if (WhiteBoardManager.isFull()) {
            ToastUtils.shortToast(this.context, R.string.hst_whiteBoardNum);
            return;
        }

        if (!SDUtils.isExistSD()) {
            ToastUtils.shortToast(this.context, R.string.hst_no_sd_card);
            return;
        }

        if (MemoryUtils.isLowMemory(this.context)) {
            ToastUtils.shortToast(this.context, context.getString(R.string.hst_is_low_memory_can_not_start_camera));
            return;
        }

        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TAKE_PHOTO, EventBus.getDefault());
    }

    /**
     * 开始发送vnc
     */
    private void startSendVnc() {
        // 无网络的情况下
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(R.string.hst_nonet_title);
            return;
        }
        // A stored meeting_record flag of true blocks screen sharing with a toast; the flag counts
        // as false when absent.
        if (ShareUtil.getBoolean(context, "meeting_record", false)) {
            ToastUtils.shortToast(R.string.hst_has_record);
            return;
        }
        // When receiving video is disabled, a dialog leading to settings is shown instead of
        // starting.
        if (!ReceiveDataRules.isReceiveVideoEnable()) {
            ReceiveDataRules.showGotoSettingDialog(context);
            return;
        }

        // 走启动共享屏幕的流程的流程
        BaseDto dto = new BaseDto(BaseDto.REQUEST_SEND_VNC, "share_tool_screen_success");
        // The event carries the request code and a tag string; the actual start of screen sharing
        // is left to whoever subscribes to it.
        EventBus.getDefault().post(dto);
    }

    /**
     * Reads the local user's main-speaker state on each call; nothing is cached.
     */
    private boolean isMainSpeaker() {
        UserModel userModel = UserModel.getInstance();
        if (userModel.getLocalUser().isMainSpeakerDone()) {
            return true;
        }
        return false;
    }

    /**
     * true expands the ball: it hides ibShow, shows the tools and refreshes their looks; false
     * does the reverse.
     */
    private void zoomBall(boolean isShow) {
        if (isShow) {
            ibShow.setVisibility(GONE);
            llTools.setVisibility(VISIBLE);

            // Backgrounds are refreshed on each expand so that they match the rights at the moment
            // of opening.
            setButtonState();
        } else {
            ibShow.setVisibility(VISIBLE);
            llTools.setVisibility(GONE);
        }
    }

    private void setButtonState() {
        // The mark button looks enabled when the role may mark or the local user created the
        // active board. Only backgrounds change here; clicks still reach onClick, which checks the
        // rights again.
        if (!(RolePermissionUtil.getInstance().share_markWhiteBoard() || isCreatorWb())) {
            ibMark.setBackgroundResource(R.drawable.hst_share_tools_mark_disable);
        } else {
            ibMark.setBackgroundResource(R.drawable.share_tools_mark_bg);
        }

        if (RolePermissionUtil.getInstance().share_createAppshare()) {
            ibShareScreen.setBackgroundResource(R.drawable.share_tools_screen_bg);
        } else {
            ibShareScreen.setBackgroundResource(R.drawable.hst_share_tools_screen_disable);
        }

        if (RolePermissionUtil.getInstance().share_createWhiteBoard()) {
            ibNew.setBackgroundResource(R.drawable.share_tools_new_bg);
            ibCamera.setBackgroundResource(R.drawable.share_tools_camera_bg);
            ibDoc.setBackgroundResource(R.drawable.share_tools_doc_bg);
            ibPicture.setBackgroundResource(R.drawable.share_tools_picture_bg);
        } else {
            ibNew.setBackgroundResource(R.drawable.hst_share_tools_new_disable);
            ibCamera.setBackgroundResource(R.drawable.hst_share_tools_camera_disable);
            ibDoc.setBackgroundResource(R.drawable.hst_share_tools_doc_disable);
            ibPicture.setBackgroundResource(R.drawable.hst_share_tools_picture_disable);
        }
    }

    /**
     * 设置是否能标注vnc
     */
    public void setShareScreenIsMark(boolean mark) {
        isMarkInShareScreen = mark;
    }

    /**
     * 设置多媒体共享是否能标注
     */
    public void setMediaShareIsMark(boolean mark) {
        isMarkInMediaShare = mark;
    }

    /**
     * 设置是否能标注投票
     */
    public void setVoteIsMark(boolean isMarkInVote) {
        this.isMarkInVote = isMarkInVote;
    }

    /**
     * 设置画圈看板对应的按钮是否可用
     *
     * @param enable 不可用的话则置灰设置不可用
     */
    public void setMarkBtnEnable(boolean enable) {
        // setEnabled stops clicks entirely, unlike setButtonState, which only swaps backgrounds.
        this.ibMark.setEnabled(enable);
    }

    /**
     * 设置是否能开启看板的按钮
     */
    public void setNewBtnEnable(boolean enable) {
        this.ibNew.setEnabled(enable);
    }

    /**
     * 设置是否能开启文档共享
     */
    public void setDocBtnEnable(boolean enable) {
        this.ibDoc.setEnabled(enable);
    }

    /**
     * 设置是否能开启图片共享
     */
    public void setPictureBtnEnable(boolean enable) {
        this.ibPicture.setEnabled(enable);
    }

    /**
     * 设置是否能开启照片共享
     */
    public void setCameraBtnEnable(boolean enable) {
        this.ibCamera.setEnabled(enable);
    }

    /**
     * 把操作球放置到屏幕的垂直居中位置
     */
    public void setVerticalCenter() {
        // The parent may not be known yet if no measure pass has run; the method then does
        // nothing.
        if (parentLayout == null) {
            parentLayout = (ViewGroup) getParent();
            if (parentLayout == null) {
                return;
            }
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The top margin is half the display height, so the ball's top edge, not its centre, sits
        // at the middle. Example: a 1920-pixel display gives a top margin of 960.
        int top = 1 * wm.getDefaultDisplay().getHeight() / 2;
        // A left margin of 16, the same value the drag release uses.
        lp.setMargins(16, top, 0, 0);
        setLayoutParams(lp);
    }

    /**
     * Does not move the ball; it only bounds later drags and releases.
     */
    public void setTopRange(int topRange) {
        this.topRange = topRange;
    }

}
