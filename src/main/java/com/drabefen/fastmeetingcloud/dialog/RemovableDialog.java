/*
 * Base for dialogs that are placed either at given window offsets or centered above an anchor
 * view. Positions are applied through the window's layout params with top-start gravity, so x and
 * y count from the top-left. show(int, int) sets the position before showing. show(View) shows
 * first, then waits for one global layout pass, because the decor view's width and height are only
 * known after layout. The listener removes itself after that pass.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.ScreenUtils;

public abstract class RemovableDialog extends BaseDialog {

    public static final String TAG = "RemovableDialog";

    public RemovableDialog(Context context) {
        super(context);
    }


    public void show(View targetView) {
        show();
        updatePosAfterLayout(targetView);
    }

    public void show(int x, int y) {
        updatePosition(x, y);
        show();
    }

    /**
     * Does nothing when the dialog has no window.
     */
    public void updatePosition(int x, int y) {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        // Under TOP | START gravity, layoutParams.x and y are offsets from the top-left corner
        // rather than from the center.
        window.setGravity(Gravity.TOP | Gravity.START);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = x;
        layoutParams.y = y;
        window.setAttributes(layoutParams);
    }

    /**
     * 更新位置，等待 layout 测量完成
     */
    private void updatePosAfterLayout(View targetView) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = window.getDecorView().getViewTreeObserver();
        // One-shot listener: it removes itself on the first layout pass, so later layouts do not
        // move the dialog again.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 只需移除刚才包含本监听器的监听器
                window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updatePosition(targetView);
            }
        });
    }


    /**
     * Example: anchor at (100, 800) with width 200, decor view 300 by 150, status bar 60: x = 100
     * + 100 - 150 = 50 and y = 800 - 150 - 60 = 590. A null target or a missing window leaves the
     * position unchanged.
     */
    public void updatePosition(View targetView) {
        if (targetView == null) {
            return;
        }

        Window window = getWindow();
        if (window == null) {
            return;
        }

        int[] locationInScreen = new int[2];
        targetView.getLocationOnScreen(locationInScreen);
        Logger.info(TAG, "locationInScreen[0] = " + locationInScreen[0] + ", locationInScreen[1] = " + locationInScreen[1]);

        //需要显示在 View 的中心上
        int x = locationInScreen[0] + targetView.getWidth() / 2 - window.getDecorView().getWidth() / 2;
        //需要显示在 View 的上方
        int y = locationInScreen[1] - window.getDecorView().getHeight() - ScreenUtils.getStatusBarHeightWithDefaultValue();

        updatePosition(x, y);
    }

}
