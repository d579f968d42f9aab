/*
 * Shows the user's scheduled meetings in a widget that loads them page by page through a
 * presenter. The widget reports refresh, load-more and button events to this fragment, and its
 * adapter reports item clicks here. The presenter answers with page results or failures, which
 * stop the widget's refresh and load-more indicators and then either add data or show an error. A
 * refresh runs on every onResume and whenever the fragment becomes visible again. Item clicks
 * enter a room, while the details and create actions open a web view page and fill the shared
 * JavaScriptBridge.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.WebCreateMeeting;
import com.drabefen.fastmeetingcloud.WebMeetingDetail;
import com.drabefen.fastmeetingcloud.contract.IMeetingScheduleContract;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.model.FrontMeetingUserRightModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.bean.InstantMeetingInfo;
import com.drabefen.fastmeetingcloud.okhttp.bean.ScheduleMeetingInfo;
import com.drabefen.fastmeetingcloud.presenter.MeetingSchedulePresenter;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingEntity;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingScheduleAdapter;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingScheduleWidget;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.WebViewActivity;

import app.util2.TextUtils2;

import java.util.List;

public class ScheduleMeetingFragment extends BaseRoomListFragment implements
        MeetingScheduleWidget.InteractionListener, MeetingScheduleAdapter.InteractionListener,
        IMeetingScheduleContract.IMeetingScheduleView {
    public static final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.linearScheduleMeetingTips)
    public LinearLayout linearScheduleMeetingTips;
    @BindView(R.id.tvTips)
    public TextView tvTips;
    @BindView(R.id.btnScheduleMeeting)
    public Button btnScheduleMeeting;
    @BindView(R.id.meetingScheduleWidget)
    public MeetingScheduleWidget meetingScheduleWidget;
    /**
     * Assigned only in setPresenter and never here, yet refresh, paging, subtitle, transform and
     * onStop calls all go through it. It therefore has to be set before onResume first runs
     * onRefresh.
     */
    public IMeetingScheduleContract.IMeetingSchedulePresenter presenter;
    /**
     * Holds the last page number reported by onScheduleMeetingResult. onRefresh resets it to 0,
     * and onScheduleMeetingFailed reads 0 as no page having arrived since that refresh.
     */
    public int scheduleMeetingCurrentPage = 0;

    /**
     * The arguments bundle is empty but present, so getArguments() on this instance is not null.
     */
    public static ScheduleMeetingFragment newInstance() {
        ScheduleMeetingFragment fragment = new ScheduleMeetingFragment();
        Bundle arguments = new Bundle();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here; the fragment only gets it back if it is handed
        // over through setPresenter.
        new MeetingSchedulePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_meeting, container, false);
        // Binding has to come first, because the widget calls below dereference the bound
        // meetingScheduleWidget field.
        ButterKnife.bind(this, view);
        // Sends the widget's refresh, load-more and schedule events and the adapter's item clicks
        // back to this fragment. The more row is turned off, which matches onMoreItemClick doing
        // nothing.
        meetingScheduleWidget.setInteractionListener(this);
        meetingScheduleWidget.setAdapterInteractionListener(this);
        meetingScheduleWidget.setShowMoreItem(false);
        meetingScheduleWidget.setEmptyTips(R.drawable.meeting_list_no_meeting,
                getString(R.string.no_meeting_schedule));
        MeetingScheduleAdapter meetingScheduleAdapter = meetingScheduleWidget.getAdapter();
        meetingScheduleAdapter.setShowScheduleButton(true);
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the presenter before the fragment goes away; presenter must already be set here or
        // this call fails.
        presenter.onStop();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        TextUtils2.logInfoBool("onHiddenChanged", hidden, TAG);
        super.onHiddenChanged(hidden);
        // Becoming visible reloads from the first page, just as onResume does; hiding changes
        // nothing.
        if (!hidden) {
            onRefresh();
        }
    }

    /**
     * Instant meeting lists are not displayed by this fragment, so a result is ignored and only
     * the failure path touches the widget.
     */
    @Override
    public void onInstantMeetingsResult(List<InstantMeetingInfo> instantMeetingInfos) {

    }

    @Override
    public void onInstantMeetingsFailed(int resCode, String errorMsg) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load-more.
        meetingScheduleWidget.finishRefreshing();
        meetingScheduleWidget.finishLoadingMore();
        meetingScheduleWidget.showError(R.drawable.contact_failure,
                getString(R.string.hst_connect_server_fail));
    }

    @Override
    public void onItemClick(int position, MeetingEntity meetingEntity) {
        // No node id is known from a list item, so null is passed; onQueryRoomInfoResult supplies
        // the node id from the room info instead.
        startEnterRoom(meetingEntity.getRoomId(), null);
    }

    @Override
    public void onItemDetailsClick(int position, MeetingEntity meetingEntity) {
        Bundle bundle = new Bundle();
        String detailsUrl = ServerConfig.getAddress("MEETING_H5_MEETING_DETAIL_PAGE");
        String url = detailsUrl;
        // When the current server is not the FM server, the configured page address is prefixed
        // with the config-center address; otherwise it is used as given.
        if (!ServerManager.getInstance().isCurFMServer()) {
            url = GlobalData.getConfigCenterAddress() + url;
        }
        bundle.putString("url", url);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // The page's inputs go into the shared JavaScriptBridge singleton rather than the intent:
        // the bridge class, then token, room id, audio and video defaults, interface domain,
        // authorization and user id.
        JavaScriptBridge.getInstance().registerJavaScriptBridge(WebMeetingDetail.class);
        JavaScriptBridge.getInstance().putJsBridgeParam("token", GlobalData.getAccessToken());
        JavaScriptBridge.getInstance().putJsBridgeParam("roomId", meetingEntity.getRoomId());
        // The client config's audio and video enable flags are passed as int values.
        JavaScriptBridge.getInstance().putJsBridgeParam("openAudio", (int) ConfConfig.getInstance().readClientConfig().config.isEnableAudio);
        JavaScriptBridge.getInstance().putJsBridgeParam("openCamera", (int) ConfConfig.getInstance().readClientConfig().config.isEnableVideo);
        JavaScriptBridge.getInstance().putJsBridgeParam("interfaceDomain", ServerConfig.getHomePageAddr());
        JavaScriptBridge.getInstance().putJsBridgeParam("oauthVerify", NetworkXML.getAuthorization(getActivity()));
        JavaScriptBridge.getInstance().putJsBridgeParam("userId", GlobalData.getCurrentUserInfo().getUserId());
    }

    @Override
    public void onMoreItemClick(int position) {
    }

    @Override
    public void onLoadMore() {
        // A false return means no request went out, so no result or failure callback will stop the
        // load-more spinner and it is stopped here.
        if (!presenter.scheduleMeeting(-1)) {
            meetingScheduleWidget.finishLoadingMore();
        }
    }

    @Override
    public void onNoMoeScheduleMeeting() {
        // Load-more stays off once the presenter reports no further pages; onRefresh switches it
        // back on.
        meetingScheduleWidget.loadMoreEnable(false);
    }

    @Override
    public void onQueryRoomInfoFailed(int resCode, String errorMsg) {
        ToastUtils.shortToast(R.string.hst_connect_server_fail);
    }

    @Override
    public void onQueryRoomInfoResult(MeetingRoomInfo roomInfo) {
        // Entering the room is posted to the widget, so it runs on the UI thread even if this
        // result arrives on another thread.
        meetingScheduleWidget.post(() -> startEnterRoom(roomInfo.getRoomId(),
                roomInfo.getRoomNodeId()));
    }

    @Override
    public void onRefresh() {
        // Guards against calls before onCreateView has bound the widget, for example a visibility
        // change arriving early.
        if (meetingScheduleWidget == null) {
            return;
        }
        // Paging restarts at 0 with load-more enabled, and the presenter is reset before fetching.
        // A false from scheduleMeeting means nothing is in flight, so the refresh spinner is
        // stopped at once.
        meetingScheduleWidget.loadMoreEnable(true);
        scheduleMeetingCurrentPage = 0;
        presenter.refresh();
        if (!presenter.scheduleMeeting(-1)) {
            meetingScheduleWidget.finishRefreshing();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onScheduleMeetingClick() {
        // The right check answers through a callback. The denial toast is posted to the widget so
        // that it is shown on the UI thread.
        FrontMeetingUserRightModel.getInstance().hasRight("schedule_meeting", frontRight -> {
            if (!frontRight) {
                meetingScheduleWidget.post(() -> {
                    ToastUtils.shortToast(R.string.have_no_user_right);
                });
                return;
            }
            Bundle bundle = new Bundle();
            String createMeetingUrl = ServerConfig.getAddress("MEETING_H5_CREATE_MEETING_PAGE");
            String url = createMeetingUrl;
            // Uses the same config-center prefix rule as the details page.
            if (!ServerManager.getInstance().isCurFMServer()) {
                url =  GlobalData.getConfigCenterAddress() + url;
            }
            bundle.putString("url",url );
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // Only the bridge class is registered for the create page; no bridge parameters are
            // put, unlike the details page.
            JavaScriptBridge.getInstance().registerJavaScriptBridge(WebCreateMeeting.class);
        });
    }

    @Override
    public void onScheduleMeetingFailed(final int resCode, final String errorMsg) {
        // Page 0 means nothing has loaded since the last refresh, so load-more is switched off.
        // For example, a failed first request after a pull-to-refresh leaves paging disabled until
        // the next refresh.
        if (this.scheduleMeetingCurrentPage == 0) {
            meetingScheduleWidget.loadMoreEnable(false);
        }
        meetingScheduleWidget.finishRefreshing();
        meetingScheduleWidget.finishLoadingMore();
        // With an empty list, the error takes the list's place; with data already shown, the list
        // is kept and only a toast is posted. An empty errorMsg falls back to the generic
        // network-failure text in both cases.
        if (meetingScheduleWidget.getAdapter().getData().isEmpty()) {
            String text = TextUtils.isEmpty(errorMsg) ? getString(R.string.hst_network_fail) : errorMsg;
            meetingScheduleWidget.showError(R.drawable.meeting_list_no_meeting, text);
        } else {
            final String message = TextUtils.isEmpty(errorMsg) ? getString(R.string.hst_network_fail) : errorMsg;
            meetingScheduleWidget.post(() -> Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onScheduleMeetingResult(List<ScheduleMeetingInfo> meetingList, int currentPage) {
        this.scheduleMeetingCurrentPage = currentPage;
        meetingScheduleWidget.finishRefreshing();
        meetingScheduleWidget.finishLoadingMore();
        // A result for page 1 marks a fresh first page, so load-more is re-enabled. The same
        // currentPage == 1 flag is passed to setSubTitle and addData to tell them this is the
        // first page.
        if (currentPage == 1) {
            meetingScheduleWidget.loadMoreEnable(true);
        }
        // The subtitle is built from presenter.getScheduleMeetings() rather than from meetingList,
        // while addData gets only this page's items after transform turns them into MeetingEntity
        // objects.
        meetingScheduleWidget.setSubTitle(
                presenter.getSubTitle(getActivity(), presenter.getScheduleMeetings()),
                currentPage == 1);
        meetingScheduleWidget.addData(
                presenter.transform(meetingList), currentPage == 1);
    }

    @Override
    public void setPresenter(IMeetingScheduleContract.IMeetingSchedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isUserLoginNormal() {
        return false;
    }
}
