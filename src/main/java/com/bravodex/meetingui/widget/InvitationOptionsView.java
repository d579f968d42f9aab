/*
 * Builds the invitation-options panel shown inside a popup and routes taps on its back, close,
 * address-book and call-invitation entries. The constructor inflates the layout, registers with
 * ConfigurationNotifier and places the container at the bottom or on the right side. update later
 * swaps that placement when the orientation changes, and onDetachedFromWindow removes the
 * registration. Both invitation entries pass role-permission checks before creating their popup on
 * first use and showing it. The call path may first go through PermissionRequestActivity, and that
 * result comes back in onRequestPermissionsResult.
 */
package com.bravodex.meetingui.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import app.meeting.MeetingManager;
import meeting.ui.controller.PermissionCallback;
import app.meeting.dialog.CallInvitationPopup;
import app.meeting.dialog.InvitationPopup;
import app.contacts.popup.ConfigurationNotifier;
import app.contacts.popup.ToastUtils2;
import com.drabefen.manager.util.PermissionUtils;
import common.view.ViewUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.bravodex.meetingui.activity.PermissionRequestActivity;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import java.util.Observable;
import java.util.Observer;

/**
 * 邀请选项
 */

public class InvitationOptionsView extends BasePopupWindowContentView implements Observer, View.OnClickListener, PermissionCallback, View.OnAttachStateChangeListener {

    public final ImageView backImageView;
    public final ImageView closeImageView;
    public final TextView meetingInfoView;
    public final TextView addressBookView;
    public final TextView callInvitationView;
    public final View container;
    /**
     * Both popups stay null until their first successful tap and are reused after that.
     */
    public InvitationPopup addressBookDialog;
    public CallInvitationPopup contactsDialog;

    public InvitationOptionsView(Context context) {
        super(context);
        //使用观察者模式监听配置变化
        ConfigurationNotifier.INSTANCE.addObserver(this);
        // findViewById below only finds these views after this inflate adds the layout under this
        // view, so it must run first.
        LayoutInflater.from(context).inflate(R.layout.meetingui_invitation_options_view, this);
        container = findViewById(R.id.container);
        backImageView = (ImageView) findViewById(R.id.back_image_view);
        closeImageView = (ImageView) findViewById(R.id.close_iv);
        meetingInfoView = (TextView) findViewById(R.id.tv_meeting_info);
        addressBookView = (TextView) findViewById(R.id.tv_address_book);
        callInvitationView = (TextView) findViewById(R.id.tv_call_invitation);
        boolean isPortrait = ViewUtils.isPortrait(context);
        //根据当前屏幕方向选择布局
        if (isPortrait){
            // In portrait the panel sits at the bottom, below the horizontal guideline; in
            // landscape it sits on the right, beside the vertical guideline.
            applyHorizontalLayout();
        }else {
            applyVerticalLayout();
        }
        setChildrenClickListener(this);
        addOnAttachStateChangeListener(this);
    }

    /**
     * These listener callbacks do nothing; attach handling is in the onAttachedToWindow override
     * below.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //根据服务器的在线邀请开关设置通讯录入口状态
        if (MeetingManager.getInstance().getApi().isAllowOnlineInvite()) {
            addressBookView.setEnabled(true);
            // The switch is read on every attach, so each time the panel is shown the entry is
            // enabled and white or disabled and grey.
            addressBookView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        } else {
            addressBookView.setEnabled(false);
            addressBookView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_686D7C));
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Other argument types are ignored. Landscape gives the right-side panel; any other
        // orientation, including undefined, gives the bottom panel.
        if (arg instanceof Configuration) {
            if (((Configuration) arg).orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyVerticalLayout();
            } else {
                applyHorizontalLayout();
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close_iv) {
            dismissPopup();
        } else if (id == R.id.back_image_view) {
            hidePopup();
        } else if (id == R.id.tv_meeting_info) {
            //会议信息无需处理
        } else if (id == R.id.tv_address_book) {
            // The local user is read on every tap, so the permission check uses the current state.
            IUserModel userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
            final BaseUser baseUser = userModel.getLocalUser();
            if (!RolePermissionEngine.getInstance().hasPermissions(baseUser.getUserId(), RolePermission.ONLINE_INVITATION)) {
                //权限不足提示
                ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
                return;
            }
            // Created once and reused on later taps.
            if (addressBookDialog == null) {
                addressBookDialog = new InvitationPopup(getContext());
            }
            addressBookDialog.show();
        } else if (id == R.id.tv_call_invitation) {
                IUserModel userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
                BaseUser baseUser = userModel.getLocalUser();

            // Checks run in order: purchased service, a non-zero callRight, the role permission,
            // then the READ_CONTACTS runtime permission. The first one that fails shows its toast
            // and ends the tap.
            if (baseUser.isBuyServer(1L)){
                if (baseUser.getRoomUserInfo().callRight == 0){
                    ToastUtils2.showToast(getContext(), R.string.meetingui_no_permission_to_call);
                    return;
                }
                //判断是否拥有电话邀请权限
                if (!RolePermissionEngine.getInstance().hasPermissions(baseUser.getUserId(), RolePermission.PHONE_INVITATION)) {
                    //权限不足提示
                    ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
                    return;
                }
                if (!PermissionUtils.checkPermissions(getContext(), Manifest.permission.READ_CONTACTS)) {
                    String permissions[] = {Manifest.permission.READ_CONTACTS};
                    // Request code 54212 must match the case in onRequestPermissionsResult. This
                    // view is passed as the callback, so the popup is shown there once the request
                    // returns.
                    PermissionRequestActivity.start(getContext(), 54212, permissions, this);
                    return;
                }
                if (contactsDialog == null) {
                    contactsDialog = new CallInvitationPopup(getContext());
                }
                contactsDialog.show();
            }else {
                //未购买电话邀请服务提示
                ToastUtils2.showToast(getContext(), R.string.meetingui_no_telphone_invite_service);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the registration made in the constructor, so the notifier no longer calls update
        // on this view.
        ConfigurationNotifier.INSTANCE.deleteObserver(this);
    }

    @Override
    public void onPermissionsRequested(int requestCode, String[] permissions) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 54212:
                // index stays 0 if READ_CONTACTS is not in the array, so the first result is used
                // then. For example, [CAMERA, READ_CONTACTS] gives index 1.
                int index = 0;
                for (int i = 0; i < permissions.length; i++) {
                    if (Manifest.permission.READ_CONTACTS.equals(permissions[i])) {
                        index = i;
                        break;
                    }
                }
                // If grantResults is shorter than index + 1, for example empty, the lookup throws.
                // The catch then prints the trace, so neither the popup nor the toast appears.
                try {
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        if (contactsDialog == null) {
                            contactsDialog = new CallInvitationPopup(getContext());
                        }
                        contactsDialog.show();
                    } else {
                        ToastUtils2.showToast(getContext(), R.string.meetingui_please_authorize_read_contacts);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * One listener serves all five controls and onClick tells them apart by view id; the container
     * itself gets no listener.
     */
    public void setChildrenClickListener(OnClickListener listener) {
        closeImageView.setOnClickListener(listener);
        meetingInfoView.setOnClickListener(listener);
        addressBookView.setOnClickListener(listener);
        callInvitationView.setOnClickListener(listener);
        backImageView.setOnClickListener(listener);
    }

    /**
     * The base class's orientation hooks use the same mapping as update: landscape gives the side
     * panel.
     */
    @Override
    public void showLandscapeLayout() {
        applyVerticalLayout();

    }

    @Override
    public void showPortraitLayout() {
        applyHorizontalLayout();
    }
    //横屏：靠右显示，左边缘对齐竖向参考线
    public final void applyVerticalLayout() {
        // The container's size comes from the constraints below.
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // With right, top and bottom tied to the parent and left tied to the vertical guideline,
        // the container fills the full height between that guideline and the right edge.
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = R.id.guideline_vertical_left;
        // The background drawable is changed together with the placement so that its shape fits
        // the side the panel sits on.
        container.setBackgroundResource(R.drawable.shape_select_shared_right);
        container.setLayoutParams(params);
    }

    //竖屏：底部显示，上边缘对齐横向参考线
    public final void applyHorizontalLayout() {
        // The top edge follows the horizontal guideline, so the guideline sets the height.
        ConstraintLayout.LayoutParams params = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        // With left and right tied to the parent, the container spans the full width, from the
        // horizontal guideline down to the bottom edge.
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = R.id.guideline_horizontal_top;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        container.setBackgroundResource(R.drawable.shape_select_shared);
        container.setLayoutParams(params);
    }
}
