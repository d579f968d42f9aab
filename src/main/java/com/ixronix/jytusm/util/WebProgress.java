package com.ixronix.jytusm.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin bar over a web page that shows how far the page has loaded (0-100).
 */
public class WebProgress extends ProgressBar {
    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
