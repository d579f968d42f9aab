/*
 * Vertical index bar of "#" and A to Z that reports the letter under the finger to a
 * SideBarListener and highlights it. A touch is mapped to a letter by its share of the view's
 * height, and the bar darkens while it is touched. dispatchTouchEvent handles each event itself
 * and returns true without calling super, so onTouchEvent is not reached through it.
 */
package com.ixronix.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixronix.wzlib.wzcontact.view.SideBarListener;

public class MySideBar extends View {
    /**
     * Read on each touch; while it is null, down and move events return early without changing the
     * highlight.
     */
    SideBarListener sideBarListener;
    /**
     * -1 means no letter is highlighted.
     */
    int currentIndex = -1;
    public static String letters[] = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    Paint paint = new Paint();
    private boolean touching = false;

    public MySideBar(Context context) {
        super(context);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float touchY = event.getY();
        int oldIndex = currentIndex;
        SideBarListener listener = sideBarListener;
        // Maps y to a letter slot; with 27 letters and a height of 540, y = 110 gives 110 / 540 *
        // 27 = 5.5, truncated to 5, which is "E".
        int index = (int) (touchY / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (oldIndex != index) {
                    if (listener != null) {
                        // Only a new slot with a listener set that passes this range test is
                        // reported and breaks out to the highlight update below; every other case
                        // returns true with currentIndex unchanged.
                        if (index > 0 && index < letters.length) {
                            String letter = letters[index];
                            listener.onLetterChanged(letter);
                            break;
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != index) {
                    if (listener != null) {
                        if (index > 0 && index < letters.length) {
                            String letter = letters[index];
                            listener.onLetterChanged(letter);
                            break;
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Lifting the finger clears both the highlight and the dark background.
                index = -1;
                break;
            default:
                return true;
        }

        currentIndex = index;
        // 重绘这个view
        invalidate(); // onDraw
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 被触摸时，背景色变暗
        if (touching) {
            // 背景色的透明度 0 - 255
            int color = Color.parseColor("#40000000"); // 透明度，rgb
            canvas.drawColor(color);
        }
        int height = getHeight();
        int width = getWidth();
        int halfWidth = width / 2;
        // Each letter gets an equal band, and integer division can leave a few pixels unused at
        // the bottom.
        int singleHeight = height / letters.length;
        // 绘制一个字母：x坐标 需要计算一下
        for (int i = 0; i < letters.length; i++) {
            // 画笔基本配置
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            // 如果是当前被选中的字母，需要特殊一下
            if (i == currentIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true); // 加粗
            }
            float letterX = halfWidth - paint.measureText(letters[i]) / 2;
            // Text is drawn on its baseline, so the band's bottom edge keeps each letter inside
            // its band; with 20 px bands, for example, letter 3 sits at y = 80.
            float letterY = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], letterX, letterY, paint);
            // Clears the highlight colour and bold so that the next letter starts from default
            // settings, which the loop then sets again.
            paint.reset(); // 重置画笔
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

}
