/*
 * Shows the list of instant meetings with pull-to-refresh and load-more, and enters a meeting when
 * a row is tapped. Each view gets a fresh InstantConfPresenter that is attached in onViewCreated
 * and detached in onDestroyView. The refresh and load-more gestures ask the presenter for a
 * replacing or an appending page, and results come back through onFetchInstantMeetingList into the
 * adapter. An adapter observer shows the empty view whenever the list has no rows. startEnterRoom
 * checks the network and login state before starting the loading screen that joins the room.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.adapter.InstantMeetingAdapter;
import com.drabefen.fastmeetingcloud.contract.InstantConfContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;
import com.drabefen.fastmeetingcloud.presenter.InstantConfPresenter;
import com.drabefen.fastmeetingcloud.util.ClassicsHeaderFooterCompat;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.VerticalLineItemDecoration;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.util.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class InstantConfFragment extends Fragment implements InstantConfContract.IView {
    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.header)
    public ClassicsHeader headView;
    @BindView(R.id.footer)
    public ClassicsFooter footerView;
    @BindView(R.id.ll_no_meeting)
    public View emptyView;
    public InstantConfContract.IPresenter presenter;
    public InstantMeetingAdapter instantAdapter;
    /**
     * The host context cast to Activity in onAttach; used to build the list's layout manager,
     * decoration and adapter, and for the transition animation.
     */
    public Activity activity;
    /**
     * Kept so onDestroyView can clear the ButterKnife bindings.
     */
    public Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.room_list_2, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        binder = ButterKnife.bind(this, view);
        presenter = new InstantConfPresenter();
        presenter.attachView(this);
        // Refresh requests a replacing page (append false); load-more requests an appending one
        // (append true).
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.fetchInstantMeetingList(false));
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.fetchInstantMeetingList(true));
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        VerticalLineItemDecoration decoration = new VerticalLineItemDecoration
                .Builder(activity)
                .showHeadLine(true)
                .build();
        recyclerView.addItemDecoration(decoration);
        //调整刷新上下文logo图案边距
        ClassicsHeaderFooterCompat.resetRefreshLogoRightMargin(headView, footerView);

        instantAdapter = new InstantMeetingAdapter(activity);
        // The invite code is parsed as the numeric room id; a code that isn't a decimal long makes
        // parseLong throw.
        instantAdapter.setOnItemClick((position, instantMeetingInfo) -> startEnterRoom(
                Long.parseLong(instantMeetingInfo.getInviteCode()), null));
        instantAdapter.registerAdapterDataObserver(emptyObserver);
        recyclerView.setAdapter(instantAdapter);
        // Registering an observer doesn't call it, so it is called once here to set the empty
        // view's initial state.
        emptyObserver.onChanged();
    }


    @Override
    public void finishRefreshOrLoadMore(boolean refresh) {
        if (refresh) {
            swipeRefreshLayout.finishLoadMore();
        } else {
            swipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFetchInstantMeetingList(boolean append, List<InstantMeetingInfo> infoList) {
        // A replacing page clears old rows first; null or empty results leave the adapter as it
        // is, e.g. an empty refresh result leaves no rows.
        if (!append) {
            instantAdapter.clear();
        }
        if (infoList != null && !infoList.isEmpty()) {
            instantAdapter.addItems(infoList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when the fragment is added and shown; while hidden the list is not
        // reloaded.
        if (isVisible()) {
            presenter.fetchInstantMeetingList(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the bindings are cleared, since the observer touches emptyView,
        // which unbind sets to null.
        instantAdapter.unregisterAdapterDataObserver(emptyObserver);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (binder != null) {
            binder.unbind();
            binder = null;
        }
        super.onDestroyView();
    }

    /**
     * Created with the fragment instance, so it exists before onViewCreated registers it.
     */
    public RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            boolean isEmpty = instantAdapter.getItemCount() == 0;
            if (isEmpty) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the empty view but keeps its layout space.
                emptyView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            if (itemCount > 0) {
                emptyView.setVisibility(View.INVISIBLE);
            }
        }
    };

    public void startEnterRoom(long roomId, String roomNodeId) {
        // Stops with a toast when there is no network, and again when the config channel is on but
        // the login has not passed.
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils
                    .shortToast(getString(R.string.hst_netError));
            return;
        }
        if (ConfigChannelModel.getInstance().getFspConfigState()
                && !GlobalData.getLoginPass()) {
            ToastUtils.shortToast(R.string.hst_loading_reconnect_paas);
            return;
        }
        Intent intent = new Intent(getActivity(),
                LoadingActivity.class);
        intent.setAction("INTENT_ACTION_JOIN_MEETING");
        intent.putExtra("roomId", roomId);
        intent.putExtra("anony", false);

        // A node id, when given, goes into the intent and is also stored against the room id
        // through MeetingUtils.
        if (roomNodeId != null) {
            intent.putExtra("roomNodeId", roomNodeId);
            MeetingUtils.setRoomNodeIdByRoomId(roomId, roomNodeId);
        }
        // The nickname comes from the instant-meeting local user when there is one, otherwise from
        // the current user's display name.
        if (InstantMeetingOperation.getInstance().getLocalUser() != null) {
            intent.putExtra("nickname", InstantMeetingOperation.getInstance().getLocalUser().nickName);
        } else {
            intent.putExtra("nickname", GlobalData.getCurrentUserInfo().getDisplayName());
        }
        startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }
}
