/*
 * Describes one rectangular touch target in integer pixels, with its derived center, its position
 * index, the CircleImageView drawn for it and a state code. setCurrentState keeps the stored state
 * and the view's displayed state in step. Equality and hashing use only the four edges and the
 * image view, so two targets that differ only in index or state compare equal.
 */
package app.gesture.point;

import com.wh.gesturelib.widget.CircleImageView;

public class PointBounds {
    public int leftX;
    public int rightX;
    public int topY;
    public int bottomY;
    public int centerX;
    public int centerY;
    public int index;
    public CircleImageView imageView;
    public int currentState;


    public PointBounds(int leftX, int rightX, int topY, int bottomY,
                       CircleImageView imageView, int index) {
        super();
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
        this.imageView = imageView;
        // Centers use integer division, which rounds toward zero: left 10 and right 25 give
        // centerX 17. They are computed once here and do not follow later changes to the edge
        // fields.
        centerX = (leftX + rightX) / 2;
        centerY = (topY + bottomY) / 2;
        this.index = index;
    }


    /**
     * Forwards the state to the image view, so imageView must be non-null here, while equals and
     * hashCode accept a null view.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        imageView.setCurrentState(currentState);
    }


    @Override
    public boolean equals(Object ob) {
        if (this == ob) {
            return true;
        }
        if (ob == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals a PointBounds.
        if (PointBounds.class != ob.getClass()) {
            return false;
        }
        PointBounds other = (PointBounds) ob;
        if (bottomY != other.bottomY) {
            return false;
        }
        if (imageView == null) {
            if (other.imageView != null) {
                return false;
            }
        } else if (!imageView.equals(other.imageView)) {
            return false;
        }
        if (leftX != other.leftX) {
            return false;
        }
        if (rightX != other.rightX) {
            return false;
        }
        if (topY != other.topY) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // Combines the same fields that equals compares, so equal objects always get equal hashes.
        result = prime * result + bottomY;
        result = prime * result
                + ((imageView == null) ? 0 : imageView.hashCode());
        result = prime * result + leftX;
        result = prime * result + rightX;
        result = prime * result + topY;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Point [leftX=").append(leftX)
                .append(", rightX=").append(rightX).append(", topY=")
                .append(topY).append(", bottomY=").append(bottomY).append("]")
                .toString();
    }

}
