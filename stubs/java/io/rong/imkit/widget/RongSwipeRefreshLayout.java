// Stand-in for RongCloud IMKit's RongSwipeRefreshLayout: a SwipeRefreshLayout that can also load
// more; dragging up once its list cannot scroll further down calls the load listener, until the
// page that was asked for is reported finished.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RongSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    private boolean canLoading;
    private boolean loading;
    private float downY;
    private final int touchSlop;

    public RongSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public RongSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setCanRefresh(boolean canRefresh) {
        setEnabled(canRefresh);
    }

    public void setCanLoading(boolean canLoading) {
        this.canLoading = canLoading;
    }

    /** Ends the running load; hasMore is not kept: setCanLoading says whether more may come. */
    public void setLoadMoreFinish(boolean hasMore) {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canLoading && !loading
                && onLoadListener != null && downY - ev.getY() > touchSlop && atBottom()) {
            loading = true;
            onLoadListener.onLoad();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The list is the child that is not the layout's own spinner (an ImageView). */
    private boolean atBottom() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ImageView)) {
                return !child.canScrollVertically(1);
            }
        }
        return false;
    }
}
