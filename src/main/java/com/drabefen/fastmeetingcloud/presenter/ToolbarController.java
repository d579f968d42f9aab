/*
 * Drives the meeting screen's top title bar and bottom tool bar: both are shown and hidden
 * together with slide animations and auto-hidden by a five-second timer. The title reads meeting
 * name plus online user count, and the volume button switches between muted and unmuted icons. The
 * constructor binds views, registers on EventBus and with UserModel and AudioModel, and starts the
 * timer. Show and hide requests arrive as BaseDto events; showing restarts the timer and hiding
 * stops it. onDestroy stops the timer and drops the EventBus and user count registrations.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.fastmeetingcloud.model.Timer;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.AudioParam;

import analytics.agent.UmsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToolbarController implements BottomToolBar.DialogStateListener, AudioModel.OnAudioParamChangeListener

{
    public static final String TAG = "ToolbarController";

    public static final int TOOLBAR_HIDE_TIME = 5000; // 隐藏工具栏的时间，单位：毫秒
    public static final int ANIMATION_DURATION = 200; // 动画持续时间，单位：毫秒
    @BindView(R.id.meeting_title_textview)
    public TextView meetingTitleTextView;
    @BindView(R.id.meeting_exit_textview)
    public ImageButton meetingExitTextView;
    @BindView(R.id.volume_image_button)
    public ImageButton volumeImageButton;

    /**
     * Starts false and turns true two seconds after setVolumeListener runs; until then volume
     * clicks are ignored.
     */
    public boolean isOpening = false;

    /**
     * Its setInterruptEvent flag is set while hidden and cleared on show.
     */
    public InterruptibleRelativeLayout topBarRelativeLayout;

    public BottomToolBar bottomToolBar;

    public Timer toolbarTimer; // 隐藏工具栏的计时器

    public BottomToolModel bottomToolModel;

    public UserNumberListener userNumberListener;

    public ToolbarController(InterruptibleRelativeLayout topBarRelativeLayout, BottomToolBar bottomToolBar)
    {
        this.topBarRelativeLayout = topBarRelativeLayout;
        this.bottomToolBar = bottomToolBar;

        // Views must be bound first, because initListeners sets click listeners on
        // meetingExitTextView and volumeImageButton.
        ButterKnife.bind(this, topBarRelativeLayout);

        initListeners();

        initAndStartTimer();
        bottomToolModel = new BottomToolModel(bottomToolBar);
    }

    /**
     * 返回bottomToolbar的Y坐标在屏幕上的位置
     */
    private int getBottomToolbarYPosOnScreen()
    {
        int[] pos = UiHelper.getViewPosOnScreen(bottomToolBar);
        // The second element of the position array is the Y coordinate, the top edge of the bottom
        // bar.
        return pos[1];
    }

    /**
     * 返回topToolbar底边的Y坐标在屏幕上的位置
     */
    private int getTopToolbarYPosOnScreen()
    {
        int[] pos = UiHelper.getViewPosOnScreen(topBarRelativeLayout);
        // Adds the height to the top edge. For example, a bar at 0 with a height of 100 gives 100.
        return pos[1] + topBarRelativeLayout.getHeight();
    }

    private void hideTopAndBottomToolbarWithAnimation()
    {
        bottomToolBar.setVisibility(View.GONE);
        topBarRelativeLayout.setVisibility(View.GONE);

        bottomToolBar.setInterruptEvent(true);
        topBarRelativeLayout.setInterruptEvent(true);

        // Slides the top bar up by its own height, from 0 to -height, while the bottom bar slides
        // down by its height.
        Animation topBarLinearLayoutHideAnim = new TranslateAnimation(0, 0, 0,
                -topBarRelativeLayout.getHeight());
        topBarLinearLayoutHideAnim.setDuration(ANIMATION_DURATION);
        topBarRelativeLayout.startAnimation(topBarLinearLayoutHideAnim);

        Animation bottomToolbarRelativeLayoutHideAnim = new TranslateAnimation(0, 0, 0,
                bottomToolBar.getHeight());
        bottomToolbarRelativeLayoutHideAnim.setDuration(ANIMATION_DURATION);
        bottomToolBar.startAnimation(bottomToolbarRelativeLayoutHideAnim);

        bottomToolBar.setVisibility(View.GONE);
    }

    private void initAndStartTimer()
    {
        toolbarTimer = new Timer(TOOLBAR_HIDE_TIME, new Timer.TimerCallback()
        {
            @Override
            public void onTime()
            {
                // The timer callback hides both bars; onHideTopAndBottomToolbar returns early if
                // they are already hidden.
                onHideTopAndBottomToolbar();
            }
        });

        toolbarTimer.start();
    }

    private void initListeners()
    {
        setExitButtonListener();
        setVolumeListener();
        // The instance receives BaseDto events through onToolbarEvent until onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        bottomToolBar.setDialogStateListener(this);
        userNumberListener = new UserNumberListener();
        UserModel.getInstance().addUserCountChangedListener(userNumberListener);
        AudioModel.getInstance().setOnAudioParamChangeListener(this);
    }

    private void onHideTopAndBottomToolbar()
    {
        // Only acts while at least one bar is visible, so repeated hide requests do not replay the
        // animation.
        if (!isTopOrBottomToolbarVisible())
        {
            return;
        }
        hideTopAndBottomToolbarWithAnimation();

        toolbarTimer.stop();
    }

    private void onShowTopAndBottomToolbar()
    {
        if (isTopOrBottomToolbarVisible())
        {
            return;
        }
        showTopAndBottomToolbarWithAnimation();
        // The countdown restarts on each show, so the bars hide again 5000 ms later unless the
        // timer is stopped.
        toolbarTimer.start();
    }

    private void setExitButtonListener()
    {
        meetingExitTextView.setOnClickListener(view -> {
            Logger.info(TAG, "exit room button called!");
            // 统计点击退出会议按钮事件
            UmsAgent.onEvent("quit_meeting");
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SHOW_EXIT_ROOM_DIALOG));

        });
    }

    private void setImageResource(boolean mute)
    {
        if (!mute)
        {
            // Keeps AudioController's mute state matching the icon shown.
            AudioController.setIsMute(false);
            volumeImageButton.setImageResource(R.drawable.titlebar_volume_selector);
        } else
        {
            AudioController.setIsMute(true);
            volumeImageButton.setImageResource(R.drawable.titlebar_mute_selector);
        }
    }

    private void setMeetingTitle(int userNumber)
    {
        String meetingName = MeetingModel.getInstance().getMeetingName();
        meetingTitleTextView.setText(meetingName + "(" + userNumber + ")");

        //会议名称暂未获取到时，延迟1秒后重新设置标题
        if (meetingName == null)
        {
            new Handler().postDelayed(() -> {
                        meetingTitleTextView.setText((GlobalData.getPreRoomInfo() != null) ? GlobalData.getPreRoomInfo().getRoomName() : MeetingModel.getInstance().getMeetingName() + "(" + userNumber + ")");
                    }

                    , 1000);

        }

    }

    private void setTopBarLinearLayoutHeightAndTextSize(int id, float textSize)
    {
        ViewGroup.LayoutParams layoutParams = topBarRelativeLayout.getLayoutParams();
        // The height is read from a dimension resource in pixels; the title text size is set in
        // scaled units.
        layoutParams.height = topBarRelativeLayout.getContext().getResources().getDimensionPixelSize(id);
        topBarRelativeLayout.setLayoutParams(layoutParams);

        meetingTitleTextView.setTextSize(textSize);
    }

    private void setVolumeListener()
    {
        new Handler().postDelayed(() -> isOpening = true, 2000);
        volumeImageButton.setOnClickListener(view ->
        {
            if (!isOpening)
            {
                return;
            }
            // The state is toggled first, then the icon is redrawn from the new value.
            AudioController.changeMuteState();
            setImageResource(AudioController.isMute());
        });
    }

    private void showTopAndBottomToolbarWithAnimation()
    {
        Animation topBarLinearLayoutShowAnim = new TranslateAnimation(0, 0,
                -topBarRelativeLayout.getHeight(), 0);
        topBarLinearLayoutShowAnim.setDuration(ANIMATION_DURATION);
        // Unlike the hide path, the animations are set rather than started, and the bars become
        // visible afterwards.
        topBarRelativeLayout.setAnimation(topBarLinearLayoutShowAnim);

        Animation bottomToolbarRelativeLayoutShowAnim = new TranslateAnimation(0, 0,
                bottomToolBar.getHeight(), 0);
        bottomToolbarRelativeLayoutShowAnim.setDuration(ANIMATION_DURATION);
        bottomToolBar.setAnimation(bottomToolbarRelativeLayoutShowAnim);

        bottomToolBar.setInterruptEvent(false);
        topBarRelativeLayout.setInterruptEvent(false);

        bottomToolBar.setVisibility(View.VISIBLE);
        topBarRelativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void audioParamChange(AudioParam audioParam)
    {
        // Posted to the main thread because the callback may come from another thread while the
        // button is a view. A playVolume above 0 shows unmuted; 0 or less shows muted.
        HandlerUtils.postToMain(() -> {
            if (audioParam.playVolume > 0)
            {
                setImageResource(false);
            } else
            {
                setImageResource(true);
            }
        });
    }

    public void initViews()
    {
        setMeetingTitle(UserModel.getInstance().getOnlineUserNumber());
        this.bottomToolModel.initBottomToolView();
    }

    public boolean isTopOrBottomToolbarVisible()
    {
        return UiHelper.viewVisible(topBarRelativeLayout)
                || UiHelper.viewVisible(bottomToolBar);
    }

    @Override
    public void onCameraOrShareDialogStateChanged(boolean dialogVisible)
    {
        // While the bars are hidden, dialog changes do not touch the timer. Otherwise a visible
        // dialog stops the countdown and a closed one restarts it.
        if (!isTopOrBottomToolbarVisible())
        {
            return;
        }
        if (dialogVisible)
        {
            toolbarTimer.stop();
        } else
        {
            toolbarTimer.start();
        }
    }

    public void onDestroy()
    {
        toolbarTimer.stop();
        this.bottomToolModel.onDestroy();
        EventBus.getDefault().unregister(this);
        UserModel.getInstance().removeUserCountChangedListener(this.userNumberListener);
    }

    @Subscribe
    public void onToolbarEvent(BaseDto baseDto)
    {
        switch (baseDto.getType())
        {
            case BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR:
                onShowTopAndBottomToolbar();
                break;
            case BaseDto.MEETINGACTIVITY_HIDE_TOOLBAR:
                onHideTopAndBottomToolbar();
                break;
            default:
        }
    }

    public boolean shouldHideTopAndBottomToolbar(MotionEvent ev)
    {
        // True only for a touch strictly between the top bar's bottom edge and the bottom bar's
        // top edge. With those at 100 and 1800, a Y of 900 gives true, while 50 or 1800 give
        // false.
        return isTopOrBottomToolbarVisible()
                && ev.getY() > getTopToolbarYPosOnScreen()
                && ev.getY() < getBottomToolbarYPosOnScreen();
    }

    public void updateViewsWithOrientation(int screenOrientation)
    {
        // Portrait uses the top_title_width_exit dimension with 20 text; any other orientation
        // uses toolbarHeightLand with 16.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT)
        {
            setTopBarLinearLayoutHeightAndTextSize(R.dimen.top_title_width_exit, 20f);
        } else
        {
            setTopBarLinearLayoutHeightAndTextSize(R.dimen.toolbarHeightLand, 16f);
        }
    }

    public class UserNumberListener implements UserHelper.UserCountChangedListener
    {

        /**
         * Private constructor: only the enclosing controller creates it, in initListeners, and
         * keeps it so onDestroy can remove it.
         */
        private UserNumberListener()
        {
        }

        @Override
        public void onUserCountChanged(int count)
        {
            setMeetingTitle(count);
        }
    }
}
