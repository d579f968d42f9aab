/* Stand-in for the gesture-lock library's CircleImageView (com.wh.gesturelib, an app-side module
 * that no registry serves): one round point of the gesture pad, drawn in the colour of its state. */
package com.wh.gesturelib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_CHECKED = 1;
    private static final int STATE_ERROR = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentState = STATE_NORMAL;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(currentState == STATE_ERROR ? Color.rgb(0xE5, 0x39, 0x35)
                : currentState == STATE_CHECKED ? Color.rgb(0x1E, 0x88, 0xE5) : Color.rgb(0x9E, 0x9E, 0x9E));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius, paint);
        if (currentState != STATE_NORMAL) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius / 3f, paint);
        }
    }
}
