package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.UiHelper;

/**
 * 标题、内容和左右两个按钮的提示框，可带“不再提示”勾选框。设置方法可连续调用。
 */
public class DoubleButtonDialog extends Dialog {

    /**
     * 按钮点击
     */
    public interface IOnClickListener {
        void leftButtonClick(Dialog dialog);

        void rightButtonClick(Dialog dialog);
    }

    public TextView titleTextView;
    public TextView contentTextView;
    public Button leftButton;
    public Button rightButton;
    public CheckBox cancelTipCheckbox;
    public LinearLayout cancelTipLinearlayout;

    public IOnClickListener listener;

    /**
     * 打开计时后，显示这么久仍未操作就按点击左按钮处理
     */
    public static final long TIMER_MILLIS = 30 * 1000L;

    public boolean timerOpened;

    public boolean vibratorOpened;

    public final Handler timerHandler = new Handler(Looper.getMainLooper());

    public final Runnable timeoutRunnable = () -> {
        if (isShowing()) {
            leftButton.performClick();
        }
    };

    public DoubleButtonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView(context));
        leftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.leftButtonClick(this);
            } else {
                dismiss();
            }
        });
        rightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightButtonClick(this);
            } else {
                dismiss();
            }
        });
    }

    public DoubleButtonDialog(Context context, int titleResId, int contentResId, int leftResId, int rightResId) {
        this(context, context.getString(titleResId), context.getString(contentResId),
                context.getString(leftResId), context.getString(rightResId));
    }

    public DoubleButtonDialog(Context context, String title, String content, String leftText, String rightText) {
        this(context);
        setTitle(title);
        setContentData(content);
        setLeftButtonText(leftText);
        setRightButtonText(rightText);
    }

    public static DoubleButtonDialog initInstance(Context context) {
        return new DoubleButtonDialog(context);
    }

    private View createContentView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));

        titleTextView = new TextView(context);
        titleTextView.setId(R.id.title_textview);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(padding, padding, padding, 0);
        root.addView(titleTextView, matchWrap());

        contentTextView = new TextView(context);
        contentTextView.setId(R.id.content_textview);
        contentTextView.setTextColor(Color.DKGRAY);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setPadding(padding, padding, padding, padding);
        root.addView(contentTextView, matchWrap());

        cancelTipLinearlayout = new LinearLayout(context);
        cancelTipLinearlayout.setId(R.id.cancel_tip_linearlayout);
        cancelTipLinearlayout.setGravity(Gravity.CENTER);
        cancelTipLinearlayout.setVisibility(View.GONE);
        cancelTipCheckbox = new CheckBox(context);
        cancelTipCheckbox.setId(R.id.cancel_tip_checkbox);
        // 点击整栏切换勾选状态，由 setCheckListener 设置的监听处理
        cancelTipCheckbox.setClickable(false);
        cancelTipLinearlayout.addView(cancelTipCheckbox);
        root.addView(cancelTipLinearlayout, matchWrap());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        leftButton = new Button(context);
        leftButton.setId(R.id.left_button);
        leftButton.setText(android.R.string.cancel);
        leftButton.setTextColor(Color.DKGRAY);
        leftButton.setBackground(new ColorDrawable(Color.WHITE));
        rightButton = new Button(context);
        rightButton.setId(R.id.right_button);
        rightButton.setText(android.R.string.ok);
        rightButton.setTextColor(Color.rgb(0x32, 0x90, 0xf6));
        rightButton.setBackground(new ColorDrawable(Color.WHITE));
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, matchWrap());
        return root;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public DoubleButtonDialog setTitle(String title) {
        titleTextView.setText(title);
        return this;
    }

    public DoubleButtonDialog setContentData(String content) {
        contentTextView.setText(content);
        return this;
    }

    public DoubleButtonDialog setLeftButtonText(String text) {
        leftButton.setText(text);
        return this;
    }

    public DoubleButtonDialog setRightButtonText(String text) {
        rightButton.setText(text);
        return this;
    }

    public DoubleButtonDialog setLeftButtonColor(int color) {
        leftButton.setTextColor(color);
        return this;
    }

    public DoubleButtonDialog setRightButtonColor(int color) {
        rightButton.setTextColor(color);
        return this;
    }

    public DoubleButtonDialog hideLeftButton() {
        leftButton.setVisibility(View.GONE);
        return this;
    }

    public DoubleButtonDialog setListener(IOnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnClickListener(IOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * “不再提示”一栏的可见性
     */
    public DoubleButtonDialog setCancelViewVisibility(int visibility) {
        cancelTipLinearlayout.setVisibility(visibility);
        return this;
    }

    public boolean getCancelViewVisibility() {
        return cancelTipLinearlayout.getVisibility() == View.VISIBLE;
    }

    public DoubleButtonDialog setCheckListener(View.OnClickListener checkListener) {
        cancelTipLinearlayout.setOnClickListener(checkListener);
        return this;
    }

    public boolean isCheck() {
        return cancelTipCheckbox.isChecked();
    }

    public void setCheckState(boolean checked) {
        cancelTipCheckbox.setChecked(checked);
    }

    /**
     * 显示后开始计时，超时未操作按点击左按钮处理
     */
    public DoubleButtonDialog openTimer(boolean open) {
        timerOpened = open;
        return this;
    }

    /**
     * 显示期间振动提醒
     */
    public DoubleButtonDialog openVibrator(boolean open) {
        vibratorOpened = open;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (timerOpened) {
            timerHandler.removeCallbacks(timeoutRunnable);
            timerHandler.postDelayed(timeoutRunnable, TIMER_MILLIS);
        }
        if (vibratorOpened) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(new long[]{0, 800, 1200}, 0);
            }
        }
    }

    @Override
    public void dismiss() {
        timerHandler.removeCallbacks(timeoutRunnable);
        if (vibratorOpened) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        super.dismiss();
    }

    /**
     * 所属界面仍在时显示
     */
    public void initShow() {
        Activity activity = UiHelper.scanForActivity(getContext());
        if (activity != null && !UiHelper.isActivityActive(activity)) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }
}
