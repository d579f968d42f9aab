/*
 * Hosts two child fragments that share one container, a scheduled-meeting list and a meeting-room
 * list, and switches between them with a radio group. onCreateView reuses children that the child
 * FragmentManager already holds under fixed tags, or otherwise creates them. It picks the
 * room-list type from the current server. On a cascade server it hides the schedule tab and the
 * schedule button. The schedule button checks the user's right to schedule meetings and then opens
 * the meeting-creation web page.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.WebCreateMeeting;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.FrontMeetingUserRightModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.WebViewActivity;

public class MeetingsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * These tags let onCreateView find children that the child FragmentManager restored, instead
     * of adding duplicates.
     */
    public final String scheduleFragmentTag = "tagScheduleFragment";
    public final String roomListFragmentTag = "tagRoomListFragment";
    public ScheduleMeetingFragment scheduleMeetingFragment;
    /**
     * Declared as the base type because it is either a RoomListFragment or a
     * PrivateRoomListFragment, depending on the server.
     */
    public BaseRoomListFragment roomListFragment;

    @BindView(R2.id.imgScheduleMeeting)
    public ImageView imgScheduleMeeting;
    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R2.id.rbMeetingSchedule)
    public RadioButton rbMeetingSchedule;
    @BindView(R2.id.rbCloudMeetingRoom)
    public RadioButton rbCloudMeetingRoom;

    public MeetingsFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; no arguments are read back in this fragment.
     */
    public static MeetingsFragment newInstance() {
        MeetingsFragment fragment = new MeetingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R2.id.imgSearch)
    public void onSearchClick(View v) {
    }

    private void onScheduleMeetingClick() {
        // The result arrives in a callback, so the fragment may have been detached by then, which
        // the context check below handles.
        FrontMeetingUserRightModel.getInstance().hasRight("schedule_meeting", hasRight -> {
            if (!hasRight) {
                // Posting through radioGroup queues the toast on that view's UI thread, whatever
                // thread delivered the callback.
                radioGroup.post(() -> {
                    ToastUtils.shortToast(R.string.have_no_user_right);
                });
                return;
            }
            // Detached before the rights answer arrived: there is nothing to start the page from.
            Context context = getContext();
            if (context == null) {
                return;
            }

            Bundle bundle = new Bundle();
            String meetingPageUrl = ServerConfig.getAddress("MEETING_H5_CREATE_MEETING_PAGE");

            // On the FM server the configured address is used as it is; on any other server it is
            // appended to the config-center address.
            bundle.putString("url",
                    ServerManager.getInstance().isCurFMServer() ? meetingPageUrl :
                            GlobalData.getConfigCenterAddress() + meetingPageUrl);
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

            // Registers WebCreateMeeting with the JavaScript bridge once the web page has been
            // started.
            JavaScriptBridge.getInstance().registerJavaScriptBridge(WebCreateMeeting.class);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The exit listener is only wired when on the FM server inside a RoomListActivity; on that
        // server onCreateView chooses a RoomListFragment.
        if (ServerManager.getInstance().isCurFMServer() && getActivity() instanceof RoomListActivity) {
            ((RoomListActivity) getActivity()).setExitRoomListListener((RoomListActivity.ExitRoomListListener) roomListFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The selected tab gets 16 sp text and the other 14 sp.
        if (R.id.rbMeetingSchedule == checkedId) {
            rbMeetingSchedule.setTextSize(16);
            rbCloudMeetingRoom.setTextSize(14);
            // The listener is attached before the children are assigned, so a check change that
            // arrives earlier returns before any transaction is attempted.
            if (null == scheduleMeetingFragment || null == roomListFragment) return;
            getChildFragmentManager().beginTransaction().hide(roomListFragment).show(scheduleMeetingFragment).commit();
        } else if (R.id.rbCloudMeetingRoom == checkedId) {
            rbMeetingSchedule.setTextSize(14);
            rbCloudMeetingRoom.setTextSize(16);
            if (null == scheduleMeetingFragment || null == roomListFragment) return;
            getChildFragmentManager().beginTransaction().hide(scheduleMeetingFragment).show(roomListFragment).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meetings, container, false);
        ButterKnife.bind(this, view);
        radioGroup.setOnCheckedChangeListener(this);

        // After a restore the existing child is reused; otherwise a new one is created and added
        // below.
        Fragment scheduleFragment = getChildFragmentManager().findFragmentByTag(scheduleFragmentTag);
        if (scheduleFragment == null) {
            scheduleMeetingFragment = ScheduleMeetingFragment.newInstance();
        } else {
            scheduleMeetingFragment = (ScheduleMeetingFragment) scheduleFragment;
        }

        Fragment roomListFindFragment = getChildFragmentManager().findFragmentByTag(roomListFragmentTag);
        if (null == roomListFindFragment) {
            // On the FM server the room list is a RoomListFragment, otherwise a
            // PrivateRoomListFragment; a restored child keeps whatever type it already had.
            if (ServerManager.getInstance().isCurFMServer()) {
                roomListFragment = new RoomListFragment();
            } else {
                roomListFragment = new PrivateRoomListFragment();
            }
        } else if (roomListFindFragment instanceof RoomListFragment) {
            roomListFragment = (RoomListFragment) roomListFindFragment;
        } else {
            roomListFragment = (PrivateRoomListFragment) roomListFindFragment;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The room list is added only if no fragment has that tag yet, which prevents a second
        // copy in frameContainer after a restore.
        if (getChildFragmentManager().findFragmentByTag(roomListFragmentTag) == null) {
            transaction.add(R.id.frameContainer, roomListFragment, roomListFragmentTag);
        }

        // 级联时只显示会议室列表
        if (ConfigChannelModel.getInstance().isCascadeServer()) {
            rbMeetingSchedule.setVisibility(View.GONE);
            // Checking the room tab fires onCheckedChanged, which now finds both children
            // assigned.
            rbCloudMeetingRoom.setChecked(true);
            imgScheduleMeeting.setVisibility(View.GONE);
        }

        // 级联时不显示schedule meeting列表
        if (!ConfigChannelModel.getInstance().isCascadeServer()
                && getChildFragmentManager().findFragmentByTag(scheduleFragmentTag) == null) {
            transaction.add(R.id.frameContainer, scheduleMeetingFragment, scheduleFragmentTag);
            transaction.show(scheduleMeetingFragment);
        }

        // Both additions go through this single transaction.
        transaction.commit();

        imgScheduleMeeting.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View v) {
                // Runs the rights check; the NoRepeatClickListener wrapper exists to stop repeated
                // taps from starting it again.
                onScheduleMeetingClick();
            }
        });

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing this fragment is passed on to both children, so each reacts as if it
        // were hidden or shown itself.
        super.onHiddenChanged(hidden);
        if (roomListFragment != null) {
            roomListFragment.onHiddenChanged(hidden);
        }
        if (scheduleMeetingFragment != null) {
            scheduleMeetingFragment.onHiddenChanged(hidden);
        }
    }
}
