/*
 * Shows a full-screen call prompt that can ring, vibrate and time out. Callers chain the setters
 * and then call buildToShow. It picks the single-user or group name layout, starts a 60-second
 * timer and calls show, which starts the ring and the vibration. dismiss undoes all of it: it
 * releases the player, cancels the timer and stops the vibration. Showing and dismissing each post
 * a screen-orientation event on the default EventBus 100 ms later.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import app.util2.TextUtils2;

import org.greenrobot.eventbus.EventBus;

public class PhoneCallDialog extends FullScreenWithStatusBarDialog {

    @BindView(R.id.tv_audio_call_name)
    public TextView tvAudioCallName;
    @BindView(R.id.tv_audio_out_tip)
    public TextView tvAudioOutTip;
    @BindView(R.id.tv_meeting_group_all_name)
    public TextView tvMeetingGroupAllName;
    @BindView(R.id.ib_call_audio_close)
    public TextView ibCallAudioClose;
    /**
     * True selects the group-name view; false selects the callee name plus the outgoing tip.
     */
    public boolean isManyCall;
    public String callName;
    /**
     * Gates both the start of the ring in show and the release of the player in dismiss.
     */
    public boolean isNeedRing;
    public CallUserInfo callUserInfo;
    /**
     * Obtained in show only when vibration is requested; dismiss checks it for null.
     */
    public Vibrator vibrator;
    public Boolean openVibrator = false;
    public PhoneCallDialog(Context context) {
        // The second argument is whether the context is in portrait. setContentView must come
        // before initListener, which touches ibCallAudioClose.
        super(context, ScreenUtils.isPortrait(context));
        setContentView(R.layout.dialog_call_phone);
        initViews();
        initValues();
        initListener();
    }

    public HangUpCallBack hangUpCallBack;
    public MediaPlayer mediaPlayer;
    /**
     * Runs for 60000 ms with unused 1000 ms ticks. Because buildToShow starts it and dismiss
     * cancels it, the toast and the auto-dismiss happen only if nothing else closes the dialog
     * within 60 s.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            ToastUtils.shortToast(R.string.hst_user_no_accept_phone);
            dismiss();
        }
    };

    @Override
    public void initViews() {

    }

    @Override
    public void initValues() {
        setCancelable(false);
    }

    @Override
    public void initListener() {
        // With no callback set, the click does nothing. Since the dialog is not cancelable, it
        // then stays open until the timer or another dismiss.
        ibCallAudioClose.setOnClickListener(view -> {
            if (hangUpCallBack != null){
                hangUpCallBack.hangUp();
                dismiss();
            }
        });
    }

    /**
     * The setters only store values and return this for chaining. buildToShow and show read them,
     * so they must be called first.
     */
    public PhoneCallDialog setOpenVibrator(Boolean openVibrator) {
        this.openVibrator = openVibrator;
        return this;
    }

    public PhoneCallDialog setNeedRing(boolean needRing) {
        isNeedRing = needRing;
        return this;
    }

    public PhoneCallDialog isManyCall(boolean manyCall) {
        this.isManyCall = manyCall;
        return this;
    }

    public PhoneCallDialog setCallName(String callName) {
        this.callName = callName;
        return this;
    }

    public PhoneCallDialog setCallUserInfo(CallUserInfo callUserInfo) {
        this.callUserInfo = callUserInfo;
        return this;
    }

    public PhoneCallDialog setCallback(HangUpCallBack callBack){
        this.hangUpCallBack = callBack;
        return this;
    }

    public PhoneCallDialog buildToShow(){
        // All three views are hidden first so that only the chosen layout shows. For example,
        // isManyCall=true leaves just the group name visible.
        tvAudioOutTip.setVisibility(View.GONE);
        tvMeetingGroupAllName.setVisibility(View.GONE);
        tvAudioCallName.setVisibility(View.GONE);
        if (isManyCall){
            tvMeetingGroupAllName.setVisibility(View.VISIBLE);
            tvMeetingGroupAllName.setText(callName);
        }else {
            tvAudioCallName.setVisibility(View.VISIBLE);
            tvAudioOutTip.setVisibility(View.VISIBLE);
            tvAudioCallName.setText(callName);
        }
        // On a fresh dialog mediaPlayer is still null, so this does nothing; the ring actually
        // starts in show through startRingPlay.
        if (isNeedRing && mediaPlayer != null){
            mediaPlayer.start();
        }
        countDownTimer.start();
        show();
        // The event is posted 100 ms after showing. Its counterpart,
        // SCREEN_ROTATE_ORIENTATION_PORTRAIT_CLOSE, is posted on dismiss.
        new Handler(Looper.getMainLooper()).postDelayed(() -> TextUtils2.sendBaseDto(BaseDto.SCREEN_ROTATE_ORIENTATION_PORTRAIT, EventBus.getDefault()), 100);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The player is released here and the field cleared, so startRingPlay creates a new one
        // on a later show.
        if (isNeedRing && mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        countDownTimer.cancel();
        // Stops the endless pattern started in show.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> TextUtils2.sendBaseDto(BaseDto.SCREEN_ROTATE_ORIENTATION_PORTRAIT_CLOSE, EventBus.getDefault()), 100);
    }

    @Override
    public void show() {
        super.show();
        if (isNeedRing){
            startRingPlay();
        }
        if(openVibrator){
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            //检测是否有震动
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
                // Android reads the values as off/on durations: wait 800 ms, vibrate 200 ms,
                // repeated three times. Repeat index 0 makes the pattern loop until cancel.
                long[] patter = {800, 200, 800, 200, 800, 200};
                //从第几个索引开始循环，如果为-1,不循环
                vibrator.vibrate(patter, 0);
            }
        }
    }


    public interface HangUpCallBack {
        void hangUp();
    }

    /**
     * Any earlier player is released first, so two looping rings never overlap. The new player
     * loops until dismiss releases it.
     */
    private void startRingPlay() {
        if (mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, R.raw.ring);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
