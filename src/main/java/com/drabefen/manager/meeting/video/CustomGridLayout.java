/*
 * Lays out BaseScreen children in a grid of equal cells, or in one of three special arrangements:
 * two side by side, picture-in-picture, or one stream filling the whole area. Beside the
 * ViewGroup's own child list, childViewList gives the order in which screens are placed, and
 * childIndexMap maps each screen to its current child index. addView, removeView and the
 * picture-in-picture pass keep that map in step with the real child order. setColumnCount must run
 * with nonzero counts before layout and clears every mode flag, so the mode setters go after it.
 */
package com.drabefen.manager.meeting.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 网格layout，专门用于排版，每个单元格采用等分规则布局
 */
public class CustomGridLayout extends ViewGroup {
    /**
     * 当前的layout的行数
     */
    public int rowCount = 0;
    /**
     * 当前的layout的列数
     */
    public int columnCount = 0;
    /**
     * 该layout是否是画中画布局
     */
    public boolean isPhotoInPhoto = false;
    /**
     * 是否是双媒体界面
     */
    public boolean isTwoScreen = false;
    /**
     * 全屏显示界面的uid，相当于将该uid媒体全屏显示
     */
    public long fullScreenUserId = 0;
    /**
     * 全屏显示媒体ID
     */
    public long fullScreenMediaId = 0;
    /**
     * 顺序记录childView
     */
    public ArrayList<BaseScreen> childViewList = new ArrayList<>();

    /**
     * 记录每个view对应的子view索引
     */
    public HashMap<BaseScreen, Integer> childIndexMap = new HashMap<>();

    public CustomGridLayout(Context context) {
        super(context);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * rowSpan and columnSpan default to 1 and no constructor reads them from XML attributes, so
     * spans change only by setting the fields.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        // 该子View占用的行数
        public int rowSpan = 1;
        // 该子View占用的列数

        public int columnSpan = 1;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    /**
     * 配置列数和行数
     *
     * @param maxColumn 列数
     * @param maxRow    行数
     */
    public void setColumnCount(int maxColumn, int maxRow) {
        this.rowCount = maxRow;
        this.columnCount = maxColumn;
        this.isTwoScreen = false;
        this.isPhotoInPhoto = false;
        this.fullScreenUserId = 0;
        this.fullScreenMediaId = 0;
    }

    /**
     * 获取当前view的列数
     */
    public int getColumn() {
        return columnCount;
    }

    /**
     * 获取当前的view的行数
     */
    public int getRow() {
        return rowCount;
    }


    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of another type fail this check, so ViewGroup converts them through
        // generateLayoutParams(p), which keeps width and height and resets spans to 1.
        return p instanceof CustomGridLayout.LayoutParams;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 计算每一个个子View的宽和高
        int childWidth = getMeasuredWidth() / columnCount;
        // Integer division gives the cell size, e.g. 800x600 with 2 columns and 2 rows gives
        // 400x300 cells; leftover pixels stay unused at the right and bottom.
        int childHeight = getMeasuredHeight() / rowCount;


        // The special arrangements take priority in this order: two-screen, then
        // picture-in-picture, then full screen. Each one skips the cell grid entirely.
        if (isTwoScreen) {
            showTwoScreen();
            return;
        }

        if (isPhotoInPhoto) {
            showPhotoInPhoto();
            return;
        }

        if (fullScreenUserId != 0) {
            showFullScreen();
            return;
        }

        // 记录单元格占用情况
        int[][] childPos = new int[rowCount][columnCount];
        // childPos marks taken cells with 1; defaultRow and defaultColumn keep the last free cell
        // found, which matters once the grid is full.
        int defaultRow = 0; // 默认填充行，剩余地方选择填充
        int defaultColumn = 0; // 默认填充列，剩余地方选择填充

        // Positions follow childViewList order, so that list decides which screen fills which
        // cell, while childIndexMap finds the matching child view; the list, the map and the child
        // count are assumed to have the same size.
        for (int i = 0; i < getChildCount(); i++) {
            BaseScreen BaseScreen = childViewList.get(i);
            View child = getChildAt(childIndexMap.get(BaseScreen));
            // A GONE child takes no cell, and its screen's surface is also hidden through the
            // overridden setVisibility.
            if (child.getVisibility() == View.GONE) {
                BaseScreen.setVisibility(GONE);
                continue;
            }
            CustomGridLayout.LayoutParams lp = (CustomGridLayout.LayoutParams) BaseScreen.getView().getLayoutParams();
            // 找到该子View的位置(按照行列顺序填充)
            boolean isFound = false;
            // Row-major scan for the first free cell: in a 2x2 grid the first four visible screens
            // land at (0,0), (0,1), (1,0), (1,1).
            for (int k = 0; k < childPos.length; k++) {
                for (int p = 0; p < childPos[k].length; p++) {
                    if (childPos[k][p] == 0) {
                        defaultRow = k;
                        defaultColumn = p;
                        isFound = true;
                        break;
                    }
                }
                if (isFound) {
                    break;
                }
            }
            // 子View占用多个单元格,区域右下
            int right = defaultColumn + lp.columnSpan;
            // right and bottom are exclusive cell indices, so pixels are index times cell size;
            // with 400x300 cells a 1x1 screen at row 1, column 0 is laid out at (0, 300, 400,
            // 600).
            int bottom = defaultRow + lp.rowSpan;

            // Marks every cell the spans cover so later screens skip them; columnSpan 2 at (0,0)
            // in a 2x2 grid takes (0,0) and (0,1).
            if (isFound) {
                // 标记子View所占用的单元格
                for (int c = defaultColumn; c < right; c++) {
                    for (int row = defaultRow; row < bottom; row++) {
                        childPos[row][c] = 1;
                    }
                }
            } else {
                // With no free cell left, right and bottom collapse onto the last free position,
                // giving a zero-size rectangle that hides a surplus screen, such as a fifth one in
                // a full 2x2 grid.
                right = defaultColumn;
                bottom = defaultRow;
            }

            // 布置子View的位置(根据获取的子View占用单元格大小，布置子View)
            child
                    .layout(defaultColumn * childWidth, defaultRow * childHeight, right * childWidth,
                            bottom * childHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量模式
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 测量大小
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 获取子view最大宽高
        int childMaxWidth = 0;
        int childMaxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (childMaxWidth <= width) {
                childMaxWidth = width;
            }
            if (childMaxHeight <= height) {
                childMaxHeight = height;
            }
        }

        // Picture-in-picture forces the counts to 1x1. They stay at 1 after the flag is cleared
        // until setColumnCount is called again.
        if (isPhotoInPhoto) {
            columnCount = 1;
            rowCount = 1;
        }

        // EXACTLY uses the given size; otherwise the largest child size is multiplied by the
        // counts, e.g. children up to 320x240 in 3 columns and 2 rows measure 960x480.
        int width = (widthMode == MeasureSpec.EXACTLY) ?
                widthSize : childMaxWidth * columnCount;
        int height = (heightMode == MeasureSpec.EXACTLY) ?
                heightSize : childMaxHeight * rowCount;
        this.setMeasuredDimension(width, height);
    }

    @Override
    public CustomGridLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public CustomGridLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public CustomGridLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * 根据view进行添加
     */
    public void addView(View child, BaseScreen view) {
        super.addView(child);
        childViewList.add(view);

        // The new child is appended last, so its index equals the map size before this put, as
        // long as children are added only through this method.
        childIndexMap.put(view, childIndexMap.size());
    }

    /**
     * 根据view删除子view
     */
    public void removeView(View child, BaseScreen view) {
        super.removeView(child);
        childViewList.remove(view);
        // Removing a child shifts later children down by one, so every stored index above the
        // removed one drops by one: with indices 0, 1, 2, removing 1 turns 2 into 1.
        int index = childIndexMap.get(view);

        for (BaseScreen base : childIndexMap.keySet()) {
            int screenIndex = childIndexMap.get(base);
            if (screenIndex > index) {
                childIndexMap.put(base, screenIndex - 1);
            }
        }
        childIndexMap.remove(view);
    }

    /**
     * 批量更新排列顺序
     */
    public void updatePosition(ArrayList<BaseScreen> list) {
        // Changes only placement order, not child indices; the list must hold the screens
        // childIndexMap knows, since onLayout looks each one up there.
        childViewList.clear();
        childViewList.addAll(list);
    }

    /**
     * 双媒体布局，设置ScreenList的排列
     *
     */
    private void showTwoScreen() {
        for (int i = 0; i < getChildCount(); i++) {
            // 排列视频
            BaseScreen BaseScreen = childViewList.get(i);
            View child = getChildAt(childIndexMap.get(BaseScreen));
            LayoutParams params = (LayoutParams) BaseScreen.getView().getLayoutParams();
            // The first screen sits at the left, vertically centered by its params height: a
            // height of 600 with params height 400 gives top 100 and bottom 500.
            if (i == 0) {
                child.layout(0, (getMeasuredHeight() - params.height) / 2, params.width,
                        (getMeasuredHeight() + params.height) / 2);
            } else if (i == 1) {
                // The second screen runs from its own params width to the right edge; any further
                // screens get a zero-area rectangle.
                child.layout(params.width, (getMeasuredHeight() - params.height) / 2, getMeasuredWidth(),
                        (getMeasuredHeight() + params.height) / 2);
            } else {
                child.layout(params.width, (getMeasuredHeight() - params.height) / 2, params.width,
                        (getMeasuredHeight() - params.height) / 2);
            }
        }
    }

    /**
     * 画中画排列，设置ScreenList的排列
     *
     */
    private void showPhotoInPhoto() {
        int index = -1;
        View toFrontView = null;
        for (int i = 0; i < getChildCount(); i++) {
            BaseScreen BaseScreen = childViewList.get(i);
            View child = getChildAt(childIndexMap.get(BaseScreen));
            LayoutParams params = (LayoutParams) BaseScreen.getView().getLayoutParams();
            if (i == 0)
            {
                child.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            } else if (i == 1)
            {
                // The second screen is pinned to the bottom-right corner at its params size and is
                // brought to front below, so it draws over the full-size first one.
                child.layout(getMeasuredWidth() - params.width,
                        getMeasuredHeight() - params.height, getMeasuredWidth(),getMeasuredHeight());
                index = childIndexMap.get(BaseScreen);
                toFrontView = child;
            } else {
                child.layout(getMeasuredWidth() - params.width,
                        getMeasuredHeight() - params.height, getMeasuredWidth() - params.width,
                        getMeasuredHeight() - params.height);
            }
        }
        // bringChildToFront moves the child to the last index. The loop below shifts every index
        // above its old one down by one, and the screen is then stored at the last index.
        bringChildToFront(toFrontView);

        for (BaseScreen keyView : childIndexMap.keySet())
        {
            int screenIndex = childIndexMap.get(keyView);
            if (screenIndex > index)
            {
                childIndexMap.put(keyView, screenIndex - 1);
            }
        }
        childIndexMap.put(childViewList.get(1), childIndexMap.size() - 1);
    }

    /**
     * 全屏排列，设置ScreenList的排列
     *
     */
    private void showFullScreen()
    {
        for (int i = 0; i < getChildCount(); i++) {
            BaseScreen BaseScreen = childViewList.get(i);
            View child = getChildAt(childIndexMap.get(BaseScreen));
            // Only the screen matching both user ID and media ID fills the area; the byte mediaId
            // widens to long for the comparison, and the others collapse to an empty rectangle.
            if (BaseScreen.userId == fullScreenUserId && BaseScreen.mediaId == fullScreenMediaId)
            {
                child.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            } else {
                child.layout(0, 0, 0, 0);
            }
        }

    }

    /**
     * 设置全屏显示
     *
     */
    public void setFullScreen(long userId, long mediaId) {
        // A userId of 0 turns full-screen mode off, since onLayout only acts on a nonzero value.
        fullScreenUserId = userId;
        fullScreenMediaId = mediaId;
    }

    /**
     * 设置双画面
     */
    public void setIsTwoScreen(boolean isTwoScreen)
    {
        this.isTwoScreen = isTwoScreen;
    }

    /**
     * 设置是否是画中画
     */
    public void setIsPhotoInPhoto(boolean isPhotoInPhoto) {
        this.isPhotoInPhoto = isPhotoInPhoto;
    }
}
