/*
 * Overlays the activity's content view with a full-size FrameLayout whose background draws the
 * local user's nickname as a watermark. getInstance keeps one static instance and replaces it when
 * a different Activity asks. The setters change colour, size and rotation and return that static
 * instance for chaining. showWatermark reads the nickname and builds a fresh WatermarkDrawable
 * from the current settings. The overlay layout is created and added once; later shows only swap
 * its background, and clearWatermark only hides it.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.DensityUtil;

import java.util.Random;

public class WatermarkView {
    public static WatermarkView watermarkInstance; // 水印对象
    public FrameLayout layout;
    public Activity activity;
    public ViewGroup rootView;

    public String watermarkText; // 水印文字
    public int watermarkTextColor; // 水印文字颜色
    public float watermarkTextSize; // 水印文字尺寸
    public float watermarkRotation; // 水印文字旋转角度

    public static WatermarkView getInstance(Activity activity) {
        // The check is outside the lock and nothing is tested again inside it, so two threads can
        // each build an instance. A new instance is built when a different Activity asks for one.
        if (watermarkInstance == null || watermarkInstance.activity != activity) {
            synchronized (WatermarkView.class) {
                watermarkInstance = new WatermarkView(activity);
            }
        }
        return watermarkInstance;
    }

    /**
     * Reads the content root and the local user's nickname here, so the Activity must already have
     * its content set and UserModel must hold a local user. Defaults are grey text, 20 dp and no
     * rotation.
     */
    public WatermarkView(Activity activity) {
        this.activity = activity;
        rootView = activity.findViewById(android.R.id.content);
        watermarkText = UserModel.getInstance().getLocalUser().getNickName();
        watermarkTextColor = 0xFFADB0B5;
        watermarkTextSize = 20;
        watermarkRotation = 0;
    }

    /**
     * Sets only the four text fields; activity, rootView and layout stay null.
     */
    public WatermarkView(String watermarkText, int watermarkTextColor, float watermarkTextSize, float watermarkRotation) {
        this.watermarkText = watermarkText;
        this.watermarkTextColor = watermarkTextColor;
        this.watermarkTextSize = watermarkTextSize;
        this.watermarkRotation = watermarkRotation;
    }

    /**
     * Copies the current settings into a new drawable on each call, so a setter change shows only
     * after the next show.
     */
    private void show(String watermark) {
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.watermarkText = watermark;
        watermarkDrawable.watermarkColor = watermarkTextColor;
        watermarkDrawable.watermarkTextSize = watermarkTextSize;
        watermarkDrawable.watermarkRotation = watermarkRotation;
        // The layout is added to rootView only the first time; adding it on every call would stack
        // overlays.
        if (layout == null) {
            layout = new FrameLayout(activity);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParam);
            layout.setBackground(watermarkDrawable);
            rootView.addView(layout);
        } else {
            layout.setBackground(watermarkDrawable);
        }
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides with GONE but keeps the layout attached, so the next show makes it visible again
     * instead of adding another one.
     */
    public void clearWatermark() {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    // 设置水印文字的旋转角度
    public WatermarkView setRotation(float rotation) {
        // Returns the static watermarkInstance rather than this object, as do the other setters.
        watermarkRotation = rotation;
        return watermarkInstance;
    }

    // 设置水印文字
    public WatermarkView setText(String watermarkText) {
        this.watermarkText = watermarkText;
        return watermarkInstance;
    }

    // 设置水印文字颜色
    public WatermarkView setTextColor(int textColor) {
        watermarkTextColor = textColor;
        return watermarkInstance;
    }

    // 设置水印文字尺寸
    public WatermarkView setTextSize(float textSize) {
        watermarkTextSize = textSize;
        return watermarkInstance;
    }

    // 显示水印
    public void showWatermark() {
        // Any text passed to setText is replaced here by the current nickname before drawing.
        watermarkText = UserModel.getInstance().getLocalUser().getNickName();
        show(watermarkText);
    }


    /**
     * 绘制水印文字的Drawable
     */
    public class WatermarkDrawable extends Drawable {
        public String watermarkText; // 水印文字
        public int watermarkColor; // 水印文字颜色
        public float watermarkTextSize; // 水印文字尺寸
        public float watermarkRotation; // 水印文字旋转角度

        public TextPaint watermarkPaint = new TextPaint(); // 绘制的画笔
        public TextPaint storkPaint = new TextPaint(); // 绘制的画笔
        /**
         * A new random position is picked on every draw call, so the text can move each time the
         * layout redraws.
         */
        public final Random random = new Random();

        private WatermarkDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            // 为画笔设置格式属性
            storkPaint.setColor(Color.WHITE);
            // Text size is held in dp and converted to pixels for the screen density on each draw.
            storkPaint.setTextSize(DensityUtil.dp2px(activity, watermarkTextSize));
            storkPaint.setStrokeWidth(1);
            storkPaint.setStyle(Paint.Style.STROKE);
            storkPaint.setDither(true);
            storkPaint.setAntiAlias(true);

            watermarkPaint.setColor(watermarkColor);
            watermarkPaint.setTextSize(DensityUtil.dp2px(activity, watermarkTextSize));
            watermarkPaint.setStyle(Paint.Style.FILL);
            watermarkPaint.setAntiAlias(true);

            storkPaint.setDither(true);

            // 使用画笔绘制水印文字
            canvas.translate(0, 0);
            canvas.drawColor(Color.TRANSPARENT);
            // Rotation is in degrees around the canvas origin and is applied before the position
            // is picked.
            canvas.rotate(watermarkRotation);
            int right = this.getBounds().right;
            int bottom = this.getBounds().bottom;
            float textWidth = watermarkPaint.measureText(watermarkText);
            int boundsWidthOffset = (int) (right - textWidth);
            // Example: bounds right 1080 px and text width 200 px give an offset of 880, so x
            // falls in 0..879. When the text is as wide as the bounds or wider, x is 1.
            int x = boundsWidthOffset > 0 ? random.nextInt(boundsWidthOffset) : 1;
            int boundsHeightOffset = (int) (bottom - textWidth);
            // The vertical range also subtracts the text width, then shifts down 100 px. Bottom
            // 1920 with width 200 gives y in 100..1819, otherwise y is 100, so the baseline stays
            // below the top edge.
            int y = boundsHeightOffset > 0 ? random.nextInt(boundsHeightOffset) + 100 : 100;
            canvas.drawText(watermarkText, x, y, watermarkPaint);
            // The white stroke is drawn after the fill, so the outline sits on top of the coloured
            // text.
            canvas.drawText(watermarkText, x, y, storkPaint);
            canvas.save();
            canvas.restore();
        }

        /**
         * Empty, so alpha requests have no effect on the drawing.
         */
        @Override
        public void setAlpha(int i) {

        }

        /**
         * Empty, so a colour filter is ignored.
         */
        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // Reports TRANSLUCENT so the content beneath the overlay stays visible around the
            // text.
            return PixelFormat.TRANSLUCENT;
        }

    }
}
