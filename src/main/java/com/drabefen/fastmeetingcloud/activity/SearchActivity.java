/*
 * Lets the user search meeting rooms by name and enter one from the results. Text from the search
 * view goes through an inner Filter, which matches room names from RoomListManager off the main
 * thread and hands the list to the adapter. An adapter observer then shows the no-results text
 * only while a non-empty query returns nothing. Tapping a result runs network and login checks
 * before starting LoadingActivity with the room id and optional node id. Cancel and the back key
 * both finish with the same slide transition.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.CloudMeetingRoomAdapter;
import com.drabefen.fastmeetingcloud.callback.ClearCallBack;
import com.drabefen.fastmeetingcloud.callback.SearchCallBack;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.search.SearchView;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.VerticalLineItemDecoration;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends LinkEnterFinishActivity implements View.OnClickListener,
        ClearCallBack, SearchCallBack {

    public static final String TAG = "SearchActivity";

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.search_view)
    public SearchView searchView;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_no_search)
    public TextView noSearchView;

    /**
     * Created in onCreate; the filter's publishResults and the empty-view observer both use it, so
     * neither may run before then.
     */
    public CloudMeetingRoomAdapter adapter;
    /**
     * Shared by the search callbacks and the empty-view observer; its lastPrefix tells the
     * observer whether a query is active.
     */
    public ArrayFilter myFilter = new ArrayFilter();

    public RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Called after each notifyDataSetChanged. Example: query "xyz" with no matching room
            // leaves 0 items and a non-empty lastPrefix, so the no-results text appears; a cleared
            // query also gives 0 items but keeps it hidden.
            boolean isEmpty = adapter.getItemCount() == 0;
            if (isEmpty) {
                if (myFilter.isFilterState()) {
                    noSearchView.setVisibility(View.VISIBLE);
                } else {
                    noSearchView.setVisibility(View.INVISIBLE);
                }
            } else {
                noSearchView.setVisibility(View.INVISIBLE);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after this call, so the content must be set first.
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_search);
        setSupportActionBar(toolbar);
        searchView.setOnClearSearch(this);
        searchView.setOnClickSearch(this);
        tvCancel.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        VerticalLineItemDecoration itemDecoration = new VerticalLineItemDecoration.Builder(this)
                .showHeadLine(false)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CloudMeetingRoomAdapter(this);
        adapter.setInteractionListener(new CloudMeetingRoomAdapter.InteractionListener() {
            @Override
            public void onDetailsClick(int position, MeetingRoomInfo meetingRoomInfo) {
                // Details only shows a short toast with the room name; no screen is opened.
                String msg = "详情：" + meetingRoomInfo.getRoomName();
                ToastUtils.shortToast(msg);
            }

            @Override
            public void onRecyclerItemClick(int position, MeetingRoomInfo meetingRoomInfo) {
                // Entering goes through startEnterRoom, which may refuse with a toast instead of
                // opening anything.
                startEnterRoom(meetingRoomInfo.getRoomId(), meetingRoomInfo.getRoomNodeId());
            }
        });
        // Registered before the adapter is attached and removed in onDestroy, so the observer does
        // not outlive the screen.
        adapter.registerAdapterDataObserver(emptyObserver);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void clearAciton() {
        searchView.clearFocus();
        // Filtering the empty string swaps in the shared empty list and resets lastPrefix, so
        // results vanish and the no-results text stays hidden.
        myFilter.filter("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is raised after a 400 ms delay only when the field lacks focus. The null
        // check covers the bound view having been cleared by unbind before the delay ends.
        if (!searchView.getEditView().isFocused()) {
            HandlerUtils.postDelayedToMain(() -> {
                if (searchView == null) {
                    return;
                }
                AndroidUiHelper.showKeyBoard(SearchActivity.this, searchView.getEditView());
            }, 400);
        }
    }

    @Override
    public void onDestroy() {
        adapter.unregisterAdapterDataObserver(emptyObserver);
        super.onDestroy();
    }

    @Override
    public void searchAciton(String history) {
        // The clear icon is shown only while there is text. Every change, including an empty one,
        // re-runs the filter.
        if (history.isEmpty()) {
            searchView.setIvClearVisiable(View.INVISIBLE);
        } else {
            searchView.setIvClearVisiable(View.VISIBLE);
        }
        myFilter.filter(history);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            this.finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here, closing with the same transition as Cancel.
        // Repeated key events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * As with android.widget.Filter, performFiltering runs on a worker thread and publishResults
     * on the main thread. lastPrefix is therefore written on the worker thread and read by the
     * observer on the main thread.
     */
    public class ArrayFilter extends Filter {

        public CharSequence lastPrefix;
        /**
         * Shared empty result for a blank query; the adapter receives this same instance each
         * time.
         */
        public ArrayList<MeetingRoomInfo> emptyList = new ArrayList<>();

        private ArrayFilter() {}

        public boolean isFilterState() {
            return !TextUtils.isEmpty(lastPrefix);
        }


        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            // Stored before filtering so isFilterState matches the query whose results are about
            // to be published.
            lastPrefix = prefix;
            FilterResults results = new FilterResults();
            List<MeetingRoomInfo> list;
            if (TextUtils.isEmpty(prefix)) {
                list = emptyList;
            } else {
                list = filterList(RoomListManager.getRoomList(), prefix);
            }
            // When RoomListManager gives no list at all, values stay null, so publishResults
            // returns early and the adapter keeps its current contents.
            if (list != null) {
                results.values = list;
                results.count = list.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results == null || results.values == null) {
                return;
            }

            adapter.updateData((List<MeetingRoomInfo>) results.values);
            adapter.notifyDataSetChanged();
        }

        private List<MeetingRoomInfo> filterList(List<MeetingRoomInfo> roomList, CharSequence prefix) {

            if (roomList == null) {
                return null;
            }
            // Matching is a case-insensitive substring test, not a true prefix test. Example:
            // query "Sales" becomes "sales" and matches a room named "Weekly Sales Sync". Rooms
            // with empty names never match.
            String prefixString = prefix.toString().toLowerCase(Locale.getDefault());

            ArrayList<MeetingRoomInfo> newValues = new ArrayList<>();
            for (MeetingRoomInfo roomInfo : roomList) {
                String roomName = roomInfo.getRoomName();
                if (!TextUtils.isEmpty(roomName) && roomName.toLowerCase().contains(prefixString)) {
                    newValues.add(roomInfo);
                }
            }

            return newValues;
        }


    }

    public void startEnterRoom(long roomId, String roomNodeId) {
        // Both checks show a toast and return before any intent is built.
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(getString(R.string.hst_netError));
            return;
        }

        // When getFspConfigState is true, entry is refused until GlobalData reports a passed
        // login.
        if (ConfigChannelModel.getInstance().getFspConfigState()
                && !GlobalData.getLoginPass()) {
            ToastUtils.shortToast(R.string.hst_loading_reconnect_paas);
            return;
        }

        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_SEARCH_ROOM");
        intent.putExtra("roomId", roomId);
        // The node id is optional. When present it is logged, sent as an extra, and recorded
        // against the room id through MeetingUtils.
        if (roomNodeId != null) {
            Logger.info(TAG, "roomNodeId = " + roomNodeId);
            intent.putExtra("roomNodeId", roomNodeId);
            MeetingUtils.setRoomNodeIdByRoomId(roomId, roomNodeId);
        }
        // Started for result with request code 1, using the opposite slide animations from the
        // ones used when closing this screen.
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }


}
