package com.bravodex.meetingui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.drabefen.fastmeetingcloud.R;

import app.contacts.popup.ToastUtils2;

/**
 * 申请管理员：输入管理员密码后提交；结果由用户模块的回调通知（成功、密码错误、被拒绝），
 * 成为管理员后本窗口关闭
 */
public class ManagerPasswordView extends BasePopupWindowContentView implements View.OnClickListener {

    public EditText passwordEdit;
    public TextView confirmButton;
    public TextView cancelButton;
    public PasswordListener passwordListener;

    public final UserModelListenerImpl managerListener = new UserModelListenerImpl(
            UserModelListenerImpl.MANAGER_CHANGED_STATE, UserModelListenerImpl.ThreadMode.MAIN) {
        @Override
        public void onUserChanged(int changedState, BaseUser user) {
            if (user.isLocalUser() && user.isManager()) {
                dismissPopup();
            }
        }
    };

    public ManagerPasswordView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.manager_password_view, this, true);
        passwordEdit = findViewById(R.id.et_manager_password);
        confirmButton = findViewById(R.id.tv_manager_password_confirm);
        cancelButton = findViewById(R.id.tv_manager_password_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getUserModel().addListener(managerListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // the meeting may have been left (its models released) before the popup closes
        IUserModel userModel = getUserModel();
        if (userModel != null) {
            userModel.removeListener(managerListener);
        }
    }

    public final IUserModel getUserModel() {
        return (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
    }

    public void setManagerPasswordViewListener(PasswordListener listener) {
        this.passwordListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismissPopup();
            return;
        }
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.showToast(getContext(), R.string.meetingui_manager_not_empty);
            return;
        }
        if (getUserModel().applyToBeManager(password) == -2) {
            ToastUtils2.showToast(getContext(), R.string.meetingui_permission_not_permitted_admin);
        }
    }

    /**
     * 申请的结果由用户模块的回调送到监听者
     */
    public interface PasswordListener {
    }
}
