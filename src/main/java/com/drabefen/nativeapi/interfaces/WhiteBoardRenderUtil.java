/*
 * Draws a string onto a canvas in the given ARGB colour and text size, wrapping it to maxWidth
 * with the top-left of the text block at (x, y).
 */
package com.drabefen.nativeapi.interfaces;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class WhiteBoardRenderUtil {

    public static void drawText(int alpha, int r, int g, int b, float textSize, String s, int maxWidth, Canvas canvas, float x, float y) {

        TextPaint paint = new TextPaint();
        // setARGB takes arguments in alpha, red, green, blue order.
        paint.setARGB(alpha, r, g, b);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        // Wraps lines at maxWidth with normal spacing (multiplier 1.0, no extra) and font padding
        // included.
        StaticLayout staticLayout = new StaticLayout(s, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        // save/restore undoes the translate, so later drawing on this canvas keeps its own origin.
        canvas.save();
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();

    }
}
