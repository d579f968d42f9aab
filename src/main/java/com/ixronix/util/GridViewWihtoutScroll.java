/*
 * Grid view that measures to the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.ixronix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 去掉滚动条
 */
public class GridViewWihtoutScroll extends GridView{

    public GridViewWihtoutScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewWihtoutScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWihtoutScroll(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size lets GridView report the height of every row. The size
        // is shifted right by 2 because the top two bits of a measure spec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
