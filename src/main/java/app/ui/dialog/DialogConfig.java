package app.ui.dialog;

import android.graphics.Color;

/**
 * 对话框配置
 */
public class DialogConfig {


    // 对话框基础配置
    public boolean showing;
    public int height = 90;
    public int width = 120;
    public boolean cancelable = false;
    public boolean touchOutside = true;
    public String text ;
    public int iconRes ;
    public long timestamp;

    //绘制相关配置
    public int backgroundColor = Color.WHITE;
    // 标题颜色
    public int titleColor = Color.BLACK;
    // 按钮文字颜色
    public int buttonColor = Color.BLACK;

    public float titleSize = 14f;
    public float contentSize = 15f;

    public float padding = 8f;

    public int maxLines = 15;
    public int minHeight = 48;
    public int iconSize = 13;
    // 操作列表的基础高度与每项高度
    public int baseHeight = 50;
    public int itemHeight = 40;

    public long durationMillis = 1000;

    // 默认配置
    public static DialogConfig defaultConfig;
    // 当前使用的配置
    public static DialogConfig currentConfig;

}
