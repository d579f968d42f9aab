/*
 * Draws group headers and gray separator bands around the rows of a RecyclerView, using a map from
 * adapter position to header text. getItemOffsets reserves space above each row (a header band for
 * positions in the map, a separator band otherwise) plus a separator under the last row, and
 * onDraw paints into exactly those reserved areas. With float-top on, onDrawOver pins the current
 * group's header to the top and pushes it up as the next group arrives. The title map can change
 * after construction, but the paints and text metrics are fixed when the Builder builds the
 * object.
 */
package com.drabefen.fastmeetingcloud.widget.meetingschedule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class MeetingScheduleItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    /**
     * Keys are adapter positions and values are header texts; a key gets a header band instead of
     * a separator, and getTag uses the nearest key at or before a position for the floating
     * header.
     */
    public Map<Integer, String> subTitles;
    public Paint backgroundPaint;
    public Paint textPaint;

    public int splitLineHeight;
    public int titleHeight;
    public int textStartMargin;
    public int textHeight;
    public int textBaselineOffset;

    public boolean enableFloatTop;

    public static final class Builder {
        public Context context;

        public int splitLineHeight;
        public int titleHeight;
        public int titleBackgroundColor;
        public int textStartMargin;
        public int textColor;
        public int textSize;
        public Map<Integer, String> subTitles;

        public boolean enableFloatTop;

        public Builder(Context context) {
            this.context = context;
            this.titleHeight = DensityUtil.dpConvertToPx(38);
            this.splitLineHeight = DensityUtil.dpConvertToPx(8);
            // Both color fields hold color resource ids, not ARGB values: the constructor resolves
            // them with ContextCompat.getColor, so a raw color passed to titleBackgroundColor or
            // textColor would be looked up as a resource id.
            this.titleBackgroundColor = R.color.textcolor_f0f2f6;
            this.textSize = DensityUtil.spConvertToPx(12);
            this.textColor = R.color.textcolor_adb0b5;
            this.textStartMargin = 0;
            this.subTitles = new HashMap<>();
            this.enableFloatTop = false;
        }

        public MeetingScheduleItemDecoration build() {
            return new MeetingScheduleItemDecoration(this);
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder splitLineHeight(int splitLineHeight) {
            this.splitLineHeight = splitLineHeight;
            return this;
        }

        public Builder titleBackgroundColor(int titleBackgroundColor) {
            this.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder textStartMargin(int textStartMargin) {
            this.textStartMargin = textStartMargin;
            return this;
        }

        public Builder titleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
            return this;
        }

        public Builder subTitles(Map<Integer, String> subTitles) {
            this.subTitles = subTitles;
            // A null map is swapped for an empty one, so the containsKey calls in drawing never
            // see null.
            if (subTitles == null) {
                this.subTitles = new HashMap<>();
            }
            return this;
        }

        public Builder enableFloatTop(boolean enableFloatTop) {
            this.enableFloatTop = enableFloatTop;
            return this;
        }
    }

    private MeetingScheduleItemDecoration(Builder builder) {
        this.context = builder.context;
        this.titleHeight = builder.titleHeight;
        this.splitLineHeight = builder.splitLineHeight;
        this.textStartMargin = builder.textStartMargin;
        this.subTitles = builder.subTitles;
        this.enableFloatTop = builder.enableFloatTop;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, builder.titleBackgroundColor));

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, builder.textColor));
        textPaint.setTextSize(builder.textSize);
        textPaint.setAntiAlias(true);
        //抗锯齿
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = (int) (fm.bottom - fm.top);//获取字体高度
        textBaselineOffset = (int) fm.bottom;
    }

    /**
     * The given map itself is kept, not copied, so a later clear() empties that same map; null
     * becomes a new empty map.
     */
    public void setSubTitles(Map<Integer, String> subTitles) {
        this.subTitles = subTitles;
        if (subTitles == null) {
            this.subTitles = new HashMap<>();
        }
    }

    public void addSubTitles(Map<Integer, String> subTitles) {
        if (subTitles == null) {
            return;
        }
        if (this.subTitles == null) {
            this.subTitles = new HashMap<>();
        }
        this.subTitles.putAll(subTitles);
    }

    public void clear() {
        if (subTitles != null) {
            subTitles.clear();
        }
    }

    /**
     * 1.添加上下偏移量
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewAdapterPosition();

        // Must match onDraw, which paints titleHeight above rows whose position is a key and
        // splitLineHeight above the rest. A row whose adapter position is NO_POSITION (-1) is
        // never a key and gets the separator.
        outRect.top = subTitles.containsKey(position) ? titleHeight : splitLineHeight;
        // The pre-increment turns the index into a count: with 10 items, position 9 becomes 10, so
        // only the last row gets an extra separator below it.
        if (itemCount == ++position) {
            outRect.bottom = splitLineHeight;
        }
    }

    /**
     * 2.绘制日期和分割线
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        // 1 获取可以绘制的最大宽度
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // 2 遍历所有可见条目各自绘制
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // (1)获取当前条目
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewAdapterPosition();

            if (!subTitles.containsKey(position)) {
                drawDecorationArea(canvas, left, right, view, params, position, adapter.getItemCount());

            } else {
                drawTitleArea(canvas, left, right, view, params, position, adapter.getItemCount());

            }
        }
    }

    private void drawTitleArea(@NonNull Canvas c, int left, int right, @NonNull View child, @NonNull RecyclerView.LayoutParams params, int position, int itemCount) {
        // (2)绘制矩形条
        String titleContent = subTitles.get(position);
        if (TextUtils.isEmpty(titleContent)) {
            return;
        }
        // The band sits just above the row's top margin, in the space getItemOffsets reserved:
        // with child top 200, topMargin 0 and titleHeight 100, the band spans 100 to 200.
        int bottom = child.getTop() - params.topMargin;
        // The text baseline is bottom - (titleHeight - textHeight)/2 - textBaselineOffset. With
        // titleHeight 100, textHeight 40 and font bottom 10 (so font top -30), the baseline is 40
        // above the band bottom, and the glyphs span 70 to 30 above it, centered in the band.
        int top = bottom - titleHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);

        // (3)绘制文字
        c.drawText(titleContent, child.getPaddingLeft() + this.textStartMargin, bottom - ((titleHeight - textHeight) / 2f) - textBaselineOffset, textPaint);

        //(4)绘制分割线
        if (itemCount == position + 1) {
            // This separator lies below the row's bottom margin, in the bottom offset that
            // getItemOffsets gives only the last item.
            top = child.getBottom() + params.bottomMargin;
            bottom = top + splitLineHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
        }
    }

    private void drawDecorationArea(@NonNull Canvas c, int left, int right, @NonNull View child, @NonNull RecyclerView.LayoutParams params, int position, int itemCount) {

        // (2)绘制矩形条
        int bottom = child.getTop() - params.topMargin;
        int top = bottom - splitLineHeight;

        c.drawRect(left, top, right, bottom, backgroundPaint);

        //(2)绘制分割线
        if (itemCount == position + 1) {
            top = child.getBottom() + params.bottomMargin;
            bottom = top + splitLineHeight;
            c.drawRect(left, top, right, bottom, backgroundPaint);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (!enableFloatTop){
            return;
        }

        // Requires a LinearLayoutManager; any other layout manager type makes this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // 1 获取当前可见的第一个列表项的position
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // 2 获取日期列表项的view
        RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(firstVisibleItemPosition);
        if (viewHolder == null){
            return;
        }
        View view = viewHolder.itemView;

        // 3 获取日期显示的内容
        String tag = getTag(firstVisibleItemPosition);
        if (tag == null) {
            return;
        }

        boolean flag = false;
        // The push happens only when the next row belongs to a group with different text; two
        // adjacent groups with equal text do not push each other.
        if (getTag(firstVisibleItemPosition + 1) != null
                && !tag.equals(getTag(firstVisibleItemPosition + 1))) {
            // 日期是最后一个顶部和下一个分组日期拼在一起的
            if ((view.getHeight() + view.getTop()) < titleHeight) {
                // When the first row's bottom (top + height) is above titleHeight, the header
                // moves up by the difference. With titleHeight 100, top -60 and height 120, the
                // bottom is 60, so the canvas shifts up by 40 and the next header seems to push
                // this one out; the matching restore runs only when flag is set.
                flag = true;
                c.save();
                // 平移画布
                c.translate(0, view.getHeight() + view.getTop() - titleHeight);
            }
        }

        // 4 绘制第一个可见列表项的背景与文本内容
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + titleHeight, backgroundPaint);
        c.drawText(tag, view.getPaddingLeft() + this.textStartMargin, parent.getPaddingTop() + titleHeight - ((titleHeight - textHeight) / 2f) - textBaselineOffset, textPaint);

        if (flag) {
            c.restore();
        }
    }

    /**
     * Walks back from position to 0 and returns the text of the first key found, or null. With
     * keys {0:"A", 5:"B"}, position 3 gives "A" and 7 gives "B". A call costs up to position+1
     * lookups, and onDrawOver makes up to three calls a frame.
     */
    private String getTag(int position) {
        String tag = null;
        for (int i = position; i >= 0; i--) {
            if (subTitles.containsKey(i)) {
                tag = subTitles.get(i);
                break;
            }
        }
        return tag;
    }
}
