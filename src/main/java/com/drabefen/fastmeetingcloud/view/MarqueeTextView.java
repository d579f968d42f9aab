package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 会议字幕：文字比控件宽且滚动次数大于 0 时横向滚动，滚完设定的次数后停止并通知监听
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * 每帧滚动的像素和帧间隔（毫秒）
     */
    public static final int STEP = 3;
    public static final long FRAME_DELAY = 16;

    public OnMarqueeFinishListener marqueeFinishListener;
    public int repeatLimit;
    public int repeatCount;
    public int offset;

    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOneStep();
        }
    };

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMarqueeFinishListener(OnMarqueeFinishListener listener) {
        this.marqueeFinishListener = listener;
    }

    @Override
    public void setMarqueeRepeatLimit(int marqueeLimit) {
        super.setMarqueeRepeatLimit(marqueeLimit);
        repeatLimit = marqueeLimit;
        restartScroll();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        restartScroll();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        restartScroll();
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void restartScroll() {
        // 构造过程中 TextView 会先设置文字，此时还没有滚动任务
        if (scrollTask == null) {
            return;
        }
        removeCallbacks(scrollTask);
        repeatCount = 0;
        offset = 0;
        scrollTo(0, 0);
        boolean scroll = repeatLimit > 0 && getWidth() > 0 && getTextWidth() > getAvailableWidth();
        setHorizontallyScrolling(scroll);
        if (scroll) {
            postDelayed(scrollTask, FRAME_DELAY);
        }
    }

    private void scrollOneStep() {
        offset += STEP;
        // 文字完全移出左边后从右边重新进入，算作滚完一次
        if (offset > getTextWidth()) {
            repeatCount++;
            if (repeatCount >= repeatLimit) {
                scrollTo(0, 0);
                if (marqueeFinishListener != null) {
                    marqueeFinishListener.onMarqueeFinish();
                }
                return;
            }
            offset = -getAvailableWidth();
        }
        scrollTo(offset, 0);
        postDelayed(scrollTask, FRAME_DELAY);
    }

    private int getTextWidth() {
        CharSequence text = getText();
        return text == null ? 0 : (int) getPaint().measureText(text, 0, text.length());
    }

    private int getAvailableWidth() {
        return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    public interface OnMarqueeFinishListener {
        void onMarqueeFinish();
    }
}
