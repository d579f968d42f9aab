// Stand-in for the Paddle-Lite OCR engine (the native library behind OCRPredictorNative's native
// methods), a plain stand-in: a predictor starts from a model and a label path and lives until it
// is released; forward takes an image buffer of the shape it is told. No engine is here, so it
// recognises no text: the result is empty.
package ocrengine;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.paddle.lite.demo.ocr.OCRPredictorNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashSet;
import java.util.Set;

@Implements(value = OCRPredictorNative.class, isInAndroidSdk = false)
public class ShadowOCRPredictorNative {
    private static final Set<Long> predictors = new HashSet<>();
    private static long next = 1;

    @Implementation
    protected long init(String modelPath, String labelPath, String imagePath, int thread, String mode) {
        if (TextUtils.isEmpty(modelPath) || TextUtils.isEmpty(labelPath) || thread <= 0) {
            return 0;
        }
        synchronized (predictors) {
            predictors.add(next);
            return next++;
        }
    }

    /** ratio is {ratio, height, width, channels}; buf holds channels x height x width values. */
    @Implementation
    protected float[] forward(long nativePointer, float[] buf, float[] ratio, Bitmap originBitmap) {
        synchronized (predictors) {
            if (!predictors.contains(nativePointer)) {
                throw new IllegalStateException("no predictor " + nativePointer);
            }
        }
        if (buf == null || buf.length != Math.round(ratio[1]) * Math.round(ratio[2]) * Math.round(ratio[3])) {
            throw new IllegalArgumentException("image buffer does not match its shape");
        }
        return new float[0];
    }

    @Implementation
    protected void release(long nativePointer) {
        synchronized (predictors) {
            predictors.remove(nativePointer);
        }
    }
}
