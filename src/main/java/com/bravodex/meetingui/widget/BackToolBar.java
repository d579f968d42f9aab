/*
 * Toolbar that inflates a back icon and a title into itself, sets itself as the icon's click
 * handler and passes back clicks on to a single BackListener; the title text goes straight to the
 * inflated TextView.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabefen.fastmeetingcloud.R;

public class BackToolBar extends Toolbar implements View.OnClickListener {

    public Context context;
    public ImageView backImageView;
    public TextView titleTextView;

    public BackListener backListener;

    public BackToolBar(Context context) {
        this(context, null);
    }

    public BackToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Zeroes the toolbar's start and end content insets so the inflated layout is not shifted
        // by the default inset.
        setContentInsetsRelative(0, 0);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // With attachToRoot true the layout is added to this toolbar and the toolbar itself is
        // returned, so the lookups below search its children.
        View v = inflater.inflate(R.layout.meeting_toolbar_layout, this, true);
        backImageView = v.findViewById(R.id.back_imageview);
        titleTextView = v.findViewById(R.id.title_textview);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set, or after it is set to null, are ignored.
        if (v.getId() == R.id.back_imageview && backListener != null) {
            backListener.onBack();
        }
    }

    /**
     * 设置点击返回回调
     * @param listener 返回监听器
     */
    public void setBackListener(BackListener listener) {
        backListener = listener;
    }

    /**
     * 设置标题内容
     * @param title 标题
     */
    public void setTitleTextView(String title) {
        titleTextView.setText(title);
    }

    public interface BackListener {
        void onBack();
    }
}
