package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wh.fingerprintlib.R;

public class CommonTipDialog extends Dialog {

    /**
     * 文本提示
     */
    public TextView tipContent;
    /**
     * 双按钮模式
     */
    public LinearLayout doubleButtonContainer;
    /**
     * 取消按钮
     */
    public TextView cancelButton;
    /**
     * 确认按钮
     */
    public TextView confirmButton;
    /**
     * 单按钮模式
     */
    public TextView singleButtonConfirm;

    public CommonTipDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
        // The layout must be set before findViewById, or every lookup returns null.
        setContentView(R.layout.common_tip_dialog);

        // 确保点击外部时不会关闭Dialog
        setCanceledOnTouchOutside(false);

        // Looked up but not kept or used.
        TextView kindlyReminder = findViewById(R.id.tv_kindly_reminder);
        tipContent = findViewById(R.id.tv_tip_content);
        // Lets long tip text scroll within its view.
        tipContent.setMovementMethod(new ScrollingMovementMethod());

        // 初始化按钮
        doubleButtonContainer = findViewById(R.id.ll_double_button_container);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        singleButtonConfirm = findViewById(R.id.tv_single_button_confirm);


        // 配置Dialog窗口属性
        Window window = getWindow();
        // 设置Dialog动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // 设置窗口类型
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        // 设置Dialog的大小为全屏
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Full size makes the transparent style cover the whole screen behind the content.
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * 设置按钮模式
     *
     * @param singleButton true-单按钮模式，false-双按钮模式
     */
    public void setSingleButtonMode(boolean singleButton) {
        // Exactly one of the two button groups is visible at a time.
        if (singleButton) {
            // 显示单按钮
            doubleButtonContainer.setVisibility(View.GONE);
            singleButtonConfirm.setVisibility(View.VISIBLE);
        } else {
            // 显示双按钮
            doubleButtonContainer.setVisibility(View.VISIBLE);
            singleButtonConfirm.setVisibility(View.GONE);
        }
    }

    // 禁用返回键退出
    @Override
    public void onBackPressed() {
        // 空实现，阻止返回键关闭对话框
    }

    /**
     * 回调接口
     */
    public interface ButtonClickListener {
        void onButtonClick(View v);
    }

    public interface DialogCallback {}

}
