/*
 * Shows the shared meeting-room list in a RecyclerView with pull-to-refresh, page-by-page
 * load-more and an optional search bar, and opens a room when its row is tapped. Every HTTP
 * callback parses its JSON with Gson and hands the result to UIHandler as a Message, and only
 * handleMessage touches the adapter, the refresh layout and the empty-list hint. Room data lives
 * in RoomListManager, and user and product data live in GlobalData, so other screens can read
 * them. Resuming or showing the fragment requests the list and the current user; a user of level
 * "1" or "2" then triggers the expired-product request and its reminder dialog.
 */
package com.drabefen.fastmeetingcloud.fragment;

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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.CreateMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.adapter.CloudMeetingRoomAdapter;
import com.drabefen.fastmeetingcloud.adapter.RoomListCreateItemAdapter;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.OnMenuStateChangeListener;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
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
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.VerticalLineItemDecoration;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.HandlerUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 会议列表
 */
public class RoomListFragment2 extends BaseRoomListFragment implements
        SearchCallBack,ClearCallBack, RoomListCreateItemAdapter.OnRoomItemClickListener, OnMenuStateChangeListener {

    /**
     * Log tag used by every Logger call in this class.
     */
    public static final String TAG = "RoomListFragment";

    /**
     * Mode value read from the "mode" argument; only this value shows the search bar, and the
     * default 0 hides it.
     */
    public static final int MODE_SEARCH = 0x1;

    /**
     * Step by which canJoinPageSize grows on each load-more, so the second page asks for 100 rooms
     * and the third for 150.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Message codes for UIHandler; each callback below sends one of these, and handleMessage
     * switches on them.
     */
    public static final int HANDLER_MSG_REFRESH_ROOM_LIST = 0x1;
    public static final int HANDLER_MSG_CURRENT_USER_INFO = 0x2;
    public static final int HANDLER_MSG_MY_ROOM_LIST = 0x3;
    public static final int HANDLER_MSG_PRODUCT_EXPRIRES = 0x4;
    public static final int HANDLER_MSG_REQUEST_ROOM_LIST_FAIL = 0x5;


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it so the bound
     * roomSearchView is not kept after the view is gone.
     */
    public Unbinder unbinder;

    @BindView(R.id.roomSearchView)
    public SearchView roomSearchView;

    /**
     * Copied from the arguments before initData runs, because initData reads it to decide whether
     * the search bar is shown.
     */
    public int mode;

    /**
     * Callbacks post here instead of updating views directly; the handler keeps only a weak
     * reference to this fragment.
     */
    public UIHandler handler = new UIHandler(this);

    public LinearLayout llNoMeeting;

    public RecyclerView recyclerView;

    /**
     * Created lazily and reused by requestRoomList, whose isDisposed() check decides whether a new
     * list request may be sent.
     */
    public HttpRequest roomListRequest;

    public SmartRefreshLayout swipeRefreshLayout;

    public View canJoinHeaderView;
    public View canJoinFooterView;
    public TextView tvCanJoinLoading;
    public CloudMeetingRoomAdapter cloudMeetingRoomAdapter;

    /**
     * Number of rooms asked for in one list request; it starts at PAGE_SIZE, grows by PAGE_SIZE
     * per load-more, and nothing in this class lowers it.
     */
    public int canJoinPageSize = PAGE_SIZE;

    /**
     * Set by onScrollListener before it requests a page and cleared by handleMessage on success or
     * failure, so only one scroll-triggered page load runs at a time.
     */
    public boolean isLoading = false;
    /**
     * True while a non-empty search is active; onScrollListener will not load more pages while it
     * is set.
     */
    public boolean isSearch = false;

    public ProductExpireDialog productExpireDialog;

    /**
     * Order matters here: initView must run first because it creates swipeRefreshLayout and the
     * adapter, and the auto-refresh animation below uses that layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout is not attached here; the fragment manager
        // attaches the returned view.
        View contentView = inflater.inflate(R.layout.fragment_room_list_2, null);

        unbinder = ButterKnife.bind(this, contentView);

        // Without arguments, mode keeps its default 0 and the search bar stays hidden.
        if (getArguments() != null) {
            mode = getArguments().getInt("mode", 0);
        }
        initView(contentView);
        initListener();
        initData();

        // 自动触发一次下拉刷新
        // Shows the pull-to-refresh header once as the view is built; animation only, so the
        // refresh listener is not called.
        swipeRefreshLayout.autoRefreshAnimationOnly();

        return contentView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again by a hide/show transaction gets no onResume call, so the list is
        // reloaded here instead.
        if (!hidden) {
            // 视图变为可见时刷新数据和视图
            requestRoomList();
        }
    }

    @Override
    public boolean isUserLoginNormal() {
        // Login counts as normal exactly when GlobalData holds HTTP login info; it does not look
        // at the current user info.
        if (GlobalData.getHttpLoginInfo() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume()");
        // Any leftover search text is cleared first, so the list request below loads the full list
        // and not a filtered one.
        cleanSearchView();
        requestRoomList();
        requestCurrentUserInfo();


        // checkGcAndCrashLogin runs only while the activity exists, is not finishing, and this
        // fragment is not hidden.
        if (getActivity() != null && !getActivity().isFinishing() && !isHidden()) {
            checkGcAndCrashLogin();
        }
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode);

        // A password error from request 1 closes the room list. A network error from the same
        // request shows a network-error toast, and every other result is ignored.
        if (requestCode == 1 && resultCode == ProtocolError.WPROTOCOL_RESULT_PASSWORDERROR) {
            ((RoomListActivity) getActivity()).exitRoomList(false);
        } else if (requestCode == 1 && resultCode == ProtocolError.WPROTOCOL_RESULT_NET_ERROR) {
            // Request code 1 with a network error only shows a toast; the list stays open.
            ToastUtils.shortToast(getActivity().getString(R.string.hst_netError));
        }
    }

    /**
     * 取消搜索，隐藏软键盘
     */
    @Override
    public void clearAciton() {
        // Undoes what searchAciton turned off. The typed text stays and the list is not reloaded;
        // cleanSearchView is the method that also clears the input.
        swipeRefreshLayout.setEnableLoadMore(true);
        roomSearchView.clearFocus();
        AndroidUiHelper.hideKeyBoard(getActivity(), roomSearchView);
        isSearch = false;
    }

    /**
     * 搜索操作
     *
     * @param searchContent 搜索内容
     */
    @Override
    public void searchAciton(String searchContent) {
        // An empty query only hides the clear icon and leaves isSearch as it was, but the request
        // below is still sent with the empty text.
        if (searchContent.isEmpty()) {
            roomSearchView.setIvClearVisiable(View.INVISIBLE);
        } else {
            roomSearchView.setIvClearVisiable(View.VISIBLE);
            isSearch = true;
        }
        // Searches use a new HttpRequest with a fixed size of 100 instead of the shared
        // roomListRequest and canJoinPageSize, so they skip the isDisposed() gate. Results return
        // through roomListCallback and pass through the same handler path as a normal reload.
        new HttpRequest(getActivity()).getRoomListRequest(roomListCallback, searchContent, 100);

        // Load-more is turned off while search results are shown; clearAciton and requestRoomList
        // turn it back on.
        swipeRefreshLayout.setEnableLoadMore(false);
    }


    /**
     * 初始化视图
     */
    private void initView(View view) {
        // The empty-list hint that noMeetingRoom shows or hides after each list result.
        llNoMeeting = view.findViewById(R.id.ll_no_meeting);
        // Two separate copies of footer_room_list are inflated. The header field holds only the
        // tv_loading view of the first copy and starts hidden.
        canJoinHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_room_list, null)
                .findViewById(R.id.tv_loading);
        canJoinHeaderView.setVisibility(View.GONE);
        // The second copy is the load-more footer whose padding and text onScrollListener changes.
        canJoinFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_room_list, null);
        tvCanJoinLoading = canJoinFooterView.findViewById(R.id.tv_loading);
        initRecyclerView(view);
    }

    /**
     * 初始化事件监听器
     */
    private void initListener() {
        // A null listener leaves the footer with no click action.
        canJoinFooterView.setOnClickListener(null);

    }

    private void initRecyclerView(View view) {

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        // 设置下拉刷新的监听事件
        swipeRefreshLayout.setOnRefreshListener((refreshlayout) -> {
            cleanSearchView();
            requestRoomList();
        });
        // 设置上拉加载更多的监听事件
        swipeRefreshLayout.setOnLoadMoreListener( (refreshlayout) -> {
            // If fewer rooms came back than were asked for, the last page was not full and there
            // is nothing more to load. Example: canJoinPageSize 50 with 30 rooms shown gives 50 >
            // 30, so the spinner stops with no request. With exactly 50 shown the test fails, the
            // size becomes 100, and the list is requested again.
            if (canJoinPageSize > cloudMeetingRoomAdapter.getItemCount()) {
                swipeRefreshLayout.finishLoadMore();
                return;
            }
            canJoinPageSize += PAGE_SIZE;
            requestRoomList();
        });

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is filled from the cached RoomListManager list right away, so earlier rooms
        // show before the first response arrives.
        cloudMeetingRoomAdapter = new CloudMeetingRoomAdapter(getActivity());
        cloudMeetingRoomAdapter.setInteractionListener(new CloudMeetingRoomAdapter.InteractionListener() {
            @Override
            public void onDetailsClick(int position, MeetingRoomInfo meetingRoomInfo) {
                ToastUtils.shortToast(new StringBuilder("详情：").append(meetingRoomInfo.getRoomName()).toString());
            }

            @Override
            public void onRecyclerItemClick(int position, MeetingRoomInfo meetingRoomInfo) {
                // A row tap enters the room with its room id and node id.
                startEnterRoom(meetingRoomInfo.getRoomId(), meetingRoomInfo.getRoomNodeId());
            }
        });
        cloudMeetingRoomAdapter.updateData(RoomListManager.getRoomList());
        recyclerView.setAdapter(cloudMeetingRoomAdapter);

        // 添加分割线
        VerticalLineItemDecoration decoration = new VerticalLineItemDecoration
                .Builder(getActivity())
                .showHeadLine(true)
                .build();
        recyclerView.addItemDecoration(decoration);

        ClassicsHeader header = view.findViewById(R.id.header);
        ClassicsFooter footer = view.findViewById(R.id.footer);
        // Sets the logo margin on the refresh header and footer defined in the layout XML.
        ClassicsHeaderFooterCompat.resetRefreshLogoRightMargin(header, footer);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The dialog is built once here and reused by showProductExpriresDialog.
        productExpireDialog = new ProductExpireDialog(getActivity());

        // This fragment takes both the search and clear events of the search bar.
        roomSearchView.setOnClickSearch(this);
        roomSearchView.setOnClearSearch(this);

        // The search bar is shown only when mode equals MODE_SEARCH; every other value hides it.
        if (mode == MODE_SEARCH) {
            roomSearchView.setVisibility(View.VISIBLE);
        } else {
            roomSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示创建会议按钮
     */
    private void changeActivityUi() {
        ((RoomListActivity) getActivity()).getBtnCreateMeeting().setVisibility(View.VISIBLE);
    }

    /**
     * 跳转编辑房间页面
     * @param roomId 房间号
     */
    private void startEditRoomActivity(Long roomId) {

        // The CreateMeetingActivity screen opens in edit mode: the "INTENT_EDIT_ROOM" action marks
        // it as an edit, and the room id is passed as a Long extra.
        Intent intent = new Intent(getActivity(), CreateMeetingActivity.class);
        intent.putExtra("roomId", roomId);
        intent.setAction("INTENT_EDIT_ROOM");
        startActivity(intent);

        // 动画
        getActivity().overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    @Override
    public void onStateChange(boolean isOpen) {
    }

    @Override
    public void onDeleteClick(int position) {
    }

    @Override
    public void onEditeClick(int position) {
    }

    @Override
    public void onShareClick(int position) {
    }

    /**
     * 在房间列表中为一个会议创建一个邀请
     *
     * @param meetingRoomInfo
     */
    private void doInvite(MeetingRoomInfo meetingRoomInfo) {

        // The registered-user URL must be non-empty even when the non-registered URL is the one
        // sent. Example: verifyMode 3 shares getNonRegUserAttendURL, and any other mode shares
        // getRegUserAttendURL. A null room or an empty registered URL sends nothing.
        if (meetingRoomInfo != null && !TextUtils.isEmpty(meetingRoomInfo.getRegUserAttendURL())) {
            String url;
            if (meetingRoomInfo.getVerifyMode() == 3) {
                url = meetingRoomInfo.getNonRegUserAttendURL();
            } else {
                url = meetingRoomInfo.getRegUserAttendURL();
            }

            // The invite text is the localized invite prefix followed directly by the URL.
            String inviteMessage = getString(R.string.hst_invite_msg) + url;

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, inviteMessage);
            shareIntent.setType("text/plain");
            // Sent through a chooser as plain text, so the user picks the app that shares it.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.hst_share_to)));
        }
    }


    /**
     * 检测管理员帐号是否有过期
     */
    private void dealCurrentUserInfo() {
        // This reads the info that getCurrentUserCallback stored just before it sent
        // HANDLER_MSG_CURRENT_USER_INFO.
        CurrentUserInfo userInfo = GlobalData.getCurrentUserInfo();
        if (userInfo == null) {
            return;
        }
        String userLevel = userInfo.getUserLevel();
        if(TextUtils.isEmpty(userLevel)){
            return;
        }
        // Only levels "1" and "2" ask for the expired-product reminder; a missing user, an empty
        // level or any other level does nothing.
        if (userLevel.equals("2") || userLevel.equals("1")) {
            expiredProductsRemind();
        }

    }

    private void expiredProductsRemind() {

        // Its result reaches showProductExpriresDialog through expiredProductsCallback and
        // HANDLER_MSG_PRODUCT_EXPRIRES.
        HttpRequest httpRequest = new HttpRequest(getActivity());
        httpRequest.requestExpiredProductRemind(expiredProductsCallback);
    }

    /**
     * 根据房间列表是否为空显示无会议提示
     *
     * @param llNoMeeting
     */
    private void noMeetingRoom(LinearLayout llNoMeeting) {

        List<MeetingRoomInfo> roomInfos;
        // The list is chosen by comparing references: the field's own layout checks
        // RoomListManager, and any other layout checks MyRoomListManager.
        if (llNoMeeting == this.llNoMeeting) {
            roomInfos = RoomListManager.getRoomList();
        } else {
            roomInfos = MyRoomListManager.getRoomList();
        }

        if (roomInfos.size() > 0) {
            // INVISIBLE keeps the hint's space in the layout, while VISIBLE shows it over an empty
            // list.
            llNoMeeting.setVisibility(View.INVISIBLE);
        } else {
            llNoMeeting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除搜索框
     */
    private void cleanSearchView() {
        // Unlike clearAciton, this empties the input but does not turn load-more back on; the
        // callers then call requestRoomList, which does.
        isSearch = false;
        roomSearchView.clearInput();
        roomSearchView.clearFocus();
        AndroidUiHelper.hideKeyBoard(getActivity(), roomSearchView);
    }

    /**
     * Marks whether the last item is visible, based on the first visible index plus the visible
     * count reaching the total. Its onScrollStateChanged does nothing with that flag.
     */
    public AbsListView.OnScrollListener onScrollListener2 = new AbsListView.OnScrollListener() {
        public boolean enableLoading = false;

        /**
         * 回调方法， 返回AbsListView view对象，本次scroll中第一条数据的index，
         * 当前页面可见的条目数量，当前ListView的总条目数量
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Example: first visible 40, 10 visible, total 50 gives 40 + 10 == 50, so the end has
            // been reached.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                enableLoading = true;
            } else {
                enableLoading = false;
            }
        }

        /**
         * 回调方法，scrollState表示当前的滑动状态，共三种
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };

    /**
     * 查询房间列表，如果成功，显示列表，如果失败，显示提示
     */
    private void requestRoomList() {
        // Load-more is turned back on here because a search may have turned it off.
        swipeRefreshLayout.setEnableLoadMore(true);
        if (roomListRequest == null) {
            roomListRequest = new HttpRequest(getActivity());
        }
        // A request is sent only when isDisposed() reports true; otherwise the call does nothing
        // beyond the line above. The query is null, so the list is not filtered, and the size is
        // the current canJoinPageSize.
        if (roomListRequest.isDisposed()) {
            roomListRequest.getRoomListRequest(roomListCallback, null, canJoinPageSize);
        }
    }

    private void requestMyRoomList() {
    }

    /**
     * 获取当前用户信息（主要是后台配置）
     */
    private void requestCurrentUserInfo() {
        // A new HttpRequest is used per call, so this request is not gated the way the list
        // request is.
        HttpRequest httpRequest = new HttpRequest(getActivity());
        httpRequest.getCurrentUserInfoRequest(getCurrentUserCallback);
    }

    /**
     * All outcomes post to handler: a parsed list as HANDLER_MSG_REFRESH_ROOM_LIST, and a read or
     * parse exception or an HTTP failure as HANDLER_MSG_REQUEST_ROOM_LIST_FAIL, so the spinners
     * always get finished.
     */
    public HttpCallback roomListCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            try {
                String result = response.body().string();
                Logger.info(TAG, "roomListCallback result=" + result);
                // Gson may return null for an empty body; handleMessage accepts a null obj and
                // refreshes the UI from the cached list.
                RoomListJson roomListJson = new Gson().fromJson(result, RoomListJson.class);
                Message message = handler.obtainMessage();
                message.what = HANDLER_MSG_REFRESH_ROOM_LIST;
                message.obj = roomListJson;
                handler.sendMessage(message);
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
            }
        }

        @Override
        public void fail(Call request, int code) {
            handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
        }
    };

    //callback for current user info
    public HttpCallback getCurrentUserCallback = new HttpCallback() {

        @Override
        public void success(Call request, Response response) {

            try {
                String result = response.body().string();
                Logger.info(TAG, result);
                CurrentUserInfo currentUserInfo = new Gson().fromJson(result, CurrentUserInfo.class);
                // The response wraps the user; only the inner getUserInfo object is stored and
                // used.
                CurrentUserInfo userInfoBean = currentUserInfo.getUserInfo();
                //save info
                GlobalData.setCurrentUserInfo(userInfoBean);

                // This message is sent before the XML saves below. If a save throws, the catch
                // still sends a network-error message after it.
                handler.sendEmptyMessage(HANDLER_MSG_CURRENT_USER_INFO);

                XmlUtil.saveUserName(getActivity(), userInfoBean.getUserName());
                XmlUtil.saveUserId(getActivity(), userInfoBean.getUserId());
                XmlUtil.saveUserLevel(getActivity(), userInfoBean.getUserLevel());
            } catch (Exception e) {
                Logger.error(TAG, e);
                // Any exception, including a null inner user, shows the network-error toast
                // through the handler.
                handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
            }
        }

        @Override
        public void fail(Call request, int code) {
            handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
        }
    };

    public HttpCallback expiredProductsCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {

            try {
                String json = response.body().string();

                // An empty body ends the call quietly, with no toast and no dialog.
                if (TextUtils.isEmpty(json)) {
                    return;
                }

                // Only IOException is caught below, so exceptions of other types thrown from here
                // are not handled in this method.
                ProductInfo productInfo = new Gson().fromJson(json, ProductInfo.class);
                if (productInfo == null) {
                    handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
                    return;
                }

                // Stored before the message so showProductExpriresDialog can read it from
                // GlobalData.
                GlobalData.setProductInfo(productInfo);
                handler.sendEmptyMessage(HANDLER_MSG_PRODUCT_EXPRIRES);

            } catch (IOException e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
            }

        }

        @Override
        public void fail(Call request, int code) {
            handler.sendEmptyMessage(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
        }
    };

    /**
     * Posts a parsed list as HANDLER_MSG_MY_ROOM_LIST, whose case in handleMessage takes no
     * action; failures take the same FAIL path as the main list.
     */
    public HttpCallback myRoomListCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            try {
                String result = response.body().string();
                RoomListJson roomListJson = new Gson().fromJson(result, RoomListJson.class);
                Message message = handler.obtainMessage();
                message.what = HANDLER_MSG_MY_ROOM_LIST;
                message.obj = roomListJson;
                handler.sendMessage(message);
            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
            }
        }

        @Override
        public void fail(Call request, int code) {
            handler.sendEmptyMessage(HANDLER_MSG_REQUEST_ROOM_LIST_FAIL);
        }
    };

    public HttpCallback deleteCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            if (response == null) {
                ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
                return;
            }
            try {
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
                    return;
                }
                // The result is checked on the main thread through postToMain.
                GsonCommon commonResult = new Gson().fromJson(result, GsonCommon.class);
                HandlerUtils.postToMain(() -> {
                    // resCode -1 shows the server's own message, and any code other than -1 or 1
                    // shows a generic error.
                    switch (commonResult.getResCode()) {
                        case -1:
                            ToastUtils.shortToast(commonResult.getResMessage());
                            break;
                        case 1:
                            // resCode 1 removes the entry and toasts only when the message is
                            // exactly "success"; any other message with code 1 does nothing.
                            if (commonResult.getResMessage().equals("success")) {
                                MyRoomListManager.removeInfo();
                                ToastUtils.shortToast(getActivity().getString(R.string.hst_delete_success));
                            }
                            break;
                        default:
                            ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
                            break;
                    }
                });

            } catch (IOException e) {
                Logger.error(TAG, "catch exception");
                ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
            }
        }

        @Override
        public void fail(Call request, int code) {
            // The failure code is sent as the message what. It produces a toast only if it equals
            // a case in handleMessage, such as the network-error code; other codes fall through to
            // default.
            handler.sendEmptyMessage(code);
        }
    };

    public HttpCallback roomInfoRequestCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            if (response == null) {
                ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
                return;
            }
            try {
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
                    return;
                }
                Logger.info(TAG, result);
                GsonCommon commonResult = new Gson().fromJson(result, GsonCommon.class);
                // A response without room info ends here and sends no invite.
                MeetingRoomInfo meetingRoomInfo = commonResult.getRoomInfo();
                if (meetingRoomInfo != null) {
                    doInvite(meetingRoomInfo);
                }

            } catch (IOException e) {
                Logger.error(TAG, "catch exception");
                ToastUtils.shortToast(getActivity().getString(R.string.hst_uknowError));
            }
        }

        @Override
        public void fail(Call request, int code) {
            // As in deleteCallback, the failure code is passed on as the message what.
            handler.sendEmptyMessage(code);
        }
    };

    private void showProductExpriresDialog() {
        ProductInfo productInfo = GlobalData.getProductInfo();
        // No product info or an empty reminder text means no dialog is shown.
        if (productInfo == null) {
            return;
        }

        String remindInfo = productInfo.getRemindInfo();

        if (TextUtils.isEmpty(remindInfo)) {
            return;
        }

        productExpireDialog.setContent(remindInfo);
        productExpireDialog.show();
    }

    /**
     * 房间列表回调
     */
    public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        // Set by onScroll when the last item is visible, and read when scrolling stops.
        public boolean enableLoading = false;

        /**
         * 回调方法， 返回AbsListView view对象，本次scroll中第一条数据的index，
         * 当前页面可见的条目数量，当前ListView的总条目数量
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                enableLoading = true;
            } else {
                enableLoading = false;
            }

        }

        /**
         * 回调方法，scrollState表示当前的滑动状态，共三种
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // A page loads only when all four hold: no search, scrolling has stopped, the last
            // item is visible, and no page load is pending.
            if (!isSearch && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && enableLoading && !isLoading) {

                // Set before the request, so more idle events cannot start another load;
                // handleMessage clears it.
                isLoading = true;
                // 添加一个新页
                canJoinFooterView.setPadding(0, 0, 0, 0);
                tvCanJoinLoading.setText(getActivity().getString(R.string.hst_loading));
                // Example: 50 becomes 100, so the next request asks for the first 100 rooms, not
                // just the next 50.
                canJoinPageSize += PAGE_SIZE;
                requestRoomList();

            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                // 正在滚动
                canJoinFooterView.setPadding(0, 0, 0, 0);
                // During a finger drag the footer shows the load-more prompt.
                tvCanJoinLoading.setText(getActivity().getString(R.string.hst_loadMore));
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // 停止滚动
                canJoinFooterView.setPadding(0, -canJoinFooterView.getHeight(), 0, 0);
            }
            // The keyboard is hidden after every scroll-state change.
            AndroidUiHelper.hideKeyBoard(getActivity(), roomSearchView);
        }
    };


    /**
     * Static, so it keeps no hidden reference to the fragment. It uses a WeakReference, so a
     * queued message does not keep a destroyed fragment alive.
     */
    public static class UIHandler extends Handler {
        public WeakReference<RoomListFragment2> weakReference;

        public UIHandler(RoomListFragment2 activity) {
            weakReference = new WeakReference<RoomListFragment2>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomListFragment2 roomListFragment = weakReference.get();
            // Messages that arrive after the fragment is collected or detached are dropped,
            // because the cases below need getActivity().
            if (roomListFragment == null || roomListFragment.getActivity() == null) {
                return;
            }

            switch (msg.what) {

                // 房间列表请求完成
                case HANDLER_MSG_REFRESH_ROOM_LIST:

                    // obj may be null when Gson parsed an empty body.
                    RoomListJson newRoomListJson = (RoomListJson) msg.obj;
                    List<MeetingRoomInfo> rooms;
                    if (newRoomListJson != null) {

                        rooms = newRoomListJson.getRoomList();

                        // Results replace the contents of the shared RoomListManager list. The
                        // adapter is then rebuilt from that manager list, and
                        // not from this response alone. A null response leaves the list as it is
                        // but still refreshes the UI.
                        RoomListManager.addAll(rooms);
                    }
                    // The adapter is refilled from the manager, so it shows the merged shared list
                    // and not only this response.
                    roomListFragment.cloudMeetingRoomAdapter.updateData(RoomListManager.getRoomList());
                    roomListFragment.cloudMeetingRoomAdapter.notifyDataSetChanged();

                    // 无会议页面
                    roomListFragment.noMeetingRoom(roomListFragment.llNoMeeting);

                    // Both spinners are finished because either pull-to-refresh or load-more may
                    // have started this request.
                    roomListFragment.swipeRefreshLayout.finishRefresh();
                    roomListFragment.swipeRefreshLayout.finishLoadMore();
                    // 所有页已加载
                    roomListFragment.canJoinHeaderView.setVisibility(View.GONE);
                    // The footer is hidden by negative top padding equal to its height, which only
                    // works once it has been laid out.
                    if (roomListFragment.canJoinFooterView.getHeight() > 0) {
                        roomListFragment.canJoinFooterView.setPadding(0, -roomListFragment.canJoinFooterView.getHeight(), 0, 0);
                    }

                    // Clears the flag that onScrollListener sets before it requests a new page.
                    // Until a list result or failure arrives, no further scroll-triggered page
                    // load starts.
                    roomListFragment.isLoading = false;

                    break;

                // Results from myRoomListCallback arrive here and take no action.
                case HANDLER_MSG_MY_ROOM_LIST:
                    break;

                // 获取当前用户信息
                case HANDLER_MSG_CURRENT_USER_INFO:
                    // 检查管理员帐号是否有过期
                    roomListFragment.dealCurrentUserInfo();
                    break;

                // A failed room-list request leaves the list as it is. The refresh and load-more
                // animations are finished here.
                case HANDLER_MSG_REQUEST_ROOM_LIST_FAIL:
                    roomListFragment.swipeRefreshLayout.finishRefresh();
                    roomListFragment.swipeRefreshLayout.finishLoadMore();
                    roomListFragment.isLoading = false;
                    break;

                // Network errors from the user-info, expired-product, delete and room-info
                // callbacks share this toast.
                case ProtocolError.WPROTOCOL_RESULT_NET_ERROR:
                    ToastUtils.shortToast(roomListFragment.getActivity().getString(R.string.hst_netError));
                    break;

                // Reached only after expiredProductsCallback has stored a non-null ProductInfo.
                case HANDLER_MSG_PRODUCT_EXPRIRES:
                    // 显示服务到期提醒框
                    roomListFragment.showProductExpriresDialog();
                    break;
                default:
                    break;
            }
        }
    }
}
