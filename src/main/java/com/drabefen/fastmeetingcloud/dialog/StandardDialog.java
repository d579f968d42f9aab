/*
 * Dialog with a message and two buttons, whose layout resource comes from a DialogLayout constant.
 * The int-layout constructor sets the content, binds the views, then calls initViews, initValues
 * and initListener, so subclass overrides run while the constructor is still executing. Button
 * clicks go to an optional IButtonClickListener chosen by view id, and back presses go to an
 * optional OnBackClickListener. The enum and boolean constructors both end up in the int-layout
 * one.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.manager.util.UiHelper;

public class StandardDialog extends BaseDialog implements View.OnClickListener {
    /**
     * 控制弹框布局大小的类型
     */
    public enum DialogLayout {
        /**
         * 按内容高度显示
         */
        WRAP_HEIGHT() {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_standard_wrap_height;
            }
        },
        MIDDLE_134_HEIGHT() {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_standard_middle_134_height;
            }
        },
        LARGE_158_HEIGHT() {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_standard_large_158_height;
            }
        },
        LARGE_151_HEIGHT_MATCH_PARENT_WIDTH() {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_standard_middle_134_height_match_parent_width;
            }
        };

        /**
         * Each constant overrides this to give the layout that the constructor passes to
         * setContentView.
         */
        public abstract int getLayoutResId();
    }

    @BindView(R.id.msg_textview)
    public TextView msgTextView;
    @BindView(R.id.left_button)
    public Button leftButton;
    @BindView(R.id.right_button)
    public Button rightButton;

    /**
     * Stays null until setButtonClickListener is called; onClick checks for null, so clicks before
     * then do nothing.
     */
    public IButtonClickListener listener;

    public StandardDialog(Context context, DialogLayout layout) {
        this(context, layout.getLayoutResId());
    }

    /**
     * @param isSingleButton 是否是单个按钮
     */
    public StandardDialog(Context context, DialogLayout layout, boolean isSingleButton) {
        // The single-button changes are applied after the whole int-layout constructor has
        // finished, so initViews, initValues and initListener have already run with both buttons
        // visible.
        this(context, layout);
        if (isSingleButton) {
            leftButton.setVisibility(View.GONE);
            rightButton.setBackground(context.getResources().getDrawable(R.drawable.rect_end_button));
        }
    }

    /**
     * Subclass overrides of the three init methods are called from here, before any field
     * initializers of the subclass have run.
     */
    public StandardDialog(Context context, int layout) {
        super(context);
        setContentView(layout);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        // Fills the inherited context field from getContext(); it runs before initListener, so
        // listeners set up there can use it.
        context = getContext();
    }

    public void setButtonClickListener(IButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Adapter with empty bodies, so callers override only the button they care about.
     */
    public static class SimpleButtonClickListener implements IButtonClickListener {

        @Override
        public void onLeftButtonClick(View view) {

        }

        @Override
        public void onRightButtonClick(View view) {

        }
    }

    public interface OnBackClickListener {
        /**
         * 后退的点击
         *
         * @param dialog dialog
         */
        void onBackClick(DialogInterface dialog);
    }

    public OnBackClickListener backClickListener;

    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    @Override
    public void onBackPressed() {
        // When a back listener is set, the default back handling, which for a cancelable dialog
        // dismisses it, is skipped; the listener must dismiss the dialog itself if that is wanted.
        if (backClickListener != null) {
            backClickListener.onBackClick(this);
        } else {
            super.onBackPressed();
        }
    }

    private void setViewText(TextView textView, int stringId) {
        textView.setText(getContext().getResources().getString(stringId));
    }

    public void setCancelButtonText(int stringId) {
        setViewText(leftButton, stringId);
    }

    public void setCancelButtonTextColor(int colorId) {
        leftButton.setTextColor(getContext().getResources().getColor(colorId));
    }

    public void setOkButtonText(int stringId) {
        setViewText(rightButton, stringId);
    }

    public void setOkButtonTextColor(int colorId) {
        rightButton.setTextColor(getContext().getResources().getColor(colorId));
    }

    public StandardDialog setMsgText(int stringId) {
        setViewText(msgTextView, stringId);

        return this;
    }

    /**
     * 弹框所属的Activity仍在运行（未结束、未销毁）
     */
    public boolean isAttachedActivityRunning() {
        // Looks up the Activity behind the dialog's context and reports whether it is still
        // active, for example before showing or updating the dialog.
        return UiHelper.isActivityActive(UiHelper.scanForActivity(getContext()));
    }

    public StandardDialog setMsgString(String str) {
        msgTextView.setText(str);

        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks never dismiss the dialog here; closing it is left to the listener. Clicks from
        // views with other ids are ignored.
        if (id == R.id.left_button) {
            if (listener != null) {
                listener.onLeftButtonClick(v);
            }
        } else if (id == R.id.right_button) {
            if (listener != null) {
                listener.onRightButtonClick(v);
            }
        }
    }

    public interface IButtonClickListener {
        /**
         * 左边的按钮的点击
         *
         * @param view view
         */
        void onLeftButtonClick(View view);

        /**
         * 右边的按钮需要的点击
         *
         * @param view view
         */
        void onRightButtonClick(View view);
    }
}
