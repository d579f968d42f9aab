package com.baidu.paddle.lite.demo.ocr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.ocr.engine.core.support.common.OcrResult;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The identity-card check screen. It reads the picture at "bitmapPath" with the OCR predictor, set
 * up with the model and settings that SettingsActivity keeps, and answers "checkState": 0 when the
 * recognised text holds every text it was asked to find ("name" and "ID" for the front side,
 * "backString" for the back), 1 when it does not, -1 when the picture cannot be read.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("bitmapPath");
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        int checkState;
        if (bitmap == null) {
            checkState = -1;
        } else {
            String text = recognize(bitmap);
            String[] wanted = intent.getBooleanExtra("isUp", false)
                    ? new String[]{intent.getStringExtra("name"), intent.getStringExtra("ID")}
                    : new String[]{intent.getStringExtra("backString")};
            checkState = 0;
            for (String w : wanted) {
                if (TextUtils.isEmpty(w) || !text.contains(w)) {
                    checkState = 1;
                }
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("checkState", checkState));
        finish();
    }

    /** The setting of that key as SettingsActivity keeps it, or its default. */
    private String setting(SharedPreferences prefs, int key, int defaultValue) {
        return prefs.getString(getString(key), getString(defaultValue));
    }

    /**
     * The text the predictor reads in bitmap, its lines joined (a text set on two lines of the card
     * is found as well). The picture is scaled so that its long side is the input shape's size (a
     * multiple of 32 on each side) and normalised per channel with the mean and std, in the input
     * colour format's channel order.
     */
    private String recognize(Bitmap bitmap) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        OCRPredictorNative.Config config = new OCRPredictorNative.Config();
        config.modelPath = setting(prefs, R.string.MODEL_PATH_KEY, R.string.MODEL_PATH_DEFAULT);
        config.labelPath = setting(prefs, R.string.LABEL_PATH_KEY, R.string.LABEL_PATH_DEFAULT);
        config.imagePath = setting(prefs, R.string.IMAGE_PATH_KEY, R.string.IMAGE_PATH_DEFAULT);
        config.cpuThreadNum = Integer.parseInt(setting(prefs, R.string.CPU_THREAD_NUM_KEY, R.string.CPU_THREAD_NUM_DEFAULT));
        config.cpuPowerMode = setting(prefs, R.string.CPU_POWER_MODE_KEY, R.string.CPU_POWER_MODE_DEFAULT);
        String[] shape = setting(prefs, R.string.INPUT_SHAPE_KEY, R.string.INPUT_SHAPE_DEFAULT).split(",");
        String[] mean = setting(prefs, R.string.INPUT_MEAN_KEY, R.string.INPUT_MEAN_DEFAULT).split(",");
        String[] std = setting(prefs, R.string.INPUT_STD_KEY, R.string.INPUT_STD_DEFAULT).split(",");
        boolean bgr = "BGR".equals(setting(prefs, R.string.INPUT_COLOR_FORMAT_KEY, R.string.INPUT_COLOR_FORMAT_DEFAULT));
        float threshold = Float.parseFloat(setting(prefs, R.string.SCORE_THRESHOLD_KEY, R.string.SCORE_THRESHOLD_DEFAULT));
        List<String> labels = labels(config.labelPath);

        int channels = Integer.parseInt(shape[1].trim());
        float scale = Float.parseFloat(shape[2].trim()) / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int width = Math.max(32, Math.round(bitmap.getWidth() * scale / 32) * 32);
        int height = Math.max(32, Math.round(bitmap.getHeight() * scale / 32) * 32);
        Bitmap input = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] buffer = new float[channels * width * height];
        for (int c = 0; c < channels; c++) {
            // RGB takes red first, BGR blue first
            int shift = bgr ? 8 * c : 16 - 8 * c;
            float m = Float.parseFloat(mean[c].trim());
            float s = Float.parseFloat(std[c].trim());
            for (int i = 0; i < pixels.length; i++) {
                buffer[c * pixels.length + i] = (((pixels[i] >> shift) & 0xff) / 255.0f - m) / s;
            }
        }

        OCRPredictorNative predictor = new OCRPredictorNative(config);
        StringBuilder text = new StringBuilder();
        try {
            for (OcrResult result : predictor.predict(buffer, channels, width, height, bitmap)) {
                if (result.confidence < threshold) {
                    continue;
                }
                for (int index : result.wordIndex) {
                    if (index > 0 && index < labels.size()) {
                        text.append(labels.get(index));
                    }
                }
            }
        } finally {
            predictor.release(predictor.nativePtr);
        }
        return text.toString();
    }

    /**
     * The characters the model knows: index 0 is the blank, then one per line of the label file
     * (a path in the app's assets, or on the device when it starts with '/').
     */
    private List<String> labels(String labelPath) {
        List<String> labels = new ArrayList<>();
        labels.add("");
        try (InputStream in = labelPath.startsWith("/") ? new FileInputStream(labelPath) : getAssets().open(labelPath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                labels.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return labels;
    }
}
