// Stand-in for the Paddle-Lite OCR engine (the native library behind OCRPredictorNative's native
// methods), a plain stand-in: a predictor starts from a model and a label path and lives until it
// is released; forward takes an image buffer of the shape it is told. It reads text by plain
// means: the text carried in a QR code drawn on the original picture (zxing core decodes it), one
// record per line, its characters given as their indices in the label file (1 for the file's first
// line, 0 being the blank; a character the file does not hold is not recognised). A picture with no
// such code holds no text: the result is empty.
package ocrengine;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.paddle.lite.demo.ocr.OCRPredictorNative;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(value = OCRPredictorNative.class, isInAndroidSdk = false)
public class ShadowOCRPredictorNative {
    /** The label path of each running predictor. */
    private static final Map<Long, String> predictors = new HashMap<>();
    private static long next = 1;

    @Implementation
    protected long init(String modelPath, String labelPath, String imagePath, int thread, String mode) {
        if (TextUtils.isEmpty(modelPath) || TextUtils.isEmpty(labelPath) || thread <= 0) {
            return 0;
        }
        synchronized (predictors) {
            predictors.put(next, labelPath);
            return next++;
        }
    }

    /**
     * ratio is {ratio, height, width, channels}; buf holds channels x height x width values. Each
     * record: point count (4), label count, score, the box's corners in the original picture, label
     * indices.
     */
    @Implementation
    protected float[] forward(long nativePointer, float[] buf, float[] ratio, Bitmap originBitmap) {
        String labelPath;
        synchronized (predictors) {
            if (!predictors.containsKey(nativePointer)) {
                throw new IllegalStateException("no predictor " + nativePointer);
            }
            labelPath = predictors.get(nativePointer);
        }
        if (buf == null || buf.length != Math.round(ratio[1]) * Math.round(ratio[2]) * Math.round(ratio[3])) {
            throw new IllegalArgumentException("image buffer does not match its shape");
        }
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        int[] pixels = new int[width * height];
        originBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Result code;
        try {
            Map<DecodeHintType, Object> hints = new HashMap<>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return new float[0];
        }
        float left = width, top = height, right = 0, bottom = 0;
        for (ResultPoint p : code.getResultPoints()) {
            left = Math.min(left, p.getX());
            top = Math.min(top, p.getY());
            right = Math.max(right, p.getX());
            bottom = Math.max(bottom, p.getY());
        }
        List<String> labels = labels(labelPath);
        List<Float> out = new ArrayList<>();
        for (String line : code.getText().split("\n")) {
            List<Float> indices = new ArrayList<>();
            line.codePoints().forEach(c -> {
                int at = labels.indexOf(new String(Character.toChars(c)));
                if (at >= 0) {
                    indices.add((float) at + 1);
                }
            });
            out.addAll(Arrays.asList(4f, (float) indices.size(), 0.95f, left, top, right, top, right, bottom, left, bottom));
            out.addAll(indices);
        }
        float[] result = new float[out.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = out.get(i);
        }
        return result;
    }

    /** The lines of the label file: a path in the app's assets, or a file when it starts with '/'. */
    private static List<String> labels(String labelPath) {
        try (InputStream in = labelPath.startsWith("/") ? new FileInputStream(labelPath)
                : RuntimeEnvironment.getApplication().getAssets().open(labelPath)) {
            return Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Implementation
    protected void release(long nativePointer) {
        synchronized (predictors) {
            predictors.remove(nativePointer);
        }
    }
}
