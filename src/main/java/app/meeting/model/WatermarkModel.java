/*
 * Shows a text watermark over the activity's content view on a repeating schedule run through
 * MeetingModule's post queue. initInstance keeps the activity weakly and showWatermark resolves
 * the content container. The setters fill the fields that showTask copies into a fresh
 * WatermarkDrawable each time it runs. updateWaterMarkState(true, ...) starts a cycle that shows
 * the watermark for 20 seconds and then hides it until the next interval; disabling or onDestroy
 * cancels the three tasks and posts clearWatermark. showWatermark has to run before the first
 * showTask, because that task adds its view to container.
 */
package app.meeting.model;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.interfaces.IWatermarkModel;
import com.ixrodor.meeting.interfaces.internal.IWatermarkModelInner;

import app.util2.TextUtils2;

import java.lang.ref.WeakReference;
import java.util.Random;

public class WatermarkModel extends ModelBase implements IWatermarkModelInner {
    public WeakReference<Activity> activityRef;
    public String watermarkText;
    public int textColor = 0xFFADB0B5;
    public float textSize = 20f;
    public float rotation = 0f;
    public WatermarkDrawable drawable;
    public boolean enabled;
    public int intervalMinutes = 1;
    public ViewGroup container;
    public FrameLayout watermarkView;
    public boolean running;

    // 水印显示逻辑
    public final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            // While enabled, showTask reposts itself every 2 seconds, and each run builds a new
            // drawable whose draw picks a new random spot, so the text moves during the 20 seconds
            // it is shown.
            if(enabled) {
                MeetingModule.getInstance().postDelayed(showTask, 2 * 1000);
            }
            // Rescheduling happens before this check, so a released activity skips drawing without
            // stopping the loop.
            if (activityRef == null || activityRef.get() == null) return;
            drawable = new WatermarkDrawable();
            drawable.text = watermarkText;
            drawable.color = textColor;
            drawable.textSizePx = textSize;
            drawable.rotationDegrees = rotation;

            // The overlay FrameLayout is added once and fills the container; later runs only swap
            // its background.
            if (watermarkView == null) {
                watermarkView = new FrameLayout(activityRef.get());
                FrameLayout.LayoutParams params =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                watermarkView.setLayoutParams(params);
                watermarkView.setBackground(drawable);
                container.addView(watermarkView);
            } else {
                watermarkView.setBackground(drawable);
            }
            watermarkView.setVisibility(View.VISIBLE);
        }
    };

    // 水印隐藏逻辑
    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if(enabled) {
                // Removing showTask stops its 2-second reposting; the next cycleTask run posts it
                // again.
                MeetingModule.getInstance().removeCallbacks(showTask);
                clearWatermark();
            }
        }
    };

    public final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // With intervalMinutes 1, the watermark shows at 0 s, hides at 20 s and the next cycle
            // starts at 60 s, so it is hidden for 40 s of each minute.
            MeetingModule.getInstance().postDelayed(showTask, 0);
            long duration = 20 * 1000L;
            MeetingModule.getInstance().postDelayed(hideTask, duration);
            MeetingModule.getInstance().postDelayed(cycleTask, intervalMinutes * 60 * 1000);
        }
    };

    @Override
    public void clearWatermark() {
        if (watermarkView != null) {
            watermarkView.setVisibility(View.GONE);
        }
    }

    @Override
    public IWatermarkModel initInstance(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        return this;
    }

    @Override
    public IWatermarkModel setRotation(float degrees) {
        this.rotation = degrees;
        return this;
    }

    @Override
    public IWatermarkModel setText(String text) {
        // Null or empty text is ignored and the previous text stays.
        if (TextUtils.isEmpty(text)) return this;
        // Text longer than 10 characters keeps its first and last 5 around "...", so
        // "ConferenceRoom12" becomes "Confe", "..." and "oom12" joined by concatStrings. Only the
        // short branch also updates the current drawable; the long form appears when showTask next
        // builds one.
        if (text.length() > 10) {
            String head = text.substring(0, 5);
            head += "...";
            String tail = text.substring(text.length() - 5);
            watermarkText = TextUtils2.concatStrings(head, tail);
        } else {
            watermarkText = text;
            if (drawable != null) {
                drawable.text = text; // 同步更新Drawable文本
            }
        }
        return this;
    }

    @Override
    public IWatermarkModel setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    @Override
    public IWatermarkModel setTextSize(float sizeSp) {
        // draw converts this value with COMPLEX_UNIT_DIP, so 20 at display density 2.0 becomes 40
        // pixels.
        this.textSize = sizeSp;
        return this;
    }

    @Override
    public void showWatermark() {
        Activity activity = activityRef.get();
        if(activity != null) {
            container = activity.findViewById(android.R.id.content);
        }
    }

    @Override
    public void updateWaterMarkState(boolean isActive, int interval) {
        // isActive true cancels all three tasks first, so calling it again restarts the cycle
        // instead of stacking a second one.
        this.intervalMinutes = interval;
        this.enabled = isActive;
        if (isActive) {
            MeetingModule.getInstance().removeCallbacks(showTask);
            MeetingModule.getInstance().removeCallbacks(hideTask);
            MeetingModule.getInstance().removeCallbacks(cycleTask);
            // 启动水印显示循环
            MeetingModule.getInstance().postDelayed(showTask, 0);

            // 20秒后隐藏
            long duration = 20 * 1000L;
            MeetingModule.getInstance().postDelayed(hideTask, duration);
            // The cycle delay is the interval in minutes converted to milliseconds, e.g. an
            // interval of 5 gives 300,000.
            MeetingModule.getInstance().postDelayed(cycleTask, intervalMinutes * 60 * 1000);
            running = true;
        } else {
            // Only a started cycle is torn down; clearWatermark is posted so it runs on the module
            // queue after the removals.
            if (running) {
                MeetingModule.getInstance().removeCallbacks(showTask);
                MeetingModule.getInstance().removeCallbacks(hideTask);
                MeetingModule.getInstance().removeCallbacks(cycleTask);
                running = false;
                MeetingModule.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        clearWatermark();
                    }
                });
            }

        }
    }

    @Override
    public void onDestroy() {
        // enabled goes false first, so a showTask run already in progress does not repost itself.
        this.enabled = false;
        if (running) {
            MeetingModule.getInstance().removeCallbacks(showTask);
            MeetingModule.getInstance().removeCallbacks(hideTask);
            MeetingModule.getInstance().removeCallbacks(cycleTask);
            running = false;
            MeetingModule.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    clearWatermark();
                }
            });
        }
    }

    /****************************************水印渲染逻辑****************************************/
    public class WatermarkDrawable extends Drawable {
        public String text;
        public int color;
        public float textSizePx;
        public float rotationDegrees;
        public TextPaint fillPaint = new TextPaint();
        public TextPaint strokePaint = new TextPaint();
        // 用于随机水印位置
        public final Random random = new Random();
        @Override
        public void draw(Canvas canvas) {

            // Both sizes are textSizePx taken as dp and converted to pixels; they stay 0 when the
            // activity is gone.
            int sourceDensity = 0;
            int finalTextSizePx = 0;
            Activity activity = activityRef.get();
            if(activity != null) {
                sourceDensity = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizePx,
                        activity.getResources().getDisplayMetrics());
                finalTextSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizePx,
                        activity.getResources().getDisplayMetrics());
            }

            strokePaint.setColor(Color.WHITE);
            strokePaint.setTextSize(sourceDensity);
            strokePaint.setStrokeWidth(1.0f);
            strokePaint.setStyle(android.graphics.Paint.Style.STROKE);
            strokePaint.setDither(true);
            strokePaint.setAntiAlias(true);

            // 设置填充画笔属性
            TextPaint textPaint = this.fillPaint;
            textPaint.setColor(color);
            textPaint.setTextSize(finalTextSizePx);
            textPaint.setStyle(android.graphics.Paint.Style.FILL);
            textPaint.setAntiAlias(true); // 抗锯齿
            strokePaint.setDither(true);

            canvas.translate(0, 0);
            canvas.drawColor(Color.TRANSPARENT);
            // The rotation turns the canvas about its origin before the position is chosen and the
            // text is drawn.
            canvas.rotate(rotationDegrees);
            // 绘制水印
            int defaultPadding = 100;
            // With bounds from 0,0 to 1080,1920 and text 200 wide, drawX falls in 0 to 879 and
            // drawY in 100 to 1819; where the space is not positive, drawX falls back to 1 and
            // drawY to 100.
            int x = getBounds().right;
            int y = getBounds().bottom;
            float textWidth = textPaint.measureText(this.text);
            int drawX = 1;
            int displayLenX = (int) (x - textWidth);
            if (displayLenX > 0) {
                drawX = random.nextInt(displayLenX);
            }

            int drawY = defaultPadding;
            int displayLenY = (int) (y - textWidth);
            if (displayLenY > 0) {
                drawY = drawY + random.nextInt(displayLenY);
            }

            // The fill goes first and the 1-pixel white stroke outlines it on top.
            canvas.drawText(this.text, drawX, drawY, textPaint);
            canvas.drawText(this.text, drawX, drawY, strokePaint);
            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the text is painted; setAlpha and
            // setColorFilter ignore their input.
            return android.graphics.PixelFormat.TRANSLUCENT;
        }

    }

}
