package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * 确认提示框：一段提示和确定、取消按钮。点确定时回调后关闭。
 */
public class SureDialog extends Dialog {

    /**
     * 点击确定
     */
    public interface ClickListener {
        void onSureClick(SureDialog dialog);
    }

    public TextView tvMessage;
    public Button btnCancel;
    public Button btnSure;

    public ClickListener clickListener;

    public SureDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (260 * density));

        tvMessage = new TextView(context);
        tvMessage.setId(R.id.tv_message);
        tvMessage.setTextColor(Color.BLACK);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(padding, padding, padding, padding);
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        btnCancel = new Button(context);
        btnCancel.setId(R.id.btn_cancel);
        btnCancel.setText(android.R.string.cancel);
        btnSure = new Button(context);
        btnSure.setId(R.id.btn_sure);
        btnSure.setText(android.R.string.ok);
        buttons.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(btnSure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        btnCancel.setOnClickListener(v -> dismiss());
        btnSure.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSureClick(this);
            }
            dismiss();
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setCancelBtnVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }
}
