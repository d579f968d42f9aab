/*
 * Lays out video tiles in meeting styles (full screen, two-up, picture-in-picture, four, six and
 * three tiles) by its own display order, preOrderViews, not by the child order. Each measure pass
 * picks the style in effect, which is StyleOne while a view is full screen. It then sizes the
 * first tiles through LayoutParams.setLayoutParamsByStyle and shrinks the rest to 1x1. onLayout
 * then places tiles in list order, flowing rightwards and wrapping. setLayoutStyle,
 * setViewFullScreen and updateVideoOrder change that state and request a new layout.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VariableLayout extends FrameLayout {
    /**
     * Besides naming a style, value is read in onMeasure as how many tiles get full size;
     * StylePhotoInPhoto is capped at 2 there instead, and StyleNone gives 0.
     */
    public enum LayoutStyle {
        StyleNone(0),
        StyleOne(1),     //主会场（全屏）
        StyleTwo(2),     //主会场2（两分屏）
        StylePhotoInPhoto(3), //主会场3（大小窗）
        StyleFour(4),    //主会场4（四分屏）
        StyleSix(6),     //主会场5（六分屏）
        StyleThree(7);

        public int value;

        LayoutStyle(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    public static final float defaultViewScale = 16/9.0f;
    public static final float specialViewScale = 4/3.0f;

    /**
     * variableLayoutStyle is the requested style, set by setLayoutStyle and returned by
     * getLayoutStyle; layoutStyle is the style in effect, recomputed in every onMeasure and read
     * by onLayout and dispatchKeyEvent.
     */
    public LayoutStyle variableLayoutStyle;
    public LayoutStyle layoutStyle;

    /**
     * Display order: index 0 is the head (large) view and index 1 the small window in
     * picture-in-picture; bringChildToFront changes only the drawing order, not this list.
     */
    public List<View> preOrderViews = new ArrayList<>();
    public View fullScreenView = null;
    public int saveFullViewLocation = 0; // 记录全屏View之前所在位置，取消全屏后正确的放回去

    // 判断焦点所在的子View是否位于底部（大小窗模式下小窗位于右下角）
    public boolean isFocusedChildAtBottom = false;

    public VariableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VariableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VariableLayout(Context context) {
        super(context);
    }

    @Override
    public void addView(View child, final int index, ViewGroup.LayoutParams params) {
        // removeView here also drops the child from preOrderViews and clears fullScreenView if it
        // was that view, so adding a child again moves it instead of listing it twice.
        removeView(child); // 去掉重复
        ViewGroup oldParent = (ViewGroup)child.getParent();
        if (oldParent != null) {
            oldParent.removeView(child);
        }
        super.addView(child, index, params);
        // An index of -1, the usual "append" value, appends the child to the end of the order.
        if (index < 0) {
            preOrderViews.add(child);
        } else {
            preOrderViews.add(index, child);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The focused child counts as at the bottom when its bottom edge is less than 10 px above
        // this layout's bottom, e.g. 1080 against 1075 gives 5, so true.
        View view = getFocusedChild();
        int parentViewH = getBottom();
        if (view != null) {
            int childH = view.getBottom();
            isFocusedChildAtBottom = (parentViewH - childH) < 10;
        } else {
            isFocusedChildAtBottom = true;
        }
        if (layoutStyle == LayoutStyle.StylePhotoInPhoto && preOrderViews.size() > 1) {
            // Applies only when preOrderViews holds at least two views in this style.
            View bigView = preOrderViews.get(0);
            View smallView = preOrderViews.get(1);
            if (null != bigView && null != smallView) {
                // Only the release of D-pad right acts here; the event still goes on to the normal
                // dispatch below.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!smallView.hasFocus()) {
                        smallView.requestFocus();
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public LayoutStyle getLayoutStyle() {
        return variableLayoutStyle;
    }

    public boolean isFocusedChildAtBottom() {
        return isFocusedChildAtBottom;
    }

    /**
     * Each tile is placed relative to the one laid out just before it in this same pass, so
     * layout() must run before the next iteration reads getRight and getBottom. Six-split at
     * 1920x1080: head 1280x720 at (0,0); second at (1280,0) since 640 px remain on the right;
     * third at (1280,360), being 360 px above the head's bottom; fourth starts a new row at
     * (0,720); fifth and sixth go to (640,720) and (1280,720).
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        LayoutParams lp;
        View  head, preOrderView;
        int childLeftPos = 0;
        int childTopPos = 0;

        for (int i = 0; i < preOrderViews.size(); i++) {
            head = preOrderViews.get(0);
            preOrderView = preOrderViews.get(i);
            preOrderView.setFocusable(true);
            View lastChild = null;
            if (i > 0) {
                lastChild = preOrderViews.get(i -1);
            }
            lp = (LayoutParams) preOrderView.getLayoutParams();

            // 计算每个界面的left和top，left和top都是相对于VariableLayout的位置
            if (null != lastChild) {
                if (getMeasuredWidth() - lastChild.getRight() > 5) {
                    childLeftPos = lastChild.getRight();
                    childTopPos = lastChild.getTop();
                } else if (head.getBottom() - lastChild.getBottom() > 5) {
                    childTopPos = lastChild.getBottom();
                    childLeftPos = head.getRight();
                } else {
                    childLeftPos = 0;
                    childTopPos = lastChild.getBottom();
                }
            }

            // 两分屏
            if (layoutStyle == LayoutStyle.StyleTwo) {
                // At 1920x1080 each two-up tile is 960x540, so top is (1080-540)/2 = 270 and the
                // second tile starts at left 960.
                childTopPos = (getMeasuredHeight() - lp.height)/2;
                if (lastChild != null) {
                    childLeftPos = lastChild.getRight();
                }
            }

            if (layoutStyle == LayoutStyle.StylePhotoInPhoto) {
                preOrderView.setFocusable(false);
                if (i == 1) {
                    preOrderView.setFocusable(true);
                    bringChildToFront(preOrderView);  // 设置小窗浮于大窗上
                    // The small window is pinned to the bottom-right corner, e.g. a 480x270 tile
                    // in 1920x1080 lands at (1440,810).
                    childTopPos = getMeasuredHeight() - lp.height;
                    childLeftPos = getMeasuredWidth() - lp.width;
                }
            }
            setChildFrame(preOrderView, childLeftPos, childTopPos, lp.width, lp.height);
        }
    }

    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // FrameLayout measuring first sets getMeasuredWidth and getMeasuredHeight, which the loop
        // below uses as the parent size before the final size is set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A full-screen view sits at index 0 after setViewFullScreen, so with StyleOne's count of
        // 1 it fills the layout and every other tile becomes 1x1.
        if (null != fullScreenView) {
            layoutStyle = LayoutStyle.StyleOne; // 针对全屏单独处理
        } else {
            layoutStyle = variableLayoutStyle;
        }

        LayoutParams params;
        int i = 0;
        int maxCount = 0;
        // A style must be set with setLayoutStyle before the first measure, since the style in
        // effect is dereferenced here.
        if (layoutStyle.getValue() == LayoutStyle.StylePhotoInPhoto.getValue()) {
            maxCount = 2;
        } else {
            maxCount = layoutStyle.getValue();
        }
        for (View view : preOrderViews) {
            params = (LayoutParams) view.getLayoutParams();
            // 超出当前样式可显示数量的View缩为1x1
            if (i >= maxCount) {
                // With StyleNone the count is 0, so every tile takes this branch and
                // setLayoutParamsByStyle leaves its size unchanged.
                params.setLayoutParamsByStyle(layoutStyle, (preOrderViews.indexOf(view) == 0), 1, 1);
            } else {
                params.setLayoutParamsByStyle(layoutStyle, (preOrderViews.indexOf(view) == 0), getMeasuredWidth(),getMeasuredHeight());
            }
            // With an exact pixel size and no padding, getChildMeasureSpec returns an EXACTLY spec
            // of that size, so each tile measures to the size just chosen.
            int childWidth = getChildMeasureSpec(widthMeasureSpec,  0, params.width);
            int childHeight = getChildMeasureSpec(heightMeasureSpec, 0, params.height);
            view.measure(childWidth, childHeight);
            i++;
        }

        int measureDimension = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight    = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measureDimension, measureHeight);
    }

    @Override
    public void removeView(View view) {
        preOrderViews.remove(view);
        if (view == fullScreenView) {
            fullScreenView = null;
        }
        super.removeView(view);
    }
    /**
     * 请求第一个窗口的焦点
     */
    public void requestFirstViewFocus() {
        if (preOrderViews.size() < 1) return;
        View headView = preOrderViews.get(0);
        if (null != headView) {
            headView.requestFocus();
        }
    }

    /**
     * 请求画中画小窗口的焦点
     */
    public void requestPhotoInPhotoFocus() {
        if (preOrderViews.size() < 2) return;
        View subView = preOrderViews.get(1);
        if (subView != null) {
            subView.requestFocus();
        }
    }

    /**
     * 布局样式改变
     * @param layoutStyle  布局样式
     */
    public void setLayoutStyle(LayoutStyle layoutStyle) {
        // Only the requested style is stored; the style in effect follows on the measure pass that
        // requestLayout triggers.
        variableLayoutStyle = layoutStyle;
        requestLayout();
    }

    /**
     * @param view 需要显示更新全屏的View
     * @param isFull true全屏，false非全屏
     */
    public void setViewFullScreen(View view, boolean isFull) {
        // Going full screen moves the view to index 0 and saves its old index; leaving moves
        // whatever is at index 0 back there. Example [A,B,C]: B full gives saved 1 and [B,A,C],
        // and restoring gives [A,B,C]. The view must be in preOrderViews, or indexOf gives -1 and
        // remove(-1) throws.
        if (isFull) {
            fullScreenView = view;
            bringChildToFront(fullScreenView);
            saveFullViewLocation = preOrderViews.indexOf(fullScreenView);
            preOrderViews.add(0, preOrderViews.remove(saveFullViewLocation));
        } else {
            fullScreenView = null;
            // The clamp to 0..size-1 runs before index 0 is removed, so it stays a valid insert
            // position even if tiles were removed meanwhile; e.g. size 2 with saved 3 becomes 1.
            saveFullViewLocation = Math.min(preOrderViews.size() - 1, saveFullViewLocation);
            saveFullViewLocation = Math.max(saveFullViewLocation, 0);
            preOrderViews.add(saveFullViewLocation, preOrderViews.remove(0));
        }
        requestLayout();
    }

    public void updateVideoOrder(ArrayList<View> videoOrder) {

        // Collections.copy needs a destination at least as long as the source, so a shorter list
        // is replaced by one of nulls of the new size; a longer list keeps its old trailing views.
        if (preOrderViews.size() < videoOrder.size()) {
            // 防止preViews比videoOrder小
            preOrderViews = new ArrayList<View>(Arrays.asList(new View[videoOrder.size()]));
        }
        Collections.copy(preOrderViews, videoOrder);
        requestLayout();
    }

    /**
     * Sizes a tile for a style from the parent size. Examples at 1920x1080: StyleFour gives
     * 960x540, and StyleSix gives the head 1280x720 and the others 640x360.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {

        public boolean isHeadView = false;
        public LayoutStyle layoutStyle;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setLayoutParamsByStyle(LayoutStyle layoutStyle, boolean isHeadView, int parentWidth, int parentHeight) {
            this.layoutStyle = layoutStyle;
            this.isHeadView = isHeadView;
            switch (layoutStyle) {
                case StyleOne:  // 主会场(1分屏)
                    width = parentWidth;
                    height = parentHeight;
                    break;
                case StyleTwo:  // 主会场2（二分屏）
                    width = parentWidth/2;       // 按默认的 16：9 计算高度
                    // e.g. width 960 gives (int)(960/1.777...) = 540.
                    height = (int)((float)width/defaultViewScale);
                    break;
                case StylePhotoInPhoto: // 主会场3（大小窗）
                    if (isHeadView) {
                        width = parentWidth;
                        height = parentHeight;
                    } else {
                        width = parentWidth / 4;
                        height = parentHeight / 4;
                    }
                    break;
                case StyleFour: // 主会场6（四分屏）
                    width = parentWidth/2;
                    height = parentHeight/2;
                    break;
                case StyleSix: // 主会场7（六分屏）
                    if (isHeadView) {
                        width = parentWidth * 2 / 3;
                        height = parentHeight * 2 / 3;
                    } else {
                        width = parentWidth / 3;
                        height = parentHeight / 3;
                    }
                    break;
                case StyleThree:
                    height = parentHeight / 3;
                    width = (int)((float)height * (specialViewScale));
                    break;
                case StyleNone:
                    break;
            }
        }
    }
}
