/*
 * Base popup window with abstract varargs init hooks and a helper that applies shared size,
 * background and touch settings.
 */
package com.drabefen.fastmeetingcloud.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

public abstract class BasePopWindow extends PopupWindow {



    /**
     * 初始化内容
     */
    public abstract void initValues(Object... args);

    /**
     * 初始化界面
     */
    public abstract void initViews(Object... args);

    /**
     * 初始化监听器
     */
    public abstract void initListeners(Object... args);

    public void initWindow(int width, int height, int animationStyle) {
        this.setWidth(width);
        this.setHeight(height);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Values of -1 and above are applied as the animation style; anything lower keeps the
        // style already set.
        if(animationStyle >= -1){
            this.setAnimationStyle(animationStyle);
        }
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setTouchable(true);
    }

}
