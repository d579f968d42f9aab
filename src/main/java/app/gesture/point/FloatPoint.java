/*
 * Mutable pair of float x and y coordinates with public fields.
 */
package app.gesture.point;

public class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
