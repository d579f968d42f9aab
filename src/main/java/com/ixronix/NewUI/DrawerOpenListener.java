/*
 * Opens the activity's side drawer from the end edge, which is the right side in left-to-right
 * layouts, on each click.
 */
package com.ixronix.NewUI;

import android.view.Gravity;
import android.view.View;

/**
 * DrawerOpenListener打开侧边抽屉的点击事件。
 */
class DrawerOpenListener implements View.OnClickListener {
    final IndexActivity activity;

    DrawerOpenListener(IndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.drawerLayout.openDrawer(Gravity.END);
    }
}
