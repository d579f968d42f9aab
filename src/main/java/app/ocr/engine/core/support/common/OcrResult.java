package app.ocr.engine.core.support.common;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One text box the OCR predictor found: its corner points, the indices of its characters in the
 * label list, and the confidence of the recognition.
 */
public class OcrResult {
    public final List<Point> points = new ArrayList<>();
    public final List<Integer> wordIndex = new ArrayList<>();
    public float confidence;
}
