package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wh.fingerprintlib.R;

public class FingerprintVerifyDialog extends Dialog {

    /**
     * 文本提示
     */
    public TextView tipContent;
    /**
     * 按钮取消
     */
    public TextView cancelButton;

    //指纹验证对话框
    public FingerprintVerifyDialog(Context context) {
        super(context, R.style.TransparentDialogStyle);
        // Must come before the view lookups below, which return null otherwise.
        setContentView(R.layout.fingerprint_verify_dialog);

        // 确保点击外部时不会关闭Dialog
        setCanceledOnTouchOutside(false);
        tipContent = findViewById(R.id.tv_fingerprint_tip_content);
        // Long prompts scroll inside the text view.
        tipContent.setMovementMethod(new ScrollingMovementMethod());
        //取消按钮
        cancelButton = findViewById(R.id.tv_fingerprint_button_cancel);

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
        // Fills the screen so the transparent background overlays it all.
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );
    }

    // 禁用返回键退出
    @Override
    public void onBackPressed() {
        // 空实现，阻止返回键关闭对话框
    }

    /**
     * 回调接口
     */
    public interface CancelCallback {
        void onCancel(View v);
    }

}
