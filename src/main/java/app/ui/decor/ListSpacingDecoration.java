/*
 * Puts spacing above list items, and optionally below the last one, then paints those gaps across
 * the parent's padded width. Settings come only through the Builder.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public Paint dividerPaint;
    public boolean includeEdges;
    public boolean includeLast;

    public static final class Builder {

        public int spacing;
        public int color;
        public boolean includeEdges;
        public boolean includeLast;

        public Builder(Context context) {
            // The default spacing is 8 dp converted to pixels with the context's display metrics.
            // The default color has zero alpha, so gaps stay invisible unless color is changed.
            spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            color = Color.argb(0, 0, 2, 6);
            includeEdges = true;
            includeLast = true;
        }

        public ListSpacingDecoration build() {
            return new ListSpacingDecoration(this);
        }
    }

    private ListSpacingDecoration(Builder builder) {
        spacing = builder.spacing;
        includeEdges = builder.includeEdges;
        includeLast = builder.includeLast;

        dividerPaint = new Paint();
        dividerPaint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;

        int itemCount = adapter.getItemCount();
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // With 5 items, position 4 gets spacing above it and, if includeLast, below it. Positions
        // 1 to 3 get spacing above. Position 0 gets spacing above only when includeEdges is set,
        // and it never takes this branch, even when it is the only item.
        if (position > 0 && position == --itemCount) {//分割线---因为第一个没有分割线
            outRect.top = spacing;
            if (includeLast) outRect.bottom = spacing;
        } else if (includeEdges || position > 0) {//没有头部，或者头部有分割线
            outRect.top = spacing;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Nothing is painted without a layout manager or when spacing is zero or negative.
        if (parent.getLayoutManager() == null || spacing <= 0) return;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) return;

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int position = params.getViewAdapterPosition();
            final int itemCount = adapter.getItemCount();
            final int top = child.getTop() - params.topMargin;

            // Fills the gap above the child that getItemOffsets reserved, from top minus spacing
            // to the child's top margin.
            if (includeEdges || position > 0) {
                //灰色开始的间隔
                canvas.drawRect(left, top - spacing, right, top, dividerPaint);
            }
            if (includeLast && itemCount == position + 1) {//结束的间隔
                final int bottom = child.getBottom() + params.bottomMargin;
                canvas.drawRect(left, bottom, right, bottom + spacing, dividerPaint);
            }
        }

    }
}
