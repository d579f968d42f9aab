package app.ocr.engine.core.support.common;

import android.os.Environment;

/** Where the OCR settings look for custom model, label and image paths. */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static String getSdCardDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
