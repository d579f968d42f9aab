/*
 * A full-screen outgoing-call screen that rings while waiting and gives up after 65 seconds. show
 * marks InstantMeetingModel busy, picks the single or group audio layout from roomUserInfoList's
 * size, and starts the looping ring and the timeout. dismiss reverses all three, so every exit
 * path clears the busy flag. Either close button logs an analytics event, then notifies the
 * presenter if one was given or posts MEETINGACTIVITY_QUICK_CALL_HANG_UP. setCallParam must run
 * before show, because the layout choice reads the list.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.fastmeetingcloud.contract.IContactContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;

import app.model.Contact2;
import analytics.agent.UmsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请时页面 (语音通话)
 */
public class CallOutDialog extends BaseDialog implements View.OnClickListener {
    public static final String TAG = "CallOutDialog";
    public IContactContract.IContactPresent contactPresent;
    @BindView(R2.id.ll_video_show)
    public LinearLayout videoShowLinearLayout;//视频
    @BindView(R2.id.tv_call_name)
    public TextView callNameTextView;//呼叫的名字
    @BindView(R2.id.tv_call_tip)
    public TextView callTipTextView;// 正在呼叫
    @BindView(R2.id.tv_group_all_name)
    public TextView groupCallNameTextView;
    @BindView(R2.id.ib_call_out_close)
    public TextView callOutCloseTextView;
    @BindView(R2.id.ib_call_out_to_audio)
    public TextView callOutToAduioTextView;
    @BindView(R2.id.rl_video_call)
    public RelativeLayout videoCallRelativeLayout;
    @BindView(R2.id.tv_audio_call_name)
    public TextView audioCallNameTextView;//呼叫的名字
    @BindView(R2.id.ib_call_audio_close)
    public TextView audiocallOutCloseTextView;//挂断电话
    @BindView(R2.id.tv_audio_out_tip)
    public TextView audioOutTipTextView;
    @BindView(R2.id.ll_audio_show)
    public RelativeLayout audioCallLinearLayout;//音频
    @BindView(R2.id.tv_audio_group_all_name)
    public TextView audioGroupNameTextView;
    @BindView(R2.id.tv_meeting_group_all_name)
    public TextView meetingGroupNameTextView;
    /**
     * This is non-null only between startRingPlay and stopRingPlay.
     */
    public MediaPlayer mediaPlayer;
    /**
     * setCallParam sets this to true when it is given a null or empty list.
     */
    public boolean isCallOne;
    public String userName;
    /**
     * It starts as an empty list, so the size checks in show and onClick work even if setCallParam
     * is never called.
     */
    public List<Contact2> roomUserInfoList = new ArrayList<>();

    /** 呼叫超时，65秒后提示并关闭 */
    public CountDownTimer countDownTimer = new CountDownTimer(65000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            ToastUtils.shortToast(R.string.hst_quick_call_timeout);
            dismiss();
        }
    };

    public CallOutDialog(Activity activity, String userName) {
        super(activity, R.style.hst_dialog_call_style);
        this.userName = userName;
        setContentView(R.layout.dialog_call_out);
        initViews();
        initValues();
        initListener();
    }

    /**
     * Takes the display name from the presenter; hanging up is then reported to the presenter
     * instead of as MEETINGACTIVITY_QUICK_CALL_HANG_UP.
     */
    public CallOutDialog(Activity activity, IContactContract.IContactPresent contactPresent) {
        super(activity, R.style.hst_dialog_call_style);
        // userName is set before setContentView and initValues, because initValues reads it into
        // both name views.
        this.userName = contactPresent.getUserName();
        this.contactPresent  = contactPresent;
        setContentView(R.layout.dialog_call_out);
        initViews();
        initValues();
        initListener();
    }

    /**
     * 设置呼叫人员
     *
     * @param roomUserInfoList 呼叫的人的信息
     */
    public void setCallParam(List<Contact2> roomUserInfoList) {
        // A null list is stored as an empty list. For example, three contacts make isCallOne
        // false, and null or an empty list makes it true.
        this.roomUserInfoList = roomUserInfoList != null ? roomUserInfoList : new ArrayList<>();
        if (roomUserInfoList != null && !roomUserInfoList.isEmpty()) {
            isCallOne = false;
        } else {
            isCallOne = true;
        }
    }

    /**
     * 设置正在呼叫的人员姓名
     */
    public void setCallName(String name) {
        this.userName = name;
        callNameTextView.setText(name);
        audioCallNameTextView.setText(name);
    }

    private void startRingPlay() {
        // MediaPlayer.create returns a player that is ready to start. The completion listener
        // restarts it, so the ring loops until stopRingPlay.
        mediaPlayer = MediaPlayer.create(context, R.raw.ring);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mp -> mediaPlayer.start());
    }

    private void stopRingPlay() {
        Logger.error(TAG, "mediaPlayer is NULL ?" + (mediaPlayer == null));
        // The null check and the reset to null make repeated calls do nothing, for example dismiss
        // after a timeout.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void dismiss() {
        // The ring, the timer and the busy flag are all torn down before the window goes away,
        // whichever path called dismiss.
        stopRingPlay();
        countDownTimer.cancel();
        InstantMeetingModel.getInstance().setBusy(false);
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Back and outside taps cannot close the dialog, so only a hang-up or the timeout ends it.
        setCancelable(false);
        InstantMeetingModel.getInstance().setBusy(true);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attr);
        dealAudioView();
        startRingPlay();
        countDownTimer.start();
    }

    /**
     * 视频页面隐藏  音频页面展示
     */
    private void dealAudioView() {
        audioOutTipTextView.setVisibility(View.VISIBLE);
        // Exactly one contact gets the single-name layout. Any other size, including 0, gets the
        // group layout with the joined names, which is empty for 0.
        if (roomUserInfoList.size() == 1) {
            dealOneAudioCallView();
        } else {
            dealAudioCallView();
        }
    }

    /**
     * 一个人的音频呼叫
     */
    private void dealOneAudioCallView() {
        audioOutTipTextView.setVisibility(View.VISIBLE);
        audioCallNameTextView.setVisibility(View.VISIBLE);
        // This reads index 0, which relies on the size-1 check in dealAudioView.
        audioCallNameTextView.setText(roomUserInfoList.get(0).name);
        videoCallRelativeLayout.setVisibility(View.GONE);
        audioCallLinearLayout.setVisibility(View.VISIBLE);
        audioGroupNameTextView.setVisibility(View.GONE);
    }

    private void dealOneVideoCallView() {
        videoCallRelativeLayout.setVisibility(View.VISIBLE);
        audioCallLinearLayout.setVisibility(View.GONE);
        groupCallNameTextView.setVisibility(View.GONE);
    }

    private void dealVideoCallView() {
        audioCallLinearLayout.setVisibility(View.GONE);
        videoCallRelativeLayout.setVisibility(View.VISIBLE);
        callOutCloseTextView.setVisibility(View.VISIBLE);
        groupCallNameTextView.setVisibility(View.VISIBLE);
    }

    private void setTextViewState(Drawable drawable, TextView nameTextView) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nameTextView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 音频呼叫界面ui处理
     */
    private void dealAudioCallView() {
        audioGroupNameTextView.setVisibility(View.VISIBLE);
        // Both group name views get the same comma-joined string.
        meetingGroupNameTextView.setText(getGroupAllName());
        audioCallLinearLayout.setVisibility(View.VISIBLE);
        audioGroupNameTextView.setText(getGroupAllName());
        Drawable drawable = context.getResources()
                .getDrawable(R.drawable.hst_call_group_user);
        setTextViewState(drawable, audioCallNameTextView);
        videoCallRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initValues() {
        callNameTextView.setText(userName);
        audioCallNameTextView.setText(userName);
    }

    @Override
    public void initListener() {
        callOutCloseTextView.setOnClickListener(this);
        callOutToAduioTextView.setOnClickListener(this);
        audiocallOutCloseTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        ApplicationInstance.getInstance().getApplicationContext();
        // Both close buttons, audio and video, hang up the same way.
        if (viewId == R.id.ib_call_audio_close || viewId == R.id.ib_call_out_close) {
            // The analytics event depends on the count: one contact logs contact_ending, anything
            // else logs contact_group_call_myending.
            if (roomUserInfoList.size() == 1) {
                UmsAgent.onEvent("contact_ending");
            } else {
                UmsAgent.onEvent("contact_group_call_myending");
            }
            if(null != contactPresent){
                // The list is cast to ArrayList, so whatever setCallParam stored must be an
                // ArrayList.
                contactPresent.onHangUp((ArrayList<Contact2>) roomUserInfoList);
            }else{
                org.greenrobot.eventbus.EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_QUICK_CALL_HANG_UP));
            }
            dismiss();
        }
    }

    private String getGroupAllName() {
        // This joins the names with a full-width comma and no trailing separator. For example, A,
        // B, C gives "A，B，C", and an empty list gives "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < roomUserInfoList.size(); i++) {
            buffer.append(roomUserInfoList.get(i).name);
            if (i != roomUserInfoList.size() - 1) {
                buffer.append("，");
            }
        }
        return buffer.toString();
    }

}
