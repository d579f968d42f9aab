package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 带返回按钮和标题的工具栏（会议界面的工具栏），高度随横竖屏变化
 */
public class BackToolBar extends com.bravodex.meetingui.widget.BackToolBar {

    public BackToolBar(Context context) {
        super(context);
    }

    public BackToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按当前横竖屏设置工具栏高度
     */
    public void setToolBarHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = (int) getResources().getDimension(ScreenUtils.isPortrait(getContext())
                ? R.dimen.toolbarHeight : R.dimen.toolbarHeightLand);
        setLayoutParams(params);
    }
}
