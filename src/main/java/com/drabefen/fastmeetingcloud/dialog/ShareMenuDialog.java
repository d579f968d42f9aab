/*
 * Bottom menu of five share actions: new whiteboard, document, picture, take photo and screen
 * share (VNC). On every show() the role permissions decide which items appear and whether they
 * look enabled (normal icon and text colour) or grey. A click closes the menu, checks the
 * whiteboard limit and the local create permission, then runs a chain of asynchronous rights
 * requests: try for the broadcast layout right, then query the whiteboard share right, and for
 * screen share also query the app share right. Each callback ignores replies that are not for its
 * own request. The chosen action ends as a BaseDto posted on the default EventBus, or as a
 * WhiteBoardModel.openWb call for a new whiteboard.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.DialogFactory;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.OperateRightModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.MemoryUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenDeskUtil;

import app.util2.TextUtils2;

import analytics.agent.UmsAgent;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享的弹出菜单
 */
public class ShareMenuDialog extends BottomMenuDialog implements View.OnClickListener {

    /**
     * The five menu items are filled by ButterKnife.bind in the constructor and stay null before
     * that; ShareMenuDialog_ViewBinding.unbind sets them back to null.
     */
    @BindView(R.id.new_white_board_textview)
    public TextView newWhiteBoardTextView;
    @BindView(R.id.doc_textview)
    public TextView docTextView;
    @BindView(R.id.picture_textview)
    public TextView pictureTextView;
    @BindView(R.id.take_photo_textview)
    public TextView takePhotoTextView;
    @BindView(R.id.send_vnc_textview)
    public TextView sendVncTextView;

    /**
     * setContentView must come before ButterKnife.bind, because the binding looks the ids up in
     * the window's decor view and would find no views without the layout.
     */
    public ShareMenuDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share_menu);
        ButterKnife.bind(this);
    }

    /**
     * 菜单项的可用状态设置（可用与灰色不可用）
     */
    private void setButtonState() {
        // Two separate permissions apply to the four whiteboard-family items. share_whiteBoard
        // decides whether they exist in the menu at all, and share_createWhiteBoard below decides
        // whether they look enabled. A user with the first but not the second sees grey items that
        // still take clicks, and onClick turns those clicks away with a toast.
        boolean shareGlobalEnable = RolePermissionUtil.getInstance().share_whiteBoard();
        if (shareGlobalEnable) {
            newWhiteBoardTextView.setVisibility(View.VISIBLE);
            docTextView.setVisibility(View.VISIBLE);
            pictureTextView.setVisibility(View.VISIBLE);
            takePhotoTextView.setVisibility(View.VISIBLE);
        } else {
            newWhiteBoardTextView.setVisibility(View.GONE);
            docTextView.setVisibility(View.GONE);
            pictureTextView.setVisibility(View.GONE);
            takePhotoTextView.setVisibility(View.GONE);
        }
        boolean shareAdminEnable = RolePermissionUtil.getInstance().share_createWhiteBoard();
        if (shareAdminEnable) {
            // The arguments (0, id, 0, 0) put the icon above the text; a 0 means no drawable on
            // the left, right or bottom.
            newWhiteBoardTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_share_white_board, 0, 0);
            docTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_share_docs, 0, 0);
            pictureTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_share_pictures, 0, 0);
            takePhotoTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_share_take_photo, 0, 0);

            newWhiteBoardTextView.setTextColor(context.getResources().getColor(R.color.textcolor_9aa0a6));
            docTextView.setTextColor(context.getResources().getColor(R.color.textcolor_9aa0a6));
            pictureTextView.setTextColor(context.getResources().getColor(R.color.textcolor_9aa0a6));
            takePhotoTextView.setTextColor(context.getResources().getColor(R.color.textcolor_9aa0a6));

        } else {
            // Only the look changes here: the click listeners stay attached, so greyed items still
            // reach onClick, and onClick does the real permission check.
            newWhiteBoardTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hst_menu_share_new_disable, 0, 0);
            docTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hst_menu_share_doc_disable, 0, 0);
            pictureTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hst_menu_share_picture_disable, 0, 0);
            takePhotoTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hst_menu_share_photo_disable, 0, 0);
            newWhiteBoardTextView.setTextColor(context.getResources().getColor(R.color.textcolor_share_disable));
            docTextView.setTextColor(context.getResources().getColor(R.color.textcolor_share_disable));
            pictureTextView.setTextColor(context.getResources().getColor(R.color.textcolor_share_disable));
            takePhotoTextView.setTextColor(context.getResources().getColor(R.color.textcolor_share_disable));
        }

        // Screen share follows the same pattern with its own pair of permissions. Visibility comes
        // from share_appshare plus device support, and the enabled look from share_createAppshare.
        boolean vncShareEnable = RolePermissionUtil.getInstance().share_appshare();
        boolean vncShareAdminEnable = RolePermissionUtil.getInstance().share_createAppshare();
        // Example: share_appshare is true but checkDeviceSupportVncSend() is false, so visibility
        // stays GONE; both must be true for VISIBLE.
        int visibility = View.GONE;
        if (vncShareEnable && ScreenDeskUtil.checkDeviceSupportVncSend()) {
            visibility = View.VISIBLE;
        }
        // The device check is repeated here so the item stays hidden when the device can't send
        // VNC, even though setButtonState runs on every show().
        sendVncTextView.setVisibility(visibility);
        // The enabled look of screen share depends only on share_createAppshare, not on either
        // whiteboard permission.
        if (vncShareAdminEnable) {
            sendVncTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_share_screen_select, 0, 0);
            sendVncTextView.setTextColor(context.getResources().getColor(R.color.textcolor_9aa0a6));
        } else {
            sendVncTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hst_menu_share_screen_disable, 0, 0);
            sendVncTextView.setTextColor(context.getResources().getColor(R.color.textcolor_share_disable));
        }
    }

    @Override
    public void initListener() {
        // All five items share this dialog as their listener, and onClick tells them apart by view
        // id.
        newWhiteBoardTextView.setOnClickListener(this);
        docTextView.setOnClickListener(this);
        pictureTextView.setOnClickListener(this);
        takePhotoTextView.setOnClickListener(this);
        sendVncTextView.setOnClickListener(this);
    }

    /**
     * Left empty; onCreate still calls it between initViews and initListener.
     */
    @Override
    public void initValues() {

    }

    @Override
    public void initViews() {
        // Runs once, from onCreate. setButtonState, which runs later on each show(), repeats this
        // device check.
        if (!ScreenDeskUtil.checkDeviceSupportVncSend()) {
            sendVncTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed before any check, so it closes on every click, including clicks
        // that are refused below.
        dismiss();
        /** 判断是否达到白板数量上限 */
        if (WhiteBoardManager.isFull()) {
            // When the whiteboard limit is reached, every item, screen share included, only
            // switches to the whiteboard fragment and shows a toast; no rights are requested.
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT, EventBus.getDefault());
            ToastUtils.shortToast(R.string.hst_white_board_number_tips);
            return;
        }
        // The id is captured here and compared later inside the nested callbacks. The check below
        // uses share_createWhiteBoard for the four whiteboard-family items and
        // share_createAppshare for the screen share item only.
        int id = v.getId();
        /** 分享全局权限与普通用户权限或单独的分享第二视频流权限的判断 */
        if (!RolePermissionUtil.getInstance().share_createWhiteBoard() && id != R.id.send_vnc_textview) {
            ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            return;
        }
        if (!RolePermissionUtil.getInstance().share_createAppshare() && id == R.id.send_vnc_textview) {
            ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            return;
        }

        /**
         * 获取布局权限
         */
        OperateRightModel.getInstance().queryOrRequestOperateRights(
                OperateRightModel.Operate.TRY_RIGHTS,
                OperateRightModel.RequestType.BROADCAST_LAYOUT,
                (status, holderId, operate, requestType, extra) -> {

                    // The callback acts only when the reported operate and request type match the
                    // TRY_RIGHTS / BROADCAST_LAYOUT request made here; any other pair makes it
                    // return.
                    if (operate != OperateRightModel.Operate.TRY_RIGHTS.getValue()
                            || requestType != OperateRightModel.RequestType.BROADCAST_LAYOUT.getValue())
                        return;

                    /**
                     * 设置可以分享标签为false
                     */
                    UserModel.getInstance().getLocalUser().setCanshare(false);
                    // The canshare flag is cleared first and set again only when the layout right
                    // is free or already held by the local user. Example: status 0 with holderId 0
                    // sets it; a holderId equal to the local ID sets it whatever the status; a
                    // holderId of another user leaves it false. In every case the flow then goes
                    // on to the whiteboard query, so missing the layout right does not stop the
                    // share.
                    long user = UserModel.getInstance().getLocalUser().getUserID();
                    if ((status == 0 && holderId == 0) || holderId == user) {
                        // After the layout right is obtained, the layout right is queried again;
                        // this call passes no callback.
                        OperateRightModel.getInstance().queryOrRequestOperateRights(
                                OperateRightModel.Operate.QUERY_RIGHTS,
                                OperateRightModel.RequestType.BROADCAST_LAYOUT
                        );
                        /**
                         * 设置自己可以分享标签
                         */
                        UserModel.getInstance().getLocalUser().setCanshare(true);
                    }

                    /**
                     * 当获取布局权限后，去获取共享白板权限
                     */
                    OperateRightModel.getInstance().queryOrRequestOperateRights(
                            OperateRightModel.Operate.QUERY_RIGHTS,
                            OperateRightModel.RequestType.WHITEBOARD_SHARE,
                            (status1, userId, operate1, requestType1, id1) -> {
                                // Same filter as above, this time for the QUERY_RIGHTS /
                                // WHITEBOARD_SHARE reply.
                                if (operate1 != OperateRightModel.Operate.QUERY_RIGHTS.getValue()
                                        || requestType1 != OperateRightModel.RequestType.WHITEBOARD_SHARE.getValue())
                                    return;
                                /**
                                 * 先检测会令对应权限是否被禁用
                                 */
                                if (status1 == RolePermissionEngine.PERMISSION_DENIED) {
                                    // The denial test comes before the general non-zero test, so a
                                    // denied right is reported with this toast and not with the
                                    // one-sharer dialog below.
                                    ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                                    return;
                                }
                                /**
                                 * 检验是否有人在演示
                                 */
                                if (status1 != 0) {
                                    // Any other non-zero status blocks every item, screen share
                                    // included, with a single-button dialog; only status1 == 0
                                    // reaches the per-item branches.
                                    DialogFactory.createMiddleSingleButtonDialog(getContext(), R.string.permission_only_one_can_share).show();
                                    return;
                                }
                                if (id == R.id.new_white_board_textview) {
                                    /** 新建白板 */
                                    UmsAgent.onEvent("share_menu_whiteboard");
                                    // openWb receives id1, the last value handed to the whiteboard
                                    // query callback.
                                    WhiteBoardModel.getInstance().openWb(id1);
                                } else if (id == R.id.doc_textview) {
                                    /** 分享文档 */
                                    UmsAgent.onEvent("share_menu_doc");
                                    /** 开始分享文档 **/
                                    TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_FILE_LIST_FRAGMENT, EventBus.getDefault());
                                } else if (id == R.id.picture_textview) {
                                    /** 判断内存是否过小 */
                                    if (MemoryUtils.isLowMemory(context)) {
                                        // On low memory the album is not opened and no event is
                                        // posted.
                                        ToastUtils.shortToast(context, context.getString(R.string.hst_is_low_memory_can_not_start_album));
                                        return;
                                    }
                                    /** 调用相册 */
                                    UmsAgent.onEvent("share_menu_pic");
                                    TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHARE_LOCAL_PHOTO, EventBus.getDefault());

                                } else if (id == R.id.take_photo_textview) {

                                    /** 判断是否存在 SD 卡 */
                                    if (!SDUtils.isExistSD()) {
                                        // The SD card is checked before memory, so a device with
                                        // no card gets the SD toast even when memory is also low.
                                        ToastUtils.shortToast(context, R.string.hst_no_sd_card);
                                        return;
                                    }
                                    /** 判断内存是否过小 */
                                    if (MemoryUtils.isLowMemory(context)) {
                                        ToastUtils.shortToast(context, getContext().getString(R.string.hst_is_low_memory_can_not_start_camera));
                                        return;
                                    }
                                    /** 调用相机 */
                                    UmsAgent.onEvent("share_menu_takephoto");
                                    TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TAKE_PHOTO, EventBus.getDefault());
                                } else if (id == R.id.send_vnc_textview) {
                                    // Screen share needs a third, nested query for the app share
                                    // right on top of the whiteboard share check already passed.
                                    OperateRightModel.getInstance().queryOrRequestOperateRights(
                                            OperateRightModel.Operate.QUERY_RIGHTS,
                                            OperateRightModel.RequestType.APP_SHARE,
                                            (status2, userId1, operate2, requestType2, id2) -> {
                                                if (operate2 != OperateRightModel.Operate.QUERY_RIGHTS.getValue()
                                                        || requestType2 != OperateRightModel.RequestType.APP_SHARE.getValue())
                                                    return;
                                                /**
                                                 * 检验是否有人在应用共享
                                                 */
                                                if (status2 != 0) {
                                                    // A non-zero status2 means someone else holds app
                                                    // share. Their name is looked up from userId1; if no
                                                    // user is found, the name stays an empty string and
                                                    // the message is still formatted.
                                                    BaseUser baseUser = UserModel.getInstance().getUserById(userId1);
                                                    String userName = "";
                                                    if (baseUser != null) {
                                                        userName = baseUser.getNickName();
                                                    }
                                                    // The string resource is used as a String.format
                                                    // pattern, and the user name fills its placeholder.
                                                    String msg = String.format(getContext().getResources().getString(R.string.permission_user_share_screen), userName);
                                                    DialogFactory.createMiddleSingleButtonDialog(getContext(), msg).show();
                                                    return;
                                                }
                                                /**
                                                 * 检验是否有网络
                                                 */
                                                if (!NetUtils.isNetworkAvailable()) {
                                                    // With no network the share is refused at this
                                                    // point, after the rights query has already
                                                    // returned.
                                                    ToastUtils.shortToast(R.string.hst_nonet_title);
                                                    return;
                                                }
                                                /**
                                                 * 检验是否有应用共享的权限
                                                 */
                                                if (RolePermissionUtil.getInstance().share_createAppshare()) {
                                                    // share_createAppshare is checked again here, when
                                                    // the reply arrives, and not only at click time.
                                                    UmsAgent.onEvent("share_menu_screen");
                                                    // If receiving video is turned off, the user gets
                                                    // the go-to-settings dialog instead of the
                                                    // REQUEST_SEND_VNC event.
                                                    if (!ReceiveDataRules.isReceiveVideoEnable()) {
                                                        ReceiveDataRules.showGotoSettingDialog(context);
                                                    } else {
                                                        EventBus.getDefault().post(new BaseDto(BaseDto.REQUEST_SEND_VNC, "share_menu_screen_success"));
                                                    }
                                                } else {
                                                    ToastUtils.shortToast(R.string.permission_not_permitted_admin);
                                                }
                                            });


                                }

                            });

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views are set up first, then values, then listeners, so initListener only
        // attaches to views that are already bound.
        super.onCreate(savedInstanceState);
        initViews();
        /** 分别进行值的设置，事件的监听 */
        initValues();
        initListener();
    }

    @Override
    public void show() {
        // setButtonState runs after super.show() on every show, so permission changes since the
        // previous show appear in the menu; the analytics event is also recorded on each show.
        super.show();
        UmsAgent.onEvent("share_menu_load");
        setButtonState();
    }

}
