/*
 * Drives the home screen: three entry tiles for joining a meeting, starting one now and booking
 * one, above a paged list of scheduled meetings. A presenter is created in onCreate but not stored
 * here; the presenter field is filled only through setPresenter, and every list, create and
 * room-query call relies on that. The list reloads on resume and whenever the fragment is
 * unhidden. Pages are requested from the presenter, which answers through the IMeetingScheduleView
 * callbacks that stop the widget's refresh and load-more indicators and push data or errors into
 * it. The create and book tiles first ask FrontMeetingUserRightModel for a right, and the
 * presenter is stopped in onDestroy.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.WebCreateMeeting;
import com.drabefen.fastmeetingcloud.WebMeetingDetail;
import com.drabefen.fastmeetingcloud.activity.JoinRoomActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.contract.IMeetingScheduleContract;
import com.drabefen.fastmeetingcloud.dialog.LoadingDialogCompact;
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

public class HomeFragment extends BaseRoomListFragment implements MeetingScheduleWidget.InteractionListener,
        MeetingScheduleAdapter.InteractionListener,
        IMeetingScheduleContract.IMeetingScheduleView {
    public static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.cvJoinMeeting)
    public LinearLayout linearJoinMeeting;
    @BindView(R.id.cvCreateMeeting)
    public LinearLayout linearCreateMeeting;
    @BindView(R.id.cvConferenceReservation)
    public LinearLayout linearConferenceReservation;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.meetingScheduleWidget)
    public MeetingScheduleWidget meetingScheduleWidget;
    /**
     * Assigned only in setPresenter, not in the constructor or onCreate.
     */
    public IMeetingScheduleContract.IMeetingSchedulePresenter presenter;

    /**
     * Set in onAttach only when the host context implements InteractionListener, and cleared in
     * onDetach, so it is null whenever the host doesn't implement it or the fragment is detached.
     */
    public InteractionListener interactionListener;
    /**
     * Built lazily on first use and then reused for every later create request.
     */
    public LoadingDialogCompact loadingDialog;

    /**
     * The arguments bundle is empty; it is attached only so getArguments() is non-null.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InteractionListener) {
            interactionListener = (InteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new MeetingSchedulePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The Unbinder returned here is not kept, so these bindings are never cleared by this
        // class.
        ButterKnife.bind(this, view);
        tvTitle.setText(R.string.home);
        meetingScheduleWidget.setInteractionListener(this);
        meetingScheduleWidget.setAdapterInteractionListener(this);
        // Load-more starts enabled; onNoMoeScheduleMeeting turns it off and onRefresh turns it
        // back on.
        meetingScheduleWidget.refreshEnable(true);
        meetingScheduleWidget.loadMoreEnable(true);
        linearJoinMeeting.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                onJoinMeeting();
            }
        });

        linearCreateMeeting.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                onCreateMeeting();
            }
        });

        linearConferenceReservation.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                onConferenceReservation();
            }
        });
        return view;
    }

    @Override
    public boolean isUserLoginNormal() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the schedule each time the fragment returns to the foreground.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        presenter.onStop();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    private void onJoinMeeting() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, JoinRoomActivity.class);
        startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * Checks the "meeting_now" right first; the toast and the dialog-plus-create step are posted
     * to the widget so they run on its UI thread, whatever thread the rights callback uses.
     */
    private void onCreateMeeting() {
        FrontMeetingUserRightModel.getInstance().hasRight("meeting_now", grant -> {
            if (!grant) {
                meetingScheduleWidget.post(() -> ToastUtils.shortToast(R.string.have_no_user_right));
                return;
            }
            meetingScheduleWidget.post(() -> {
                showLoadingDialog();

                // The dialog stays up until onCreateMeetingResult dismisses it.
                presenter.createMeeting();
            });
        });
    }

    private void onConferenceReservation() {
        // Checks the "schedule_meeting" right before opening the booking web page.
        FrontMeetingUserRightModel.getInstance().hasRight("schedule_meeting", grant -> {
            if (!grant) {
                meetingScheduleWidget.post(() -> ToastUtils.shortToast(R.string.have_no_user_right));
                return;
            }
            // Detached before the rights answer arrived: there is nothing to start the page from.
            Context context = getContext();
            if (context == null) {
                return;
            }

            Bundle bundle = new Bundle();
            String webCreateMeeting = ServerConfig.getAddress("MEETING_H5_CREATE_MEETING_PAGE");
            // When the current server is not the FM server, the page path from ServerConfig is
            // prefixed with the config-center address, e.g. address "A" and path "/p" give "A/p";
            // otherwise the path is used as is.
            if (!ServerManager.getInstance().isCurFMServer()) {
                webCreateMeeting = GlobalData.getConfigCenterAddress() + webCreateMeeting;
            }
            bundle.putString("url", webCreateMeeting);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            // The WebCreateMeeting bridge class is registered after the launch request, from the
            // same callback.
            JavaScriptBridge.getInstance().registerJavaScriptBridge(WebCreateMeeting.class);
        });
    }

    @Override
    public void onScheduleMeetingClick() {
        // Defers to the interface's default behaviour.
        MeetingScheduleWidget.InteractionListener.super.onScheduleMeetingClick();
    }

    @Override
    public void onItemClick(int position, MeetingEntity data) {
        // No room node id is known from a list item, so null is passed; onQueryRoomInfoResult
        // passes the queried one instead.
        startEnterRoom(data.getRoomId(), null);
    }

    @Override
    public void onMoreItemClick(int position) {
        if (interactionListener != null) {
            interactionListener.onItemMoreClick();
        }
    }

    /**
     * Opens the meeting-detail web page, building its URL with the same FM-server rule as the
     * booking page, then fills the JavaScript bridge with the values the page reads: token, room
     * id, audio and camera flags from the client config, the home-page domain, the authorization
     * value and the user id.
     */
    @Override
    public void onItemDetailsClick(int position, MeetingEntity data) {
        Bundle bundle = new Bundle();
        String webMeetingDetail = ServerConfig.getAddress("MEETING_H5_MEETING_DETAIL_PAGE");
        if (!ServerManager.getInstance().isCurFMServer()) {
            webMeetingDetail = GlobalData.getConfigCenterAddress() + webMeetingDetail;
        }
        bundle.putString("url", webMeetingDetail);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        JavaScriptBridge jsb = JavaScriptBridge.getInstance();
        jsb.registerJavaScriptBridge(WebMeetingDetail.class);
        jsb.putJsBridgeParam("token", GlobalData.getAccessToken());
        jsb.putJsBridgeParam("roomId", data.getRoomId());
        jsb.putJsBridgeParam("openAudio", (int) ConfConfig.getInstance().readClientConfig().config.isEnableAudio);
        jsb.putJsBridgeParam("openCamera", (int) ConfConfig.getInstance().readClientConfig().config.isEnableVideo);
        jsb.putJsBridgeParam("interfaceDomain", ServerConfig.getHomePageAddr());
        jsb.putJsBridgeParam("oauthVerify", NetworkXML.getAuthorization(getActivity()));
        jsb.putJsBridgeParam("userId", GlobalData.getCurrentUserInfo().getUserId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Logs every visibility change, then refreshes only when the fragment becomes visible.
        TextUtils2.logInfoBool("onHiddenChanged", hidden, TAG);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // A false return from the presenter means no page result will arrive to close the
        // indicator, so it is closed here.
        if (!presenter.scheduleMeeting(7)) {
            meetingScheduleWidget.finishLoadingMore();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled before reloading, since a previous end-of-list result may have
        // switched it off.
        meetingScheduleWidget.loadMoreEnable(true);
        presenter.refresh();

        // When a request does start, the indicator stays up until onScheduleMeetingResult or
        // onScheduleMeetingFailed finishes it.
        if (!presenter.scheduleMeeting(7)) {
            meetingScheduleWidget.finishRefreshing();
        }
    }

    @Override
    public void onInstantMeetingsResult(List<InstantMeetingInfo> instantMeetings) {
    }

    /**
     * Stops both indicators so neither keeps spinning after the failure, then shows the
     * connection-failure state.
     */
    @Override
    public void onInstantMeetingsFailed(int reason, String desc) {
        meetingScheduleWidget.finishRefreshing();
        meetingScheduleWidget.finishLoadingMore();

        meetingScheduleWidget.showError(R.drawable.contact_failure,
                getString(R.string.hst_connect_server_fail));
    }

    @Override
    public void onScheduleMeetingResult(List<ScheduleMeetingInfo> scheduleMeetings, int current) {
        meetingScheduleWidget.finishRefreshing();
        meetingScheduleWidget.finishLoadingMore();

        // The subtitle is built from the presenter's full accumulated list, not just this page;
        // both calls get true only for page 1, so page 1 gives true and page 2 gives false.
        meetingScheduleWidget.setSubTitle(presenter.getSubTitle(getActivity(),
                presenter.getScheduleMeetings(), 1), current == 1);
        meetingScheduleWidget.addData(presenter.transform(scheduleMeetings), current == 1);
        meetingScheduleWidget.finishRefreshing();
    }

    @Override
    public void onScheduleMeetingFailed(int reason, String desc) {
        meetingScheduleWidget.finishRefreshing();
        meetingScheduleWidget.finishLoadingMore();
        // With nothing listed, the error replaces the list; with items already shown, they are
        // kept and only a toast is raised. An empty desc falls back to a generic connection or
        // network message.
        if (meetingScheduleWidget.getAdapter().getData().isEmpty()) {
            meetingScheduleWidget.showError(R.drawable.meeting_list_no_meeting,
                    TextUtils.isEmpty(desc) ? getString(R.string.hst_connect_server_fail) : desc);
        } else {
            String msg = TextUtils.isEmpty(desc) ? getString(R.string.hst_network_fail) : desc;
            meetingScheduleWidget.post(() -> Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onNoMoeScheduleMeeting() {
        // Called when the list has no further pages; onRefresh re-enables load-more.
        meetingScheduleWidget.loadMoreEnable(false);
    }

    @Override
    public void setPresenter(IMeetingScheduleContract.IMeetingSchedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onQueryRoomInfoResult(MeetingRoomInfo meetingRoomInfo) {
        // Posted so entering the room runs on the widget's UI thread, this time with the room node
        // id from the query.
        meetingScheduleWidget.post(() -> startEnterRoom(meetingRoomInfo.getRoomId(), meetingRoomInfo.getRoomNodeId()));
    }

    @Override
    public void onQueryRoomInfoFailed(int reason, String desc) {
        ToastUtils.shortToast(R.string.hst_connect_server_fail);
    }

    /**
     * The dialog is dismissed whether or not the create succeeded, and the room is entered only on
     * success, using the host activity's enterRoom.
     */
    @Override
    public void onCreateMeetingResult(boolean result, int roomID) {
        dismissLoadingDialog();

        if (result) {
            ((RoomListActivity) getContext()).enterRoom(roomID, false);
        }
    }

    private void showLoadingDialog() {
        // Without an attached context no dialog can be built, so nothing is shown.
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogCompact(context);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        // A no-op when no dialog has ever been shown.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
    }

    /**
     * Lets the hosting activity react to the list's "more" item.
     */
    public interface InteractionListener {
        void onItemMoreClick();
    }
}
