package app.util4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes a default avatar for a user or group without a portrait: a coloured circle with the last
 * character of the name, saved in the cache folder; returns its file URL.
 */
public class AvatarUrlBuilder {
    public static final int SIZE = 96;
    public static final int[] COLORS = {0xFF3F7FD8, 0xFF36A86B, 0xFFE0853A, 0xFF9A5BD0, 0xFFD24B5A};

    public static String build(Context context, String id, String name) {
        File dir = new File(context.getCacheDir(), "avatars");
        dir.mkdirs();
        File file = new File(dir, Uri.encode(id) + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(COLORS[Math.abs(String.valueOf(id).hashCode()) % COLORS.length]);
            canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
            if (name != null && name.length() > 0) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(SIZE / 2f);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                canvas.drawText(name.substring(name.length() - 1), SIZE / 2f, SIZE / 2f - (metrics.ascent + metrics.descent) / 2, paint);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file).toString();
    }
}
