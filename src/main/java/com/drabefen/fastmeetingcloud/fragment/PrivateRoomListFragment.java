/*
 * Shows the rooms of a private-account login in a pull-to-refresh list, and re-logs in before
 * reloading whenever the fragment comes back. On the first resume, autoRefresh fires the refresh
 * listener, which requests the list directly. Later resumes, and un-hiding, first release the
 * loader, then cancel the login, then log in again from the cache and request the list. Results
 * are sorted, handed to RoomListManager, and shown through the adapter, with a hint when the list
 * is empty. exit() runs the same cancel chain, but its callback finishes the hosting activity
 * instead of reloading.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.adapter.CloudMeetingRoomAdapter;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.model.RoomComparator;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.roomlistload.PrivateRoomListLoad;
import com.drabefen.fastmeetingcloud.util.ClassicsHeaderFooterCompat;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.VerticalLineItemDecoration;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RoomListActivity.ExitRoomListListener so that the activity can call exit() when the
 * user leaves the room list.
 */
public class PrivateRoomListFragment extends BaseRoomListFragment implements RoomListActivity.ExitRoomListListener {
    public static final String TAG = "PrivateRoomListFragment";

    @BindView(R.id.ll_no_meeting)
    public LinearLayout noMeetingContainer;

    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.header)
    public ClassicsHeader classicsHeader;
    @BindView(R.id.footer)
    public ClassicsFooter classicsFooter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Stays true only until the first onResume ends. It decides whether a refresh requests the
     * list directly or goes through cancel, re-login and request.
     */
    public boolean isFirstCreate = true;
    public Unbinder unbinder;

    /**
     * Created in initData. requestRoomList recreates it if it is null, but
     * releaseRoomListObjAndLogin does nothing while it is null.
     */
    public PrivateRoomListLoad roomListLoad;
    public PrivateRoomListLoadListener listLoadListener;
    public CloudMeetingRoomAdapter cloudMeetingRoomAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_private_room_list, null);
        // Binding must happen before initViews, because initRecyclerView uses the bound
        // swipeRefreshLayout, recyclerView, header and footer.
        unbinder = ButterKnife.bind(this, contentView);
        initViews();
        // Creates the loader and its callback before onResume can start the first request.
        initData();
        initListeners();

        return contentView;
    }

    private void initViews() {
        initRecyclerView();
    }

    private void initListeners() {

    }

    @Override
    public void onDestroyView() {
        Logger.info(TAG, "privateRoomListFragment onDestroyView");
        super.onDestroyView();

        // Unbinding sets the bound view fields to null, which is why the load callbacks and
        // setNoMeetingContainerVisible check for null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.info(TAG, "destrory the private roomlistfragment");
    }

    private void initData() {
        roomListLoad = new PrivateRoomListLoad();
        listLoadListener = new PrivateRoomListLoadListener();
    }

    private void initRecyclerView() {
        // A manual pull calls requestRoomList straight away, with no cancel and re-login, unlike
        // onResume and onHiddenChanged.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> requestRoomList());
        swipeRefreshLayout.setEnableLoadMore(false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        cloudMeetingRoomAdapter = new CloudMeetingRoomAdapter(getActivity());
        cloudMeetingRoomAdapter.setInteractionListener(new CloudMeetingRoomAdapter.InteractionListener() {
            @Override
            public void onRecyclerItemClick(int position, MeetingRoomInfo meetingRoomInfo) {
                startEnterRoom(meetingRoomInfo.getRoomId(), meetingRoomInfo.getRoomNodeId());
            }

            @Override
            public void onDetailsClick(int position, MeetingRoomInfo meetingRoomInfo) {
                ToastUtils.shortToast("详情：" + meetingRoomInfo.getRoomName());
            }
        });
        recyclerView.setAdapter(cloudMeetingRoomAdapter);

        VerticalLineItemDecoration itemDecoration = new VerticalLineItemDecoration
                .Builder(getActivity())
                .showHeadLine(true)
                .build();
        recyclerView.addItemDecoration(itemDecoration);

        // Run after the header and footer are bound, so both references are set.
        ClassicsHeaderFooterCompat.resetRefreshLogoRightMargin(classicsHeader, classicsFooter);
    }

    @Override
    public boolean isUserLoginNormal() {
        // Reads a GlobalData flag that exit() sets to false.
        return GlobalData.isPrivateAccountLogin();
    }

    @Override
    public void onResume() {
        Logger.info(TAG, "onResume()");
        super.onResume();

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!isFirstCreate) {
                // 不是第一次onResume，需要取消之前的登录，再重新登录和刷新房间列表。
                releaseRoomListObjAndLogin(new SimpleLoginCanceledListener(SimpleLoginCanceledListener.RELOAD_ROOM_LIST));
            } else {
                // First resume: autoRefresh shows the header and triggers the listener above, so
                // the list is requested once without logging in again.
                swipeRefreshLayout.autoRefresh();
            }
        }
        // Cleared even when the activity is finishing, so every later resume or un-hide takes the
        // re-login path.
        isFirstCreate = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Showing the fragment again goes through the same choice as onResume between a direct
            // request and a re-login.
            requestPrivateRoomList();
        }
    }

    @Override
    public void exit() {
        Logger.info(TAG, "roomList out ,cancelLogin login and roomlist data");

        releaseRoomListObjAndLogin(new SimpleLoginCanceledListener(SimpleLoginCanceledListener.QUIT_ROOM_LIST));
        // The flag is cleared at once, before the asynchronous cancel chain reaches quitRoomList.
        GlobalData.setPrivateAccountLogin(false);
    }

    /**
     * The order is fixed: release the room-list load, then cancel the login inside its completion,
     * then let the callback either quit or reload. The callback is never invoked when roomListLoad
     * is null.
     */
    private void releaseRoomListObjAndLogin(AccountLoginManager.OnLoginCanceledCallback callback) {
        if (roomListLoad != null) {
            roomListLoad.release(() -> {
                Logger.info(TAG, "room list canceled success");
                AccountLoginManager.getInstance().cancelLogin(callback);
            });
        }
    }

    private void requestPrivateRoomList() {
        requestRoomListOrReLoginToRequestRoom();
    }

    private void requestRoomListOrReLoginToRequestRoom() {
        // 不是第一次进来时，需要重新登录再刷新房间列表
        if (!isFirstCreate) {
            releaseRoomListObjAndLogin(new SimpleLoginCanceledListener(SimpleLoginCanceledListener.RELOAD_ROOM_LIST));

        } else {
            requestRoomList();
        }
    }

    /**
     * Receives the loader's results. It always stops the refresh animation first, then either
     * shows the sorted list or handles the failure.
     */
    public class PrivateRoomListLoadListener implements PrivateRoomListLoad.OnRoomListCallback {
        private PrivateRoomListLoadListener() {
        }

        @Override
        public void onRoomList(List<MeetingRoomInfo> roomList) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
            }

            // Sorts the loader's list in place before it is handed to RoomListManager.
            Collections.sort(roomList, new RoomComparator());
            refreshRoomList(roomList);
        }

        @Override
        public void onRoomListFail(int errorCode) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefresh();
                swipeRefreshLayout.finishLoadMore();
            }

            // ROOM_LIST_EMPTY shows an empty list with the no-meeting hint instead of a failure
            // toast.
            if (errorCode == PrivateRoomListLoad.ROOM_LIST_EMPTY) {
                // An empty list still goes through RoomListManager.addAll and the adapter update,
                // so the no-meeting hint is decided from the adapter's count.
                refreshRoomList(new ArrayList<>());
            } else {
                handleRefreshRoomListFail();
            }
        }
    }

    private void requestRoomList() {
        if (roomListLoad == null) {
            roomListLoad = new PrivateRoomListLoad();
        }
        roomListLoad.requestRoomList(listLoadListener);
    }

    private void refreshRoomList(List<MeetingRoomInfo> meetingRoomInfos) {
        // Results that arrive after the activity is no longer active are dropped.
        if(!UiHelper.isActivityActive(getActivity())){
            return;
        }

        RoomListManager.addAll(meetingRoomInfos);
        // The adapter is fed RoomListManager.getRoomList(), not the argument, so what is shown
        // depends on how addAll merges into the manager's list.
        cloudMeetingRoomAdapter.updateData(RoomListManager.getRoomList());
        cloudMeetingRoomAdapter.notifyDataSetChanged();

        setNoMeetingContainerVisible();
    }

    private void handleRefreshRoomListFail() {
        // The failure toast appears only while the fragment is active, visible and resumed;
        // failures in the background stay silent.
        if (!UiHelper.isActivityActive(getActivity())
                || !isVisible()
                || !isResumed()) {
            return;
        }

        ToastUtils.shortToast(R.string.hst_update_room_list_fail);
    }

    /**
     * 没有会议时显示"暂无会议提示"
     */
    private void setNoMeetingContainerVisible() {
        if (noMeetingContainer == null) {
            return;
        }
        if (cloudMeetingRoomAdapter.getItemCount() == 0) {
            noMeetingContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the hint but keeps its space in the layout.
            noMeetingContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 取消登录成功时，若为退出房间列表则关闭房间列表，否则重新登录并请求房间列表
     * 放在这里面去适配AccountLoginManager
     */
    public class SimpleLoginCanceledListener implements AccountLoginManager.OnLoginCanceledCallback {
        public static final int QUIT_ROOM_LIST = 1;
        public static final int RELOAD_ROOM_LIST = 2;

        public int type;

        public SimpleLoginCanceledListener(int type) {
            this.type = type;
        }

        @Override
        public void onLoginCanceled() {
            // Only QUIT_ROOM_LIST quits; any other value, including RELOAD_ROOM_LIST, logs in
            // again and reloads.
            if (type == QUIT_ROOM_LIST) {
                quitRoomList();
            } else {
                reLoginToRequestRoomList();
            }
        }
    }

    private void reLoginToRequestRoomList() {
        // Logs in again with the cached credentials. On success it requests the list; on failure
        // it shows the same toast as a failed list load.
        AccountLoginManager.getInstance().loginByLastCache(new AccountLoginManager.OnLoginCallback() {
            @Override
            public void onLoginSuccess() {
                requestRoomList();
            }

            @Override
            public void onLoginFailed(int errorCode) {
                handleRefreshRoomListFail();
            }
        });
    }

    private void quitRoomList() {
        // 退出房间列表
        RoomListActivity activity = (RoomListActivity) getActivity();
        if (UiHelper.isActivityActive(activity)) {
            activity.finishWithAnimation();
        }
    }
}
