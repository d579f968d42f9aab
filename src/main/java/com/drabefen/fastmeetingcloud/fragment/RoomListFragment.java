/*
 * Shows meeting rooms in a two-page pager: a joinable-rooms page built on a SmartRefreshLayout and
 * RecyclerView, and a "my created" ListView page that addMyCreateRoomView appends once the current
 * user's level is "1" or "2". Each request goes through HttpRequest with one of the HttpCallback
 * fields. These callbacks parse JSON with Gson and post the results to UIHandler, which stores
 * rows in RoomListManager or MyRoomListManager and then refreshes the adapters, empty views,
 * loading headers and footers. Paging grows canJoinPageSize or myCreatePageSize by PAGE_SIZE and
 * re-requests, while isLoading, isLoadMyRoom and isSearch gate scroll-triggered loads. onResume
 * starts the room-list and current-user requests whose replies drive the rest.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.CreateMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.adapter.CloudMeetingRoomAdapter;
import com.drabefen.fastmeetingcloud.adapter.RoomListCreateItemAdapter;
import com.drabefen.fastmeetingcloud.adapter.RoomListViewPagerAdapter;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.OnMenuStateChangeListener;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.ProductExpireDialog;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.GsonCommon;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.MyRoomListManager;
import com.drabefen.fastmeetingcloud.domain.ProductInfo;
import com.drabefen.fastmeetingcloud.domain.RoomListJson;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.ClassicsHeaderFooterCompat;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.fastmeetingcloud.view.CustomViewPager;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.VerticalLineItemDecoration;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as the search and clear target for roomSearchView, the row-action listener for the
 * my-created adapter, and the menu-state listener that locks pager swiping.
 */
public class RoomListFragment extends BaseRoomListFragment implements SearchCallBack, ClearCallBack, RoomListCreateItemAdapter.OnRoomItemClickListener, OnMenuStateChangeListener {

    public static final String TAG = "RoomListFragment";

    /**
     * Value of the "mode" argument that makes initData show the search box; any other value,
     * including the default 0 when there are no arguments, hides it.
     */
    public static final int MODE_SEARCH = 1;

    /**
     * Step by which a page size grows on each load-more, e.g. 50 at start, 100 after one
     * load-more, 150 after two.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Message codes posted by the HTTP callbacks and dispatched in UIHandler.handleMessage.
     */
    public static final int HANDLER_MSG_REFRESH_ROOM_LIST = 0x01;

    public static final int HANDLER_MSG_CURRENT_USER_INFO = 0x02;

    public static final int HANDLER_MSG_MY_ROOM_LIST = 0x03;

    public static final int HANDLER_MSG_PRODUCT_EXPRIRES = 0x04;

    public static final int HANDLER_MSG_REQUEST_ROOM_LIST_FAIL = 0x05;

    //可加入tab页与我创建的tab页
    public ArrayList<View> views = new ArrayList<>();
    /**
     * Both titles are added in initView, while views starts with only the joinable page and gets
     * the second view from addMyCreateRoomView; both lists are cleared in onDestroyView so a
     * recreated view does not append duplicates.
     */
    public ArrayList<String> titles = new ArrayList<>();

    /**
     * Refresh and load-more container around the joinable RecyclerView, assigned in
     * initRecyclerView; requestRoomList enables its load-more and searchAciton disables it.
     */
    public SmartRefreshLayout swipeRefreshLayout;

    public LinearLayout llNoMeeting;

    /**
     * Read from the fragment arguments in onCreateView; stays 0 when there are none.
     */
    public int mode;

    public ListView lvMyRoomList;

    /**
     * Pull-to-refresh around the my-created ListView; its refresh clears the search and
     * re-requests that list.
     */
    public SwipeRefreshLayout refreshMyRoomListLayout;

    /**
     * Filled from MyRoomListManager, or with a filtered copy while a search on the my-created tab
     * is active, so positions passed to the row callbacks index into whichever list it currently
     * holds.
     */
    public RoomListCreateItemAdapter lvMyRoomListAdapter;

    public TextView tvCanJoinLoading;

    public TextView tvMyCreateLoading;

    /**
     * Footer rows are hidden by a negative top padding equal to their height and shown again with
     * zero padding, so they collapse without any change to their visibility.
     */
    public View canJoinFooterView;

    public View canJoinHeaderView;

    public View myCreateFooterView;

    /**
     * Loading TextView inside the my-created list's header row; onHiddenChanged makes it visible
     * during a reload, and it is set GONE again when the result or a failure arrives.
     */
    public View myCreateHeaderView;

    public View myCreateRoomView;

    public LinearLayout llMyRoomNoMeeting;

    public List<MeetingRoomInfo> searchList = new ArrayList<>();

    /**
     * Created during field initialisation, so it runs messages on the looper of the thread that
     * constructs the fragment; the callbacks post here instead of touching views themselves.
     */
    public UIHandler handler = new UIHandler(this);

    /**
     * Number of my-created rooms requested; grows by PAGE_SIZE on each scroll-triggered load and
     * is never reduced in this class.
     */
    public int myCreatePageSize = PAGE_SIZE;

    /**
     * Number of joinable rooms requested by requestRoomList and clearAciton; search requests use a
     * fixed 100 instead.
     */
    public int canJoinPageSize = PAGE_SIZE;

    /**
     * Set when a scroll-triggered load of the my-created list starts and cleared when its result
     * is handled, so further idle scroll events cannot start overlapping loads.
     */
    public boolean isLoadMyRoom = false;

    public boolean isLoading = false;

    /**
     * True while a non-empty search is in effect; it blocks scroll-triggered loading, and
     * cleanSearchView and clearAciton reset it.
     */
    public boolean isSearch = false;

    /**
     * Created once in initData and reused; showProductExpriresDialog fills it with the server's
     * reminder text.
     */
    public ProductExpireDialog productExpireDialog;

    public Unbinder unbinder;

    @BindView(R.id.roomSearchView)
    public SearchView roomSearchView;

    /**
     * Tab strip linked to vpRoomList in initView; searchAciton and clearAciton treat position 1 as
     * the my-created tab.
     */
    @BindView(5209)
    public TabLayout tlRoomTitle;

    /**
     * Pager that holds the page views; onStateChange toggles its swiping.
     */
    @BindView(5504)
    public CustomViewPager vpRoomList;

    public RoomListViewPagerAdapter vpRoomListAdapter;

    public CloudMeetingRoomAdapter cloudMeetingRoomAdapter;
    public RecyclerView recyclerView;

    /**
     * Handles both paging and search replies for the joinable list. The body is parsed to
     * RoomListJson and posted as the message object. Any exception while reading or parsing, as
     * well as a transport failure, is reported as HANDLER_MSG_REQUEST_ROOM_LIST_FAIL, so the
     * loading indicators still stop.
     */
    public HttpCallback roomListCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result =  response.body().string();
                Logger.info(TAG, "roomListCallback result=" + result);
                RoomListJson data = new Gson().fromJson(result, RoomListJson.class);
                Message msg = handler.obtainMessage();
                msg.what = HANDLER_MSG_REFRESH_ROOM_LIST;
                msg.obj = data;
                handler.sendMessage(msg);
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
        }
    };

    /**
     * The parsed user goes into GlobalData before the message is sent, because dealCurrentUserInfo
     * reads it from there rather than from the message. Name, id and level are then saved through
     * XmlUtil. Any exception while reading, parsing or saving ends in a network-error toast.
     */
    public HttpCallback getCurrentUserCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                Logger.info(TAG, result);
                CurrentUserInfo userInfo = new Gson().fromJson(result, CurrentUserInfo.class);
                GlobalData.setCurrentUserInfo(userInfo.getUserInfo());

                handler.sendEmptyMessage(HANDLER_MSG_CURRENT_USER_INFO);
                XmlUtil.saveUserName(getActivity(), userInfo.getUserInfo().getUserName());
                XmlUtil.saveUserId(getActivity(), userInfo.getUserInfo().getUserId());
                XmlUtil.saveUserLevel(getActivity(), userInfo.getUserInfo().getUserLevel());
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
        }
    };

    /**
     * An empty body is ignored and sends no message. A parsed ProductInfo is stored in GlobalData,
     * and HANDLER_MSG_PRODUCT_EXPRIRES then makes the handler show the dialog from that stored
     * value. Only IOException is caught here.
     */
    public HttpCallback expiredProductsCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response httpResponse) {

            try {
                String result = httpResponse.body().string();
                if(TextUtils.isEmpty(result))
                    return;

                Gson gson = new Gson();
                ProductInfo productInfo = gson.fromJson(result, ProductInfo.class);
                if(productInfo!=null){
                    GlobalData.setProductInfo(productInfo);
                    handler.sendEmptyMessage(HANDLER_MSG_PRODUCT_EXPRIRES);
                }else{
                    handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
                }
            } catch (IOException e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
        }
    };

    /**
     * Same flow as roomListCallback for the my-created list, posting HANDLER_MSG_MY_ROOM_LIST;
     * failures share the list-failure code, which resets the indicators of both lists.
     */
    public HttpCallback myRoomListCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String result = response.body().string();
                RoomListJson data = new Gson().fromJson(result, RoomListJson.class);
                Message msg = handler.obtainMessage();
                msg.what = HANDLER_MSG_MY_ROOM_LIST;
                msg.obj = data;
                handler.sendMessage(msg);
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
        }
    };

    /**
     * A null response or empty body gives an unknown-error toast; otherwise the parsed GsonCommon
     * result is handled on the main thread, because it updates the adapter and shows toasts.
     */
    public HttpCallback deleteCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            if (response == null) {
                ToastUtils.shortToast(R.string.hst_uknowError);
                return;
            }

            try {
                String json = response.body().string();
                if (TextUtils.isEmpty(json)) {
                    ToastUtils.shortToast(R.string.hst_uknowError);
                    return;
                }
                Gson gson = new Gson();
                GsonCommon result = gson.fromJson(json, GsonCommon.class);
                // Code -1 shows the server's message. Code 1 with message "success" calls
                // MyRoomListManager.removeInfo after onDeleteClick recorded the room with
                // setDeleteTempInfo, then redraws the list from the manager. Code 1 with any other
                // message does nothing, and every other code shows an unknown error.
                HandlerUtils.postToMain(() -> {
                    switch (result.getResCode()) {
                        case -1:
                            ToastUtils.shortToast(result.getResMessage());
                            break;
                        case 1:
                            if (result.getResMessage().equals("success")) {
                                MyRoomListManager.removeInfo();// delete room in my room list
                                // delete room in adapter
                                lvMyRoomListAdapter.updateData(MyRoomListManager.getRoomList());
                                lvMyRoomListAdapter.notifyDataSetChanged();
                                ToastUtils.shortToast(R.string.hst_delete_success);
                            }
                            break;
                        default:
                            ToastUtils.shortToast(R.string.hst_uknowError);
                            break;
                    }
                });
            } catch (IOException e) {
                Logger.error(TAG, "catch exception");
                ToastUtils.shortToast(R.string.hst_uknowError);
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            // The raw error code becomes the message type, so UIHandler reacts only if it equals
            // one of the codes in its switch.
            handler.sendEmptyMessage(errorCode);
        }
    };

    /**
     * Fetches one room's details for sharing. A non-null room info in the reply goes straight to
     * doInvite, while a null response or an empty body gives an unknown-error toast.
     */
    public HttpCallback roomInfoRequestCallback = new HttpCallback() {

        @Override
        public void success(Call call, Response httpResponse) {
            if (null == httpResponse) {
                ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
                return;
            }
            MeetingRoomInfo meetingRoomInfo = null;
            try {
                String response = httpResponse.body().string();
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
                } else {
                    Logger.info(TAG, response);
                    Gson gson = new Gson();
                    GsonCommon res = gson.fromJson(response, GsonCommon.class);
                    meetingRoomInfo = res.getRoomInfo();
                    if (meetingRoomInfo != null) {
                        doInvite(meetingRoomInfo);
                    }
                }

            } catch (IOException e) {
                Logger.error(TAG, "catch exception");
                ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
            }
        }

        @Override
        public void fail(Call call, int errorCode) {
            handler.sendEmptyMessage(errorCode);
        }
    };

    /**
     * Static, and holds the fragment only weakly, so queued messages do not keep a destroyed
     * fragment alive; any message is dropped once the fragment is collected or detached from its
     * activity.
     */
    public static class UIHandler extends Handler {

        public WeakReference<RoomListFragment> weakReference;

        public UIHandler(RoomListFragment roomListFragment) {
            weakReference = new WeakReference<>(roomListFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomListFragment fragment = weakReference.get();
            if (fragment == null || fragment.getActivity() == null) {
                return;
            }
            switch (msg.what) {
                // Stores the parsed rows, redraws the joinable list, toggles its empty view and
                // ends both the refresh and the load-more animations; a null message object still
                // redraws from whatever RoomListManager already holds.
                case HANDLER_MSG_REFRESH_ROOM_LIST:
                    RoomListJson data = (RoomListJson) msg.obj;
                    if(null!=data) {
                        RoomListManager.addAll(data.getRoomList());
                    }
                    fragment.cloudMeetingRoomAdapter.updateData(RoomListManager.getRoomList());
                    fragment.cloudMeetingRoomAdapter.notifyDataSetChanged();
                    fragment.noMeetingRoom(fragment.llNoMeeting);
                    fragment.swipeRefreshLayout.finishRefresh();
                    fragment.swipeRefreshLayout.finishLoadMore();
                    fragment.canJoinHeaderView.setVisibility(View.GONE);
                    // The collapse relies on the measured height, so it is skipped while the
                    // footer's height is still 0.
                    if(fragment.canJoinFooterView.getHeight() > 0) {
                        fragment.canJoinFooterView.setPadding(0, -fragment.canJoinFooterView.getHeight(), 0, 0);
                    }
                    // Clears the guard set by a scroll-triggered load so the next idle stop at the
                    // list end may load again.
                    fragment.isLoading = false;
                    break;
                case HANDLER_MSG_CURRENT_USER_INFO:
                    fragment.dealCurrentUserInfo();
                    break;
                // Mirrors the joinable case for the my-created ListView, ending with isLoadMyRoom
                // cleared.
                case HANDLER_MSG_MY_ROOM_LIST:
                    RoomListJson myRoomListJson = (RoomListJson) msg.obj;
                    if(null!=myRoomListJson) {
                        MyRoomListManager.addAll(myRoomListJson.getRoomList());
                    }
                    fragment.lvMyRoomListAdapter.updateData(MyRoomListManager.getRoomList());
                    fragment.lvMyRoomListAdapter.notifyDataSetChanged();
                    fragment.noMeetingRoom(fragment.llMyRoomNoMeeting);
                    fragment.refreshMyRoomListLayout.setRefreshing(false);
                    fragment.myCreateHeaderView.setVisibility(View.GONE);
                    if(fragment.myCreateFooterView.getHeight() > 0) {
                        fragment.myCreateFooterView.setPadding(0, -fragment.myCreateFooterView.getHeight(), 0, 0);
                    }
                    fragment.isLoadMyRoom = false;
                    break;
                case HANDLER_MSG_PRODUCT_EXPRIRES:
                    fragment.showProductExpriresDialog();
                    break;

                // Stops every loading indicator on both pages, whichever request failed, and shows
                // a network-error toast.
                case HANDLER_MSG_REQUEST_ROOM_LIST_FAIL:
                    fragment.swipeRefreshLayout.finishRefresh();
                    fragment.swipeRefreshLayout.finishLoadMore();
                    fragment.refreshMyRoomListLayout.setRefreshing(false);
                    fragment.canJoinHeaderView.setVisibility(View.GONE);
                    fragment.myCreateHeaderView.setVisibility(View.GONE);
                    if(fragment.canJoinFooterView.getHeight() > 0) {
                        fragment.canJoinFooterView.setPadding(0, -fragment.canJoinFooterView.getHeight(), 0, 0);
                    }
                    if(fragment.myCreateFooterView.getHeight() > 0) {
                        fragment.myCreateFooterView.setPadding(0, -fragment.myCreateFooterView.getHeight(), 0, 0);
                    }
                    ToastUtils.shortToast(fragment.getActivity().getString(R.string.hst_netError));
                    break;
                case ProtocolError.WPROTOCOL_RESULT_NET_ERROR:
                    ToastUtils.shortToast(fragment.getActivity().getString(R.string.hst_netError));
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container's layout parameters are applied to the root.
        View view = inflater.inflate(R.layout.fragment_room_list, null);
        // Binding must come first, since initView and initData use the bound tlRoomTitle,
        // vpRoomList and roomSearchView.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mode = getArguments().getInt("mode", 0);
        }
        // initListener depends on lvMyRoomList, the footers and lvMyRoomListAdapter created in
        // initView, and initData on the bound search view, so this order is required.
        initView(inflater);
        initListener();
        initData();
        return view;
    }

    private void initListener() {
        // A pull on the my-created list drops any search, reloads that list at the current page
        // size and collapses its footer.
        refreshMyRoomListLayout.setOnRefreshListener(() -> {
            cleanSearchView();
            requestMyRoomList();
            myCreateFooterView.setPadding(0, -myCreateFooterView.getHeight(), 0, 0);
        });
        lvMyRoomList.setOnScrollListener(onScrollListener2);
        lvMyRoomList.setOnItemClickListener(new RoomListItemOnclick());
        // Setting a null listener still marks the footers clickable, so taps on them are consumed
        // with no action.
        canJoinFooterView.setOnClickListener(null);
        myCreateFooterView.setOnClickListener(null);
        lvMyRoomListAdapter.setMenuStateChangeListener(this);
        lvMyRoomListAdapter.setRoomItemClickListener(this);
    }

    public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        public boolean enableLoading = false;
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                enableLoading = true;
            } else {
                enableLoading = false;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if(!isSearch && scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && enableLoading && !isLoading) {
                isLoading = true;
                canJoinFooterView.setPadding(0, 0, 0, 0);
                tvCanJoinLoading.setText(getActivity().getString(R.string.hst_loading));
                canJoinPageSize += PAGE_SIZE;
                requestRoomList();
            }else if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                canJoinFooterView.setPadding(0, 0, 0, 0);
                tvCanJoinLoading.setText(getActivity().getString(R.string.hst_loadMore));
            } else if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                canJoinFooterView.setPadding(0, -canJoinFooterView.getHeight(), 0, 0);
            }

            //滑动时隐藏键盘
            AndroidUiHelper.hideKeyBoard(getActivity(), roomSearchView);
        }
    };

    /**
     * Attached to the my-created list. onScroll records whether the last row is visible;
     * totalItemCount includes the header and footer, so with 52 rows a first visible index of 44
     * and 8 visible rows gives 44 + 8 == 52. When scrolling then settles there with no search and
     * no load running, the page size grows by PAGE_SIZE and the list is re-requested, with the
     * footer showing a loading text.
     */
    public AbsListView.OnScrollListener onScrollListener2 = new AbsListView.OnScrollListener() {
        public boolean enableLoading = false;
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem + visibleItemCount == totalItemCount) {
                enableLoading = true;
            } else {
                enableLoading = false;
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if(!isSearch && scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE && enableLoading && !isLoadMyRoom) {
                isLoadMyRoom = true;
                myCreateFooterView.setPadding(0, 0, 0, 0);
                tvMyCreateLoading.setText(getActivity().getString(R.string.hst_loading));
                myCreatePageSize += PAGE_SIZE;
                requestMyRoomList();
            } else if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // A touch-drag reveals the footer with a load-more prompt, and an idle stop
                // anywhere other than a triggering end position collapses it again.
                myCreateFooterView.setPadding(0, 0, 0, 0);
                tvMyCreateLoading.setText(getActivity().getString(R.string.hst_loadMore));
            } else if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                myCreateFooterView.setPadding(0, -myCreateFooterView.getHeight(), 0, 0);
            }

            //滑动时隐藏键盘
            AndroidUiHelper.hideKeyBoard(getActivity(), roomSearchView);
        }
    };

    /**
     * Connects the search box to this fragment's search and clear handlers and shows the box only
     * in MODE_SEARCH.
     */
    private void initData() {
        productExpireDialog = new ProductExpireDialog(getActivity());

        roomSearchView.setOnClickSearch(this);
        roomSearchView.setOnClearSearch(this);
        if (mode == MODE_SEARCH) {//搜索模式下显示搜索框
            roomSearchView.setVisibility(View.VISIBLE);
        } else {
            roomSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * Each resume discards the search text and refetches the joinable list and the current user;
     * the user reply may in turn add the my-created page and fetch it. checkGcAndCrashLogin runs
     * only while the host activity is alive and not finishing and this fragment is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume()");
        cleanSearchView();
        requestRoomList();
        requestCurrentUserInfo();

        Activity parent = getActivity();
        if (null != parent && !parent.isFinishing() && !isHidden()) {
            checkGcAndCrashLogin();
        }
    }

    /**
     * Only the joinable page view is put into views here, even though both titles are added; the
     * my-created view is inflated now but appended later by addMyCreateRoomView.
     */
    private void initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.room_list_2, null);//可加入
        myCreateRoomView = inflater.inflate(R.layout.room_list_create, null);//我创建的
        views.add(view);

        titles.add(getActivity().getString(R.string.hst_canJoin));
        titles.add(getActivity().getString(R.string.hst_myCreate));
        vpRoomListAdapter = new RoomListViewPagerAdapter(views, titles);
        vpRoomList.setAdapter(vpRoomListAdapter);
        tlRoomTitle.setTabGravity(TabLayout.GRAVITY_FILL);
        tlRoomTitle.setTabMode(TabLayout.MODE_FIXED);
        // The tab indicator starts transparent; addMyCreateRoomView gives it a colour when the
        // second page is appended.
        tlRoomTitle.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.color_transparent));
        tlRoomTitle.setupWithViewPager(vpRoomList);

        lvMyRoomList = myCreateRoomView.findViewById(R.id.lv_my_room_list);
        refreshMyRoomListLayout = myCreateRoomView.findViewById(R.id.srl_room_list);
        refreshMyRoomListLayout.setColorSchemeColors(getResources().getColor(R.color.toolbarBackgroundColor));
        llNoMeeting = view.findViewById(R.id.ll_no_meeting);
        llMyRoomNoMeeting = myCreateRoomView.findViewById(R.id.ll_no_meeting);

        // Each header and footer is a separate inflation of the same footer layout, so each one
        // owns its own loading row.
        View canJoinHeaderRow = LayoutInflater.from(getActivity()).inflate(R.layout.footer_room_list, null);
        canJoinHeaderView = canJoinHeaderRow.findViewById(R.id.tv_loading);
        canJoinHeaderView.setVisibility(View.GONE);

        canJoinFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_room_list, null);
        tvCanJoinLoading = canJoinFooterView.findViewById(R.id.tv_loading);

        View myCreateHeaderRow = LayoutInflater.from(getActivity()).inflate(R.layout.footer_room_list, null);
        myCreateHeaderView = myCreateHeaderRow.findViewById(R.id.tv_loading);
        myCreateHeaderView.setVisibility(View.GONE);
        // Header and footer are added as non-selectable rows; positions the ListView reports to
        // its item click listener count the header row.
        lvMyRoomList.addHeaderView(myCreateHeaderRow, null, false);

        myCreateFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_room_list, null);
        tvMyCreateLoading = myCreateFooterView.findViewById(R.id.tv_loading);
        lvMyRoomList.addFooterView(myCreateFooterView, null, false);

        // The adapter starts from whatever MyRoomListManager already holds, so rows from an
        // earlier load can show before the first reply arrives.
        lvMyRoomListAdapter = new RoomListCreateItemAdapter(getActivity(), MyRoomListManager.getRoomList());
        lvMyRoomList.setAdapter(lvMyRoomListAdapter);
        lvMyRoomListAdapter.notifyDataSetChanged();

        initRecyclerView(view);
    }

    /**
     * Resets the search flag, input, focus and keyboard; the callers send their own reload right
     * after.
     */
    private void cleanSearchView() {
        isSearch = false;
        roomSearchView.clearInput();
        roomSearchView.clearFocus();
        AndroidUiHelper.hideKeyBoard(getActivity(), roomSearchView);
    }

    /**
     * Chooses the data source by which layout is passed: llNoMeeting checks RoomListManager, and
     * any other layout checks MyRoomListManager. INVISIBLE keeps the empty view's space in the
     * layout.
     */
    private void noMeetingRoom(LinearLayout layout) {//没有会议室时显示无会议布局
        boolean hasRoom;
        if (layout == llNoMeeting) {
            hasRoom = RoomListManager.getRoomList().size() > 0;
        } else {
            hasRoom = MyRoomListManager.getRoomList().size() > 0;
        }
        if (hasRoom) {
            layout.setVisibility(View.INVISIBLE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
    }

    private void changeActivityUi() {
        ((RoomListActivity) getActivity()).getBtnCreateMeeting().setVisibility(View.VISIBLE);
    }

    /**
     * The identity check on views makes repeated user-info replies a no-op, so the my-created page
     * is appended only once.
     */
    private void addMyCreateRoomView() {
        for (View v : views) {
            if (v == myCreateRoomView) {
                return;
            }
        }
        tlRoomTitle.setSelectedTabIndicatorColor(getActivity().getResources().getColor(R.color.textcolor_3290f6));
        views.add(myCreateRoomView);
        vpRoomListAdapter.notifyDataSetChanged();
    }

    /**
     * Re-enables load-more, which a search switches off, before asking for canJoinPageSize rooms
     * with no search text.
     */
    private void requestRoomList() {
        swipeRefreshLayout.setEnableLoadMore(true);
        new HttpRequest(getActivity()).getRoomListRequest(roomListCallback, null, canJoinPageSize);
    }

    private void requestMyRoomList() {
        new HttpRequest(getActivity()).myRoomListRequest(myRoomListCallback, myCreatePageSize);
    }

    private void requestCurrentUserInfo() {
        new HttpRequest(getActivity()).getCurrentUserInfoRequest(getCurrentUserCallback);
    }

    private void expiredProductsRemind() {
        new HttpRequest(getActivity()).requestExpiredProductRemind(expiredProductsCallback);
    }

    /**
     * Filters locally when the my-created tab is selected. Otherwise it searches joinable rooms on
     * the server with a fixed size of 100, and that reply fills the same list as normal paging. An
     * empty query only hides the clear icon and leaves isSearch as it was.
     */
    @Override
    public void searchAciton(String searchContent) {
        if (searchContent.isEmpty()) {
            roomSearchView.setIvClearVisiable(View.INVISIBLE);
        } else {
            roomSearchView.setIvClearVisiable(View.VISIBLE);
            isSearch = true;
        }
        if(tlRoomTitle.getChildCount() > 0) {
            if (tlRoomTitle.getSelectedTabPosition() == 1) {
                // A room matches when the StringUtils.getPingYin result for its name, or the name
                // itself, contains the query lower-cased with the default locale; matches go into
                // a new list, so MyRoomListManager's own list is left unchanged.
                String searchContentCopy = searchContent.toLowerCase(Locale.getDefault());
                List<MeetingRoomInfo> list = MyRoomListManager.getRoomList();
                List<MeetingRoomInfo> result = new ArrayList<>(list.size());
                for (int i = 0, size = list.size(); i < size; i++) {
                    MeetingRoomInfo info = list.get(i);
                    String mRoomName = info.getRoomName();
                    if (TextUtils.isEmpty(mRoomName)) {
                        mRoomName = info.getRoomName();
                    }
                    if (StringUtils.getPingYin(mRoomName).contains(searchContentCopy) || mRoomName.contains(searchContentCopy)) {
                        result.add(info);
                    }
                }
                lvMyRoomListAdapter.updateData(result);
                lvMyRoomListAdapter.notifyDataSetChanged();
            } else {
                new HttpRequest(getActivity()).getRoomListRequest(roomListCallback, searchContent, 100);
            }
        }else{
            new HttpRequest(getActivity()).getRoomListRequest(roomListCallback, searchContent, 100);
        }
        // Loading more is turned off while results come from a search.
        swipeRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public boolean isUserLoginNormal() {
        return GlobalData.getHttpLoginInfo() != null;
    }

    /**
     * Undoes a search: load-more is re-enabled, the keyboard closed and isSearch cleared, and the
     * joinable reload sends empty search text.
     */
    @Override
    public void clearAciton() {
        swipeRefreshLayout.setEnableLoadMore(true);
        // Reloads the list of the selected tab: "my created" on tab 1, otherwise the joinable
        // list.
        if (tlRoomTitle.getSelectedTabPosition() == 1) {
            new HttpRequest(getActivity()).myRoomListRequest(myRoomListCallback, myCreatePageSize);
        } else {
            new HttpRequest(getActivity()).getRoomListRequest(roomListCallback, "", canJoinPageSize);
        }

        roomSearchView.clearFocus();
        AndroidUiHelper.hideKeyBoard(getActivity(), roomSearchView);
        isSearch = false;
    }

    /**
     * titles and views are cleared because initView appends to them again when the view is
     * recreated; unbind releases the ButterKnife view references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titles.clear();
        views.clear();
        unbinder.unbind();
    }

    /**
     * Reads the user stored by getCurrentUserCallback; a missing user or an empty level changes
     * nothing.
     */
    private void dealCurrentUserInfo() {
        CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
        if (currentUserInfo == null) {
            return;
        }
        String level = currentUserInfo.getUserLevel();
        if (TextUtils.isEmpty(level)) {
            return;
        }
        // User levels "1" and "2" get the "my created" page with their rooms and the product-expiry
        // check; any other non-empty level hides the tab bar.
        if (level.equals("2") || level.equals("1")) {
            addMyCreateRoomView();
            requestMyRoomList();
            expiredProductsRemind();
        } else{
            tlRoomTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Opens CreateMeetingActivity in edit mode with the room id, using a custom transition.
     */
    private void startEditRoomActivity(Long roomId) {
        Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
        intent.putExtra("roomId", roomId);
        intent.setAction("INTENT_EDIT_ROOM");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    @Override
    public void onEditeClick(int position) {
        // The position indexes the adapter's current data, which may be a filtered search result.
        startEditRoomActivity(lvMyRoomListAdapter.getItem(position).getRoomId());
    }

    @Override
    public void onShareClick(int position) {
        requestRoomInfo(lvMyRoomListAdapter.getItem(position).getRoomId());
    }

    /**
     * Asks for confirmation and names the room in the dialog text; the countdown and vibration are
     * turned off.
     */
    @Override
    public void onDeleteClick(int position) {
        DoubleButtonDialog.initInstance(getActivity())
            .setTitle(getString(R.string.hst_login_tip))
            .setContentData(String.format(getString(R.string.hst_delete_room), lvMyRoomListAdapter.getItem(position).getRoomName()))
            .setLeftButtonText(getString(R.string.hst_cancel))
            .setLeftButtonColor(getActivity().getResources().getColor(R.color.textcolor_28282d))
            .setRightButtonText(getString(R.string.hst_sure))
            .setRightButtonColor(getActivity().getResources().getColor(R.color.textcolor_f05b5b))
            .setListener(new DoubleButtonDialog.IOnClickListener() {
                @Override
                public void leftButtonClick(Dialog Dialog) {
                    Dialog.dismiss();
                }

                @Override
                public void rightButtonClick(Dialog Dialog) {
                    // Rechecks the position because the adapter's data may have been replaced
                    // while the dialog was open; the room is recorded with setDeleteTempInfo
                    // before the delete request that deleteCallback answers.
                    if (lvMyRoomListAdapter.getCount() > position && lvMyRoomListAdapter.getItem(position) != null) {
                        MyRoomListManager.setDeleteTempInfo(lvMyRoomListAdapter.getItem(position));
                        deleteRoom(lvMyRoomListAdapter.getItem(position).getRoomId());
                    } else {
                        ToastUtils.shortToast(R.string.hst_delete_fail);
                    }
                    Dialog.dismiss();
                }

            })
        .openTimer(false)//关闭时间倒计时
        .openVibrator(false)//关闭震动
        .initShow();

    }

    /**
     * Turns pager swiping off through setScanScroll while a row menu is open and back on when it
     * closes; nothing happens before the pager is bound.
     */
    @Override
    public void onStateChange(boolean isOpen) {
        if (null != vpRoomList) {
            if (isOpen) {
                vpRoomList.setScanScroll(false);
            } else {
                vpRoomList.setScanScroll(true);
            }
        }
    }

    /**
     * 删除会议室
     */
    private void deleteRoom(long roomId) {
        new HttpRequest(getActivity()).deleteRoom(roomId, deleteCallback);
    }

    /**
     * 会议室邀请按钮响应，分享功能
     */
    private void requestRoomInfo(long roomId) {
        new HttpRequest(getActivity()).roomInfoRequest(roomId, roomInfoRequestCallback);
    }

    /**
     * Shares a plain-text invite through the system chooser. Nothing happens unless the
     * registered-user URL is non-empty; verify mode 3 then uses the non-registered URL, and any
     * other mode uses the registered one.
     */
    private void doInvite(MeetingRoomInfo meetingRoomInfo) {
        if (null == meetingRoomInfo || TextUtils.isEmpty(meetingRoomInfo.getRegUserAttendURL())) {
            return;
        }

        String inviteUrl;
        if (meetingRoomInfo.getVerifyMode() == 3) { //非注册用户链接
            inviteUrl = meetingRoomInfo.getNonRegUserAttendURL();
        } else { //注册用户链接
            inviteUrl = meetingRoomInfo.getRegUserAttendURL();
        }

        String inviteMessage = getString(R.string.hst_invite_msg) + inviteUrl;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(R.string.hst_share_to)));
    }

    /**
     * 产品到期提醒
     */
    private void showProductExpriresDialog() {
        // Reads the product info stored by expiredProductsCallback rather than a message value;
        // nothing is shown if that info or its reminder text is missing.
        ProductInfo productInfo = GlobalData.getProductInfo();

        if(productInfo==null){
            return;
        }

        String remindInfo = productInfo.getRemindInfo();
        if(TextUtils.isEmpty(remindInfo)){
            return;
        }

        productExpireDialog.setContent(remindInfo);
        productExpireDialog.show();
    }

    /**
     * When shown again, refetches the joinable list; if the pager adapter reports more than one
     * page, it also shows the my-created loading header and refetches that list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            requestRoomList();
            if(vpRoomListAdapter!=null && vpRoomListAdapter.getCount() > 1) {
                myCreateHeaderView.setVisibility(View.VISIBLE);
                requestMyRoomList();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode);
        // Only request code 1 is handled: a password error exits the room list, and a network
        // error shows a network-error toast.
        if (requestCode == 1 && resultCode == ProtocolError.WPROTOCOL_RESULT_PASSWORDERROR) {
            // Assumes the host activity is a RoomListActivity.
            RoomListActivity parent = (RoomListActivity) getActivity();
            parent.exitRoomList(false);
        }else if(requestCode == 1 && resultCode == ProtocolError.WPROTOCOL_RESULT_NET_ERROR) {
            ToastUtils.shortToast(getActivity().getString(R.string.hst_netError));
        }
    }

    private void initRecyclerView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            cleanSearchView();
            requestRoomList();
        });
        // Load-more finishes at once when the adapter holds fewer rows than were last requested:
        // requesting 100 and holding 73 stops, while holding 100 grows the request to 150.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (canJoinPageSize > cloudMeetingRoomAdapter.getItemCount()) {
                swipeRefreshLayout.finishLoadMore();
                return;
            }

            canJoinPageSize += PAGE_SIZE;
            requestRoomList();
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        cloudMeetingRoomAdapter = new CloudMeetingRoomAdapter(getActivity());
        // Details only toast the room name, and a row tap enters the room by id and node id
        // through startEnterRoom.
        cloudMeetingRoomAdapter.setInteractionListener(new CloudMeetingRoomAdapter.InteractionListener() {
            @Override
            public void onDetailsClick(int position, MeetingRoomInfo roomInfo) {
                ToastUtils.shortToast(new StringBuilder("详情：").append(roomInfo.getRoomName()).toString());
            }

            @Override
            public void onRecyclerItemClick(int position, MeetingRoomInfo roomInfo) {
                startEnterRoom(roomInfo.getRoomId(), roomInfo.getRoomNodeId());
            }
        });
        recyclerView.setAdapter(cloudMeetingRoomAdapter);

        // Draws divider lines between rows, including one above the first row.
        VerticalLineItemDecoration decor = new VerticalLineItemDecoration.Builder(getActivity())
                .showHeadLine(true).build();
        recyclerView.addItemDecoration(decor);

        // Adjusts the refresh logo margin of this layout's header and footer views.
        ClassicsHeaderFooterCompat.resetRefreshLogoRightMargin(view.findViewById(R.id.header), view.findViewById(R.id.footer));
    }
}
