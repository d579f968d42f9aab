package com.drabefen.fastmeetingcloud.widget.meetingschedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.DensityUtil;

/**
 * 竖向列表的分隔线：每一项下面一条横线，可选第一项上面也画一条
 */
public class VerticalLineItemDecoration extends RecyclerView.ItemDecoration {

    public int lineHeight;
    public boolean showHeadLine;
    public Paint linePaint;

    public static final class Builder {
        public Context context;
        public int lineHeight;
        public int lineColor;
        public boolean showHeadLine;

        /**
         * 默认：1dp 高的线，不画第一项上面的线
         */
        public Builder(Context context) {
            this.context = context;
            this.lineHeight = Math.max(1, DensityUtil.dpConvertToPx(1));
            this.lineColor = R.color.textcolor_f0f2f6;
            this.showHeadLine = false;
        }

        public Builder showHeadLine(boolean showHeadLine) {
            this.showHeadLine = showHeadLine;
            return this;
        }

        public VerticalLineItemDecoration build() {
            return new VerticalLineItemDecoration(this);
        }
    }

    private VerticalLineItemDecoration(Builder builder) {
        this.lineHeight = builder.lineHeight;
        this.showHeadLine = builder.showHeadLine;
        linePaint = new Paint();
        linePaint.setColor(ContextCompat.getColor(builder.context, builder.lineColor));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.top = showHeadLine && position == 0 ? lineHeight : 0;
        outRect.bottom = lineHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (showHeadLine && parent.getChildAdapterPosition(child) == 0) {
                canvas.drawRect(left, child.getTop() - lineHeight, right, child.getTop(), linePaint);
            }
            canvas.drawRect(left, child.getBottom(), right, child.getBottom() + lineHeight, linePaint);
        }
    }
}
