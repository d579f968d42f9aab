package com.bravodex.meetingui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * 会中居中的提示弹窗：标题、内容，左边“取消”关闭弹窗，右边按钮交给监听者
 */
public class GlobalPopupView extends BasePopupWindowContentView implements View.OnClickListener {

    public TextView titleText;
    public TextView contentText;
    public TextView leftButton;
    public TextView rightButton;
    public PopupListener popupListener;

    public GlobalPopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.global_popup_view, this, true);
        titleText = findViewById(R.id.tv_global_popup_title);
        contentText = findViewById(R.id.tv_global_popup_content);
        leftButton = findViewById(R.id.tv_global_popup_left);
        rightButton = findViewById(R.id.tv_global_popup_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setContentText(int resId) {
        contentText.setText(resId);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setRightButtonText(int resId) {
        rightButton.setText(resId);
    }

    public void setGlobalPopupListener(PopupListener listener) {
        this.popupListener = listener;
    }

    public void dismiss() {
        dismissPopup();
    }

    @Override
    public void onClick(View v) {
        if (v == rightButton) {
            if (popupListener != null) {
                popupListener.onRightButtonClick();
            }
        } else {
            dismiss();
        }
    }

    public interface PopupListener {
        void onRightButtonClick();
    }
}
