/*
 * Wraps a pull-to-refresh RecyclerView of meetings, its adapter and a
 * MeetingScheduleItemDecoration, with an error view that is inflated on demand. initView builds
 * the view tree once per instance. addData, clear, setSubTitle and showError post their work to
 * the RecyclerView, so it runs later on the UI thread in posting order. Refresh and load-more
 * callbacks from SmartRefreshLayout, and taps on the error view, go to the InteractionListener;
 * the host sends results back through addData, setSubTitle, showError and the finish methods.
 */
package com.drabefen.fastmeetingcloud.widget.meetingschedule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ClassicsHeaderFooterCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class MeetingScheduleWidget extends FrameLayout implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    public SmartRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public MeetingScheduleAdapter adapter;

    public View linearError;
    public ViewStub viewStubError;
    public ImageView imgErrorLogo;
    public TextView tvError;

    public InteractionListener interactionListener;

    public boolean pull2RefreshEnable = true;
    public MeetingScheduleItemDecoration itemDecoration;

    /**
     * Every constructor calls initView, so the view fields are set however the widget is created.
     */
    public MeetingScheduleWidget(Context context) {
        super(context);
        initView(context);
    }

    public MeetingScheduleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeetingScheduleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MeetingScheduleWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_meeting_schedule, this);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MeetingScheduleAdapter();
        recyclerView.setAdapter(adapter);

        // The decoration starts with an empty title map, so no headers show until setSubTitle
        // supplies positions.
        itemDecoration = new MeetingScheduleItemDecoration.Builder(getContext()).build();
        recyclerView.addItemDecoration(itemDecoration);

        ClassicsHeader header = (ClassicsHeader) findViewById(R.id.header);
        ClassicsFooter footer = (ClassicsFooter) findViewById(R.id.footer);
        ClassicsHeaderFooterCompat.resetRefreshLogoRightMargin(header, footer);
    }

    public MeetingScheduleAdapter getAdapter() {
        return adapter;
    }

    public void setAdapterInteractionListener(MeetingScheduleAdapter.InteractionListener interactionListener) {
        this.adapter.setInteractionListener(interactionListener);
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void showError(int errorLogo, String showString) {
        recyclerView.post(() -> {
            // The ViewStub is inflated only on the first call, because a ViewStub can inflate only
            // once; later calls reuse linearError and its child views.
            if (linearError == null) {
                viewStubError = findViewById(R.id.viewStubError);
                linearError = viewStubError.inflate();

                imgErrorLogo = findViewById(R.id.imgErrorLogo);
                tvError = findViewById(R.id.tvError);

                linearError.setOnClickListener(this);
            }

            // bringToFront raises the error view above the list in the FrameLayout's drawing
            // order; finishRefresh below stops any running refresh animation.
            linearError.bringToFront();
            recyclerView.setVisibility(GONE);
            linearError.setVisibility(VISIBLE);
            imgErrorLogo.setImageResource(errorLogo);
            tvError.setText(showString);

            swipeRefreshLayout.finishRefresh();
        });
    }

    /**
     * The stored flag also decides, in onClick, how a tap on the error view starts a reload.
     */
    public void refreshEnable(boolean pull2RefreshEnable) {
        this.pull2RefreshEnable = pull2RefreshEnable;
        swipeRefreshLayout.setEnableRefresh(this.pull2RefreshEnable);
    }

    public void loadMoreEnable(boolean enableLoadMore) {
        swipeRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * View.post queues the call on the UI thread, so it can be called from any thread.
     */
    public void finishRefreshing() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.finishRefresh());
    }

    public void finishLoadingMore() {
        swipeRefreshLayout.post(() -> swipeRefreshLayout.finishLoadMore());
    }

    /**
     * With isClear, the earlier rows are dropped before the new ones are appended, and either way
     * the whole list is rebound. Subtitle keys are adapter positions, so they must be updated
     * through setSubTitle to match the new rows.
     */
    public void addData(List<MeetingEntity> meetingEntityList, boolean isClear) {
        recyclerView.post(() -> {
            // Undoes showError: the list is shown and raised again and the error view is hidden.
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(VISIBLE);
                recyclerView.bringToFront();
            }

            if (linearError != null) {
                linearError.setVisibility(GONE);
            }

            if (isClear) {
                adapter.clear();
            }
            adapter.add(meetingEntityList);
            adapter.notifyDataSetChanged();
        });
    }

    public void setShowMoreItem(boolean showMoreItem) {
        adapter.setShowMoreItem(showMoreItem);
    }

    /**
     * Clears both the rows and the header map, so no header is left at a position that later data
     * would reuse.
     */
    public void clear() {
        recyclerView.post(() -> {
            adapter.clear();
            itemDecoration.clear();
            adapter.notifyDataSetChanged();
        });
    }

    public void setRefreshing() {
        swipeRefreshLayout.autoRefresh();
    }

    public void setLoadingMore() {
        // Start the footer's load-more animation and switch to the loading state. Loading starts
        // only from the idle state, so repeated calls during a refresh or load have no effect.
        swipeRefreshLayout.autoLoadMore();
    }

    public void setEmptyTips(int itemPosition, String emptyTips) {
        adapter.setEmptyTips(emptyTips);
        adapter.setEmptyLogoResId(itemPosition);
    }

    /**
     * With isClear, the current map is emptied before it is replaced; the map passed in is kept by
     * reference and not merged with earlier titles.
     */
    public void setSubTitle(Map<Integer, String> subTitles, boolean isClear) {
        recyclerView.post(() -> {
            if (isClear) {
                itemDecoration.clear();
            }
            itemDecoration.setSubTitles(subTitles);
        });
    }

    @Override
    public void onClick(View view) {
        // With pull-to-refresh on, autoRefresh runs the header animation and reaches the listener
        // through onRefresh. With it off, the listener is called directly, because the refresh
        // layout is disabled.
        if (view.getId() == R.id.linearError) {
            if (pull2RefreshEnable) {
                swipeRefreshLayout.autoRefresh();
            } else if (interactionListener != null) {
                interactionListener.onRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (interactionListener != null) {
            interactionListener.onLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (interactionListener != null) {
            interactionListener.onRefresh();
        }
    }

    /**
     * Hosts get refresh and load-more requests here, both from the pull gestures and from taps on
     * the error view.
     */
    public interface InteractionListener {
        void onRefresh();

        void onLoadMore();

        /**
         * The widget itself does nothing when "schedule a meeting" is tapped; a host that offers
         * scheduling overrides this.
         */
        default void onScheduleMeetingClick() {
        }
    }
}
