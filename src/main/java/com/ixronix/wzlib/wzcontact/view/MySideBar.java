/*
 * Draws a vertical strip of index letters and reports the letter under the finger as it moves.
 * dispatchTouchEvent maps the touch height to an index, stores it in selectedIndex, notifies the
 * listener and requests a redraw. onDraw then highlights that letter and shades the strip while
 * touching is set. Lifting the finger clears both.
 */
package com.ixronix.wzlib.wzcontact.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MySideBar extends View {

    // 索引字母：# 与 A-Z
    public static String[] indexLetters = { "#", "A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X", "Y", "Z" };
    SideBarListener listener;
    /**
     * -1 means no letter is highlighted; otherwise it is an index into indexLetters.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    /**
     * Set on press and cleared on release; onDraw shades the background only while it is true.
     */
    private boolean touching = false;

    public MySideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySideBar(Context context) {
        super(context);
    }

    public void setOnLetterChangedListener(SideBarListener listener) {

        this.listener = listener;

    }

    /**
     * Handles every touch event itself without calling the superclass, so onTouchEvent is not
     * reached through this view's dispatch.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelected = selectedIndex;
        SideBarListener listenerQuoted = listener;
        // Scales the y position to a letter slot. For example, with height 540 and 27 letters,
        // y=100 gives 100/540*27 = 5.0, which is "E".
        int c = (int) (y / getHeight() * indexLetters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Index 0 and out-of-range positions are ignored. Without a listener, the
                // highlight does not move either.
                if (oldSelected != c && listenerQuoted != null && c>0&& c<indexLetters.length) {
                    selectedIndex = c;
                    String letter = indexLetters[c];
                    listenerQuoted.onLetterChanged(letter);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                touching = false;
                // Releasing clears the highlight; the next press starts with no letter selected.
                selectedIndex = -1;

                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                if (oldSelected != c && listenerQuoted != null && c>0&& c<indexLetters.length) {
                    selectedIndex = c;
                    String letter = indexLetters[c];
                    listenerQuoted.onLetterChanged(letter);
                    invalidate();
                }
                break;

            default:
                break;
        }
        // Returning true on every event keeps this view receiving the rest of the gesture.
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int h = getHeight();
        int w = getWidth();
        // Integer division. For example, 540/27 = 20 pixels per letter, and any remainder is left
        // unused at the bottom.
        int singleHeight = h / indexLetters.length;
        for (int i = 0; i < indexLetters.length; i++) {
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = w / 2 - paint.measureText(indexLetters[i]) / 2;
            // The text baseline sits at the bottom of each slot, so letter i occupies the band
            // from singleHeight*i to singleHeight*(i+1).
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
            // Resetting after each letter stops the highlight color and bold from carrying over to
            // the next letter.
            paint.reset();
        }

    }

    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

}
