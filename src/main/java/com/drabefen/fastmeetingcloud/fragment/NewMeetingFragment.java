/*
 * Hosts the meeting home screen. Three action rows join a meeting, create one immediately, or open
 * a web page to schedule one. Create and schedule are each gated by an asynchronous user-right
 * check. Below them, a ViewPager with three child pages is kept in step with a three-button
 * RadioGroup. curPos records the shown page, so each side's listener can ignore changes the other
 * side caused. Creating a meeting goes through a lazily built presenter, which answers in
 * onCreateMeetingResult.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.WebCreateMeeting;
import com.drabefen.fastmeetingcloud.activity.JoinRoomActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.activity.SearchActivity;
import com.drabefen.fastmeetingcloud.adapter.FragmentTabAdapter;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.contract.IMeetingScheduleContract;
import com.drabefen.fastmeetingcloud.dialog.LoadingDialogCompact;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.FrontMeetingUserRightModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.presenter.MeetingSchedulePresenter;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.WebViewActivity;

import app.util2.TextUtils2;

public class NewMeetingFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        IMeetingScheduleContract.IMeetingScheduleView, ViewPager.OnPageChangeListener {

    public static final String TAG = NewMeetingFragment.class.getSimpleName();

    @BindView(R2.id.cvJoinMeeting)
    public LinearLayout linearJoinMeeting;
    @BindView(R2.id.cvCreateMeeting)
    public LinearLayout linearCreateMeeting;
    @BindView(R2.id.cvConferenceReservation)
    public LinearLayout linearConferenceReservation;

    @BindView(R2.id.btnBack)
    public ImageView btnBack;
    @BindView(R2.id.tvTitle)
    public TextView tvTitle;

    @BindView(R2.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R2.id.rbMeetingRoom)
    public RadioButton rbMeetingRoom;
    @BindView(R2.id.rbMeetingSchedule)
    public RadioButton rbMeetingSchedule;
    @BindView(R2.id.rbMeetingInstant)
    public RadioButton rbMeetingInstant;

    @BindView(R2.id.viewPager)
    public ViewPager viewPager;//显示Fragment

    /**
     * Index of the page last reported by onPageSelected. It stays 0 until the pager reports a
     * selection, and onCheckedChanged compares against it to avoid redundant page moves.
     */
    public int curPos;

    /**
     * Built on first use in showLoadingDialog and reused afterwards.
     */
    public LoadingDialogCompact loadingDialog;
    /**
     * Stays null until the first successful create request, so onDestroy must check it before
     * stopping it.
     */
    public IMeetingScheduleContract.IMeetingSchedulePresenter meetingSchedulePresenter;

    @BindView(R2.id.imgSearch)
    public ImageView imgSearch;

    /**
     * The arguments bundle is empty; it exists only so the fragment carries a Bundle.
     */
    public static NewMeetingFragment newInstance() {
        NewMeetingFragment fragment = new NewMeetingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_meeting, container, false);
        // The fields annotated with @BindView are filled here. They must not be touched before
        // this call in onCreateView.
        ButterKnife.bind(this, view);

        tvTitle.setText(R.string.hst_meeting);
        linearJoinMeeting.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                onJoinMeeting();
            }
        });
        linearCreateMeeting.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                onCreateMeeting();
            }
        });
        linearConferenceReservation.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                onConferenceReservation();
            }
        });
        //第一步：创建三个Fragment
        Bundle bundle = new Bundle();
        // RoomListFragment2 receives mode 0 through its arguments. The same Bundle object is not
        // given to the other pages.
        bundle.putInt("mode", 0);

        Fragment fragmentRoom = new RoomListFragment2();
        fragmentRoom.setArguments(bundle);
        //视图安排页面列表
        Fragment[] fragments = new Fragment[]{fragmentRoom,
                ScheduleMeetingFragment.newInstance(),
                new InstantConfFragment()};

        //第二步：创建Adapter
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        //添加页面改变事件监听器
        viewPager.addOnPageChangeListener(this);
        radioGroup.setOnCheckedChangeListener(this);

        // With curPos at its default 0, the radio listener fired by this call leaves the pager
        // where it is.
        rbMeetingRoom.setChecked(true);

        imgSearch.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
        return view;
    }

    //加入会议
    private void onJoinMeeting() {
        // A click can arrive after the fragment has left its activity, so the start is skipped
        // then.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, JoinRoomActivity.class);
        startActivity(intent);
        // The custom enter and exit animations replace the default activity transition. They must
        // be set right after startActivity to take effect.
        activity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    //创建会议
    private void onCreateMeeting() {
        // The right check answers through a callback, on OkHttp's thread when the rights must be
        // fetched: the toast and the rest are posted to the main thread.
        FrontMeetingUserRightModel.getInstance().hasRight("meeting_now", hasRight -> {
            // Without the right, only a short toast is shown, and neither the dialog nor the
            // request starts.
            if (!hasRight) {
                HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.have_no_user_right));
                return;
            }

            HandlerUtils.postToMain(() -> {
                showLoadingDialog();

                // The presenter is created on the first permitted create request, then reused for
                // later requests.
                if (meetingSchedulePresenter == null) {
                    meetingSchedulePresenter = new MeetingSchedulePresenter(this);
                }

                // The dialog opened above is closed in onCreateMeetingResult, which the presenter
                // calls back.
                meetingSchedulePresenter.createMeeting();
            });
        });
    }

    //预定会议
    private void onConferenceReservation() {
        // Follows the same right-check and main-thread pattern as onCreateMeeting, with the
        // "schedule_meeting" right.
        FrontMeetingUserRightModel.getInstance().hasRight("schedule_meeting", hasRight -> {
            if (!hasRight) {
                HandlerUtils.postToMain(() -> ToastUtils.shortToast(R.string.have_no_user_right));
                return;
            }

            HandlerUtils.postToMain(() -> {
                // The check answers asynchronously, so the fragment may be detached by now;
                // nothing opens in that case.
                Context context = getContext();
                if (context == null) {
                    return;
                }

                Bundle arguments = new Bundle();
                String fastMoeWebUrl = ServerConfig.getAddress("MEETING_H5_CREATE_MEETING_PAGE");
                // On the current FM server the configured address is used as it stands. On any
                // other server it is prefixed with the config-center address, for example base +
                // path.
                if (!ServerManager.getInstance().isCurFMServer()) {
                    fastMoeWebUrl = GlobalData.getConfigCenterAddress() + fastMoeWebUrl;
                }

                arguments.putString("url", fastMoeWebUrl);
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtras(arguments);
                startActivity(intent);

                // The bridge class is registered after the WebView activity is started, so the
                // scheduling page can call into WebCreateMeeting.
                JavaScriptBridge.getInstance().registerJavaScriptBridge(WebCreateMeeting.class);
            });
        });
    }

    //RadioGroup选择改变监听器
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The pager is only moved when the chosen tab differs from curPos. The radio set by
        // onPageSelected therefore does not re-move the pager, and the two listeners cannot loop.
        if (checkedId == R.id.rbMeetingRoom) {
            if (curPos != 0) viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.rbMeetingSchedule) {
            if (curPos != 1) viewPager.setCurrentItem(1);
        } else if (checkedId == R.id.rbMeetingInstant) {
            if (curPos != 2) viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        TextUtils2.logInfoBool("onHiddenChanged", hidden, TAG);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        // Removes the page listener added in onCreateView, so the destroyed view's pager stops
        // calling back into this fragment.
        viewPager.removeOnPageChangeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter exists only if a create request was made, so it is stopped only when
        // non-null.
        if (null != meetingSchedulePresenter) {
            meetingSchedulePresenter.onStop();
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // curPos is stored before the radio is checked. The onCheckedChanged call that follows
        // then sees a matching index and does nothing.
        curPos = position;

        switch (position) {
            case 0:
                rbMeetingRoom.setChecked(true);
                break;
            case 1:
                rbMeetingSchedule.setChecked(true);
                break;
            case 2:
                rbMeetingInstant.setChecked(true);
                break;
            default:
                break;
        }

        // Exactly one argument is true for positions 0 to 2, so the selected tab is bold and the
        // rest are normal. Any other position sets all three to normal.
        updateTextStyleOnCheckChanged(curPos == 0, curPos == 1, curPos == 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCreateMeetingResult(boolean result, int roomId) {
        // The dialog is closed whether or not creation succeeded; a failure shows nothing further
        // here.
        dismissLoadingDialog();

        if (result) {
            //服务器创建会议成功, 加入会议
            Context context = getContext();
            // The room is entered only when the hosting context is a RoomListActivity. Under any
            // other host a successful create does nothing more here.
            if (context instanceof RoomListActivity) {
                ((RoomListActivity) context).enterRoom(roomId, false);
            }
        }
    }

    private void updateTextStyleOnCheckChanged(boolean isCheckedOne, boolean isCheckedTwo, boolean isCheckedThree) {
        rbMeetingRoom.setTypeface(Typeface.defaultFromStyle(isCheckedOne ? Typeface.BOLD : Typeface.NORMAL));
        rbMeetingSchedule.setTypeface(Typeface.defaultFromStyle(isCheckedTwo ? Typeface.BOLD : Typeface.NORMAL));
        rbMeetingInstant.setTypeface(Typeface.defaultFromStyle(isCheckedThree ? Typeface.BOLD : Typeface.NORMAL));
    }

    //显示加载数据的對話框
    private void showLoadingDialog() {
        // With no context the dialog cannot be built, so the call returns without showing
        // anything.
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogCompact(context);
        }

        loadingDialog.show();
    }

    //隐藏对话框
    private void dismissLoadingDialog() {
        // Guards against a result arriving before any dialog was ever created.
        if (loadingDialog == null) {
            return;
        }

        loadingDialog.dismiss();
    }
}
