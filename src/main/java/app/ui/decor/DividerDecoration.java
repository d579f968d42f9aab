/*
 * Spaces grid and list items: column gaps are split across the cells of a row, and rows are
 * separated by spacing. Both gaps are then painted with a solid color drawable over the items.
 * Span count and orientation come from the layout manager each time they are needed.
 */
package app.ui.decor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public boolean includeEdges;
    public Drawable divider;
    // horizontal gap between columns, shared out across the cells of a row
    public int columnGap;

    /**
     * The columnGap argument is the column gap width in pixels; the column count is read from the
     * layout manager.
     */
    public DividerDecoration(int spacing, int columnGap, int color, boolean includeEdges) {
        this.spacing = spacing;
        this.includeEdges = includeEdges;
        this.columnGap = columnGap;
        divider = new ColorDrawable(color);
    }
    
    /**
     * Any layout manager that is neither a GridLayoutManager nor a StaggeredGridLayoutManager
     * counts as one span.
     */
    public final int getSpanCount(RecyclerView parent) {
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Vertical grids treat the last row as the edge. A horizontal staggered grid treats each item
     * whose position plus one is a multiple of spanCount as the edge, and any other layout manager
     * reports no edges.
     */
    public final boolean isEdgeItem(RecyclerView parent, int position, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(position, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isInLastRow(position, spanCount, childCount);
            } else {
                return (position + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * With 7 items in 3 spans the last row holds 1 item, so only position 6 qualifies; with 6
     * items it holds 3, so positions 3 and above qualify.
     */
    public final boolean isInLastRow(int pos, int spanCount, int childCount) {
        int lastRowCount = childCount % spanCount;
        if (lastRowCount == 0) {
            if (pos >= childCount - spanCount) return true;
        } else if (pos >= childCount - lastRowCount) return true;
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        if (position < 0) return;

        // Column comes from the layout position, so this assumes every item occupies exactly one
        // span.
        int column = position % spanCount;

        // With columnGap 12 and 3 spans, column 0 gets left 0 and right 8, column 1 gets left 4
        // and right 4, and column 2 gets left 8 and right 0. Every cell loses 8 pixels and each
        // pair of neighbors sums to 12.
        int left = column * this.columnGap / spanCount;
        int right = this.columnGap - (column + 1) * this.columnGap / spanCount;

        int top = 0;
        // Edge items get spacing below them only when includeEdges is set; all others always get
        // it. The top offset stays 0.
        int bottom = isEdgeItem(parent, position, spanCount, childCount) ? includeEdges ? spacing : 0 : spacing;

        outRect.set(left, top, right, bottom);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            // The edge test here uses the child's index among attached views and the attached
            // count, not adapter positions.
            if (isEdgeItem(parent, i, getSpanCount(parent), childCount) && !includeEdges) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            // Each horizontal strip starts at the child's bottom margin, is spacing tall, and
            // spans the child's width including its side margins.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }

        for (int i = 0, childCountTemp = parent.getChildCount(); i < childCountTemp; i++) {

            View child = parent.getChildAt(i);
            int position = parent.getChildViewHolder(child).getAdapterPosition();

            // Cells in the last column, by adapter position, get no vertical strip after them.
            if ((position + 1) % getSpanCount(parent) == 0) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + this.columnGap;

            // The last attached child's strip is collapsed to zero width.
            if (i == childCountTemp - 1) right -= this.columnGap;

            int top = child.getTop() - params.topMargin;
            // The vertical strip extends by spacing below the child so it also covers the crossing
            // with the horizontal strip.
            int bottom = child.getBottom() + params.bottomMargin + spacing;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
