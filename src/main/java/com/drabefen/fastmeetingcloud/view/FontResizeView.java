package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 字号调节滑块：从最小字号到最大字号分若干档，拖动后回调当前字号
 */
public class FontResizeView extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public static final float MIN_FONT_SIZE = 14f;
    public static final float MAX_FONT_SIZE = 20f;
    /**
     * 档位数减一：小、中、大三档
     */
    public static final int STEP_COUNT = 2;

    public OnFontChangeListener onFontChangeListener;

    public FontResizeView(Context context) {
        this(context, null);
    }

    public FontResizeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public FontResizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setMax(STEP_COUNT);
        // 默认中号
        setProgress(STEP_COUNT / 2);
        setOnSeekBarChangeListener(this);
    }

    public void setOnFontChangeListener(OnFontChangeListener listener) {
        this.onFontChangeListener = listener;
    }

    /**
     * 当前档位对应的字号
     */
    public float getFontSize() {
        return MIN_FONT_SIZE + (MAX_FONT_SIZE - MIN_FONT_SIZE) * getProgress() / STEP_COUNT;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (onFontChangeListener != null) {
            onFontChangeListener.onFontChange(getFontSize());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnFontChangeListener {
        void onFontChange(float size);
    }
}
