package app.ui.dialog;

import android.graphics.Color;
import android.graphics.RectF;

import app.prompt.listener.ConfirmListener;

/**
 * 弹窗的参数
 */
public class DialogParams {

    /**
     * 按钮文字
     */
    public String buttonText = "confirm";
    /**
     * 文字颜色
     */
    public int textColor = Color.BLACK;
    /**
     * 字体大小
     */
    public float textSize = 18;
    /**
     * 边框颜色
     */
    public int borderColor = Color.parseColor("#DCDCDC");
    /**
     * 是否显示 取消按钮
     */
    public boolean showCancel = true;
    //点击监听，外部传入
    public ConfirmListener callback;
    public boolean cancelable;
    public RectF bounds;


    /**
     * Other fields keep their defaults; cancelable stays false and bounds null.
     */
    public DialogParams(String buttonText, ConfirmListener callback) {
        this.buttonText = buttonText;
        this.callback = callback;
    }

}
