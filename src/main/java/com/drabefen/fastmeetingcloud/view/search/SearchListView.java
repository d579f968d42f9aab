/*
 * A ListView meant to sit inside a ScrollView: onMeasure lets it take the full height of its rows
 * instead of scrolling inside itself.
 */
package com.drabefen.fastmeetingcloud.view.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * @des 可嵌套在ScrollView中，去除滚动冲突
 */
public class SearchListView extends ListView {

    public SearchListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size within the bits a MeasureSpec leaves beside its
        // mode, which gives the largest AT_MOST limit.
        int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, height);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

}
