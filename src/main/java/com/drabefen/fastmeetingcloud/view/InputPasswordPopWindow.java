package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.util.UiHelper;

/**
 * 申请或放弃管理员：非管理员输入管理员密码后申请，管理员确认后放弃。
 * The window stays open until the manager state changes, so a wrong password can be shown here.
 */
public class InputPasswordPopWindow extends BasePopWindow implements View.OnClickListener {

    public Activity activity;
    /**
     * The view the window is shown over; null means the activity's whole window.
     */
    public View anchorView;
    public View rootView;

    public TextView titleTextView;
    public EditText passwordEditText;
    public TextView errorTextView;
    public Button cancelButton;
    public Button okButton;

    public boolean isInputShow = true;

    public InputPasswordPopWindow(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popwindow_input_password, null);
        setContentView(rootView);
        initViews();
        initValues();
        initListeners();
    }

    @Override
    public void initViews(Object... args) {
        initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        titleTextView = rootView.findViewById(R.id.tv_input_password_title);
        passwordEditText = rootView.findViewById(R.id.et_input_password);
        errorTextView = rootView.findViewById(R.id.tv_input_password_error);
        cancelButton = rootView.findViewById(R.id.btn_input_password_cancel);
        okButton = rootView.findViewById(R.id.btn_input_password_ok);
    }

    @Override
    public void initValues(Object... args) {
    }

    @Override
    public void initListeners(Object... args) {
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * true: the password input for applying; false: only the confirmation for giving up.
     */
    public void setViewInputShow(boolean isShow) {
        isInputShow = isShow;
        titleTextView.setText(isShow ? R.string.hst_more_apply_manager : R.string.hst_more_abandon_manager);
        passwordEditText.setText("");
        passwordEditText.setVisibility(isShow ? View.VISIBLE : View.GONE);
        setErrorShow(false, 0);
    }

    public void setErrorShow(boolean isShow, int resId) {
        if (isShow) {
            errorTextView.setText(resId);
            errorTextView.setVisibility(View.VISIBLE);
        } else {
            errorTextView.setVisibility(View.GONE);
        }
    }

    public void show() {
        if (!UiHelper.isActivityActive(activity)) {
            return;
        }
        View parent = anchorView != null ? anchorView : activity.getWindow().getDecorView();
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_input_password_cancel) {
            dismiss();
        } else if (id == R.id.btn_input_password_ok) {
            setErrorShow(false, 0);
            if (isInputShow) {
                MeetingModel.getInstance().applyManager(passwordEditText.getText().toString());
            } else {
                MeetingModel.getInstance().abandonManager();
            }
        }
    }
}
