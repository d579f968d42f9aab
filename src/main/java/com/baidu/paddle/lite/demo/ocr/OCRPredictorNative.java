/*
 * Wraps a native OCR predictor. The constructor loads the native library once per process and
 * creates a predictor handle from a Config. predict runs that handle on a preprocessed float
 * buffer together with the source bitmap. The native forward call returns one flat float array,
 * which predict unpacks into OcrResult records holding box points, a confidence and label indices.
 */
package com.baidu.paddle.lite.demo.ocr;

import android.graphics.Bitmap;
import android.graphics.Point;

import app.ocr.engine.core.support.common.OcrResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class OCRPredictorNative {
    /**
     * Shared by all instances so the library load is attempted once; compareAndSet lets only the
     * first of several racing constructors call loadLibrary.
     */
    public static final AtomicBoolean sLibraryLoaded = new AtomicBoolean();
    /**
     * Handle returned by init and passed back to forward and release; it stays zero until the
     * constructor's init call returns.
     */
    public long nativePtr = 0;
    public OCRPredictorNative(Config config) {
        if (!sLibraryLoaded.get()) {
            if (sLibraryLoaded.compareAndSet(false, true)) {
                try {
                    System.loadLibrary("Native");
                } catch (Throwable e) {
                    throw new RuntimeException(
                            "Load libNative.so failed, please check it exists in apk file.", e);
                }
            }
        }

        nativePtr = init(
                config.modelPath,
                config.labelPath,
                config.imagePath,
                config.cpuThreadNum,
                config.cpuPowerMode);
    }

    public ArrayList<OcrResult> predict(float[] buffer,
                                        int channels,
                                        int width,
                                        int height,
                                        Bitmap originBitmap) {
        float wadth_ratio = 1.0f;
        // Packs the size metadata for forward as {1.0, height, width, channels}; for example, a
        // 3-channel 960x540 input gives {1.0, 540, 960, 3}.
        float[] ratio = new float[]{ wadth_ratio, height, width, channels };
        float[] results = forward(nativePtr, buffer, ratio, originBitmap);
        ArrayList<OcrResult> ocrResults = new ArrayList<>();
        int index = 0;
        // Each record: point count, label count, score, point coordinates, label indices
        while (index<results.length) {
            // Counts come back as floats and are rounded to ints. Example record [2, 1, 0.9, 10,
            // 20, 30, 40, 7]: two points (10,20) and (30,40), confidence 0.9, one label 7, and
            // index advances by 8 to the next record.
            int count_points = Math.round(results[index++]);
            int count_labels = Math.round(results[index++]);
            OcrResult ocrResult = new OcrResult();
            ocrResult.confidence = results[index++];
            for (int i=0; i<count_points; i++) {
                int x = Math.round(results[index + i*2]);
                int y = Math.round(results[index + i*2+1]);
                Point point = new Point(x, y);
                ocrResult.points.add(point);
            }
            index += count_points*2;
            for (int j=0; j<count_labels; j++) {
                int r = Math.round(results[index + j]);
                ocrResult.wordIndex.add(r);
            }
            index += count_labels;
            ocrResults.add(ocrResult);
        }
        return ocrResults;
    }

    public static class Config {
        public String modelPath;
        public String labelPath;
        public int cpuThreadNum;
        public String cpuPowerMode;
        public String imagePath;
    }

    public native long init(String modelPath,
                            String labelPath,
                            String imagePath,
                            int thread,
                            String mode);

    public native float[] forward(long nativePointer, float[] buf, float[] ratio, Bitmap originBitmap);

    public native void release(long nativePointer);
}
