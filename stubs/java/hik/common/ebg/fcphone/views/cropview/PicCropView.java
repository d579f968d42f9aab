/* Stand-in for the Hikvision face SDK's PicCropView (hik.common.ebg.fcphone, not served by any
 * registry): shows a picture under a centred crop frame; the picture can be dragged under the
 * frame, turned by quarter turns and cut round, and getOutput() gives the part inside the frame. */
package hik.common.ebg.fcphone.views.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class PicCropView extends View {

    /** Longest side a picture is loaded with. */
    private static final int MAX_SIDE = 2048;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap source;
    private Bitmap rotated;
    private int angle;
    private boolean round;
    /** Frame width over height; 1 for a square. */
    private float frameRatio = 1f;
    /** Picture placement: scale, and offset of its top-left corner in the view. */
    private float scale;
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;

    public PicCropView(Context context) {
        this(context, null);
    }

    public PicCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts setting up the view for the picture at uri. */
    public Request of(Uri uri) {
        return new Request(uri);
    }

    public final class Request {
        private final Uri uri;

        private Request(Uri uri) {
            this.uri = uri;
        }

        public Request asSquare() {
            frameRatio = 1f;
            return this;
        }

        /** Loads the picture; the view stays empty when it cannot be read. */
        public void initialize(Activity activity) {
            source = load(activity, uri);
            angle = 0;
            rotated = source;
            placePicture();
        }
    }

    private static Bitmap load(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Turns the picture a quarter turn clockwise. */
    public void onAngleChange() {
        if (source == null) {
            return;
        }
        angle = (angle + 90) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        placePicture();
    }

    /** Switches between a round and a square cut. */
    public void onRound() {
        round = !round;
        invalidate();
    }

    /** The crop frame: as large as fits in 80% of the view, centred. */
    private RectF frame() {
        float w = getWidth() * 0.8f;
        float h = getHeight() * 0.8f;
        if (w / h > frameRatio) {
            w = h * frameRatio;
        } else {
            h = w / frameRatio;
        }
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    /** Scales the picture to just cover the frame and centres it on the frame. */
    private void placePicture() {
        if (rotated != null && getWidth() > 0 && getHeight() > 0) {
            RectF frame = frame();
            scale = Math.max(frame.width() / rotated.getWidth(), frame.height() / rotated.getHeight());
            offsetX = frame.centerX() - rotated.getWidth() * scale / 2;
            offsetY = frame.centerY() - rotated.getHeight() * scale / 2;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placePicture();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rotated == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RectF frame = frame();
            // the picture may move only as far as it still covers the frame
            offsetX = clamp(offsetX + event.getX() - lastX, frame.right - rotated.getWidth() * scale, frame.left);
            offsetY = clamp(offsetY + event.getY() - lastY, frame.bottom - rotated.getHeight() * scale, frame.top);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rotated == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        canvas.drawBitmap(rotated, matrix, paint);
        RectF frame = frame();
        Paint frameOutline = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameOutline.setStyle(Paint.Style.STROKE);
        frameOutline.setColor(Color.WHITE);
        frameOutline.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        if (round) {
            canvas.drawOval(frame, frameOutline);
        } else {
            canvas.drawRect(frame, frameOutline);
        }
    }

    /** The part of the picture inside the frame, at the picture's own resolution. */
    public Bitmap getOutput() {
        if (rotated == null) {
            return null;
        }
        RectF area;
        if (scale > 0) {
            RectF frame = frame();
            area = new RectF((frame.left - offsetX) / scale, (frame.top - offsetY) / scale,
                    (frame.right - offsetX) / scale, (frame.bottom - offsetY) / scale);
        } else {
            // not laid out yet: the largest centred area of the frame's shape
            float w = Math.min(rotated.getWidth(), rotated.getHeight() * frameRatio);
            float h = w / frameRatio;
            area = new RectF((rotated.getWidth() - w) / 2, (rotated.getHeight() - h) / 2,
                    (rotated.getWidth() + w) / 2, (rotated.getHeight() + h) / 2);
        }
        int x = Math.max(0, Math.round(area.left));
        int y = Math.max(0, Math.round(area.top));
        int w = Math.min(rotated.getWidth() - x, Math.round(area.width()));
        int h = Math.min(rotated.getHeight() - y, Math.round(area.height()));
        Bitmap cut = Bitmap.createBitmap(rotated, x, y, Math.max(1, w), Math.max(1, h));
        if (!round) {
            return cut;
        }
        Bitmap output = Bitmap.createBitmap(cut.getWidth(), cut.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, cut.getWidth(), cut.getHeight()), mask);
        mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cut, 0, 0, mask);
        return output;
    }
}
