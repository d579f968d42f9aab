/*
 * EditText that shows a clear icon as its right compound drawable while it is focused and holds
 * text, and empties the text when a touch is released over that icon. It listens to its own focus
 * and text changes, and the hasFocus field links the two, so text changes only update the icon
 * while the view is focused.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.R;

public class EditTextClear extends EditText implements
        View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除图标
     */
    public Drawable clearDrawable;

    /**
     * 控件是否有焦点
     */
    public boolean hasFocus;

    public EditTextClear(Context context) {
        this(context, null);
    }

    public EditTextClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextClear(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.hst_search_icon_clear);
        }
        // Bounds are needed because setCompoundDrawables draws with the bounds the drawable
        // already has, unlike the intrinsic-bounds variant.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored for onTextChanged, which gets no focus argument of its own.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置清除图标的显示与隐藏, 调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        // The other three compound drawables are read back and passed through unchanged, so only
        // the right one is swapped.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当手指抬起的位置在我们的X图标的内部, 我们视为需要清空
     * 抬起的时候判断右边图片是否存在, 以及抬起的坐标是否在右边图片之内
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The right drawable is null while the icon is hidden, so a release in that area
                // does nothing then.
                Drawable drawableRight = getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawableRight == null)
                    break;
                //如果不是按照在图标范围内，不处理
                if (event.getX() <= (getWidth() - getTotalPaddingRight()) ||
                        event.getX() >= (getWidth() - getPaddingRight())) {
                    break;
                }

                // A hit needs x strictly inside the icon band, e.g. width 300, total right padding
                // 60 and right padding 10 give 240 < x < 290; clearing the text also hides the
                // icon through onTextChanged.
                this.setText("");
                break;
        }

        // Every event, including a clearing release, still reaches EditText's own handling for
        // cursor and focus.
        return super.onTouchEvent(event);
    }

}
