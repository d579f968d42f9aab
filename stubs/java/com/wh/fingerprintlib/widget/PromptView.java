/* Stand-in for the fingerprint library's PromptView (com.wh.fingerprintlib, an app-side module that
 * no registry serves): the prompt box that ActionDialog lays over the screen, drawing the icon, the
 * message and the action buttons (as a sheet when there are more than two) and handing a tap on
 * an action to its callback. */
package com.wh.fingerprintlib.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.ui.dialog.ActionDialog;
import app.ui.dialog.DialogConfig;
import app.ui.dialog.DialogParams;

public class PromptView extends ImageView {

    private final ActionDialog dialog;
    public DialogConfig config;
    public DialogParams[] actions = new DialogParams[0];
    public int state;
    public ValueAnimator stateAnimator;
    public float density;
    public int halfIconWidth;
    public int halfIconHeight;
    public boolean sheetVisible;
    public float sheetHeight;
    public float animatedSheetHeight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public PromptView(Activity activity, DialogConfig config, ActionDialog dialog) {
        super(activity);
        this.config = config;
        this.dialog = dialog;
        density = activity.getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the drawable is placed as the icon of the box, not stretched over the whole view
        canvas.drawColor(Color.argb(0x66, 0, 0, 0));
        float width = config.width * density;
        float height = config.height * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.45f;
        float padding = config.padding * density;
        float buttonHeight = config.minHeight * density;
        boolean buttonsInBox = actions.length > 0 && !sheetVisible;
        box.set(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2 + (buttonsInBox ? buttonHeight : 0));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(config.backgroundColor);
        canvas.drawRoundRect(box, padding, padding, paint);

        float y = box.top + padding;
        Drawable icon = getDrawable();
        if (icon != null) {
            icon.setBounds((int) cx - halfIconWidth, (int) y, (int) cx + halfIconWidth, (int) y + 2 * halfIconHeight);
            icon.draw(canvas);
            y += 2 * halfIconHeight + padding;
        }
        if (!TextUtils.isEmpty(config.text)) {
            paint.setColor(config.titleColor);
            paint.setTextSize(config.titleSize * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(config.text, cx, y - paint.ascent(), paint);
        }

        if (buttonsInBox) {
            float buttonWidth = width / actions.length;
            for (int i = 0; i < actions.length; i++) {
                RectF bounds = new RectF(box.left + i * buttonWidth, box.bottom - buttonHeight,
                        box.left + (i + 1) * buttonWidth, box.bottom);
                drawAction(canvas, actions[i], bounds);
            }
        } else if (sheetVisible) {
            // the sheet rises from the bottom edge as animatedSheetHeight grows
            float top = getHeight() - animatedSheetHeight;
            paint.setColor(config.backgroundColor);
            canvas.drawRect(0, top, getWidth(), getHeight(), paint);
            float itemHeight = actions.length == 0 ? 0 : sheetHeight / actions.length;
            for (int i = 0; i < actions.length; i++) {
                drawAction(canvas, actions[i], new RectF(0, top + i * itemHeight, getWidth(), top + (i + 1) * itemHeight));
            }
        }
    }

    private void drawAction(Canvas canvas, DialogParams action, RectF bounds) {
        action.bounds = bounds;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(action.borderColor);
        canvas.drawRect(bounds, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(action.textColor);
        paint.setTextSize(action.textSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(action.buttonText, bounds.centerX(), bounds.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (DialogParams action : actions) {
            if (action.bounds != null && action.bounds.contains(event.getX(), event.getY())) {
                dialog.dismiss();
                if (action.callback != null) {
                    action.callback.onConfirm(action);
                }
                return true;
            }
        }
        if (config.cancelable && !box.contains(event.getX(), event.getY())) {
            dialog.dismiss();
        }
        return true;
    }
}
