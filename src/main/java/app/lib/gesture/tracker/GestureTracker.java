package app.lib.gesture.tracker;

import android.view.MotionEvent;
import android.widget.GridLayout;

import com.wh.gesturelib.widget.CircleImageView;

import app.gesture.point.PointBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a finger over the nine points of a gesture pad (a three-column GridLayout): each point it
 * passes joins the path ("1" to "9") and shows checked; when the finger lifts the path is handed
 * back and the points show normal again.
 */
public class GestureTracker {
    public static final int STATE_NORMAL = 0, STATE_CHECKED = 1;

    public final GridLayout pad;
    public final List<PointBounds> points = new ArrayList<>();
    public final StringBuilder path = new StringBuilder();

    public GestureTracker(GridLayout pad) {
        this.pad = pad;
        int size = (int) (72 * pad.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 9; i++) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            pad.addView(new CircleImageView(pad.getContext()), params);
        }
    }

    /** Takes a touch on the pad; returns the drawn path once the finger lifts, else null. */
    public String onTouch(MotionEvent event) {
        if (points.isEmpty()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                CircleImageView view = (CircleImageView) pad.getChildAt(i);
                points.add(new PointBounds(view.getLeft(), view.getRight(), view.getTop(), view.getBottom(), view, i + 1));
            }
        }
        for (PointBounds point : points) {
            String index = String.valueOf(point.index);
            if (event.getX() >= point.leftX && event.getX() < point.rightX && event.getY() >= point.topY
                    && event.getY() < point.bottomY && path.indexOf(index) < 0) {
                path.append(index);
                point.setCurrentState(STATE_CHECKED);
            }
        }
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return null;
        }
        String drawn = path.toString();
        path.setLength(0);
        for (PointBounds point : points) {
            point.setCurrentState(STATE_NORMAL);
        }
        return drawn;
    }
}
