/*
 * Bottom menu with two actions: applying for or giving up speech, and turning the microphone off
 * or on. The constructor inflates the layout, binds the views, creates the listener and caches the
 * local user and resources. show refreshes each item's text, icon and margins from the local
 * user's speech state and AudioModel, then registers a user-state listener that closes the menu on
 * certain main-speaker or video changes; dismiss removes it. A tap closes the menu first, then
 * hands the action to BottomToolModel only when the network is available.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.NetUtils;

import analytics.agent.UmsAgent;

public class AudioMenuDialog extends BottomMenuDialog implements View.OnClickListener{

    public Resources res;

    @BindView(R.id.speaker_audio_textview)
    public TextView speakerAddioTextView;

    //麦克风提示
    @BindView(R.id.disable_audio_textview)
    public TextView disableAudioTextview;

    public MainAndVideoListener listener;

    public BottomToolModel bottomToolModel;

    public UserModel userModel;

    /**
     * Captured once at construction and read again on every show and every update. Later state is
     * therefore seen only through this same object.
     */
    public BaseUser localUser;

    public AudioMenuDialog(Context context, BottomToolModel bottomToolModel) {
        super(context);
        this.bottomToolModel = bottomToolModel;
        userModel = UserModel.getInstance();
        localUser = userModel.getLocalUser();
        res = context.getResources();

        setContentView(R.layout.dialog_audio_menu);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. initListener needs the bound views to be non-null.
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListener() {
        speakerAddioTextView.setOnClickListener(this);
        disableAudioTextview.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        listener = new MainAndVideoListener();
    }

    @Override
    public void onClick(View view) {
        // Dismissing before handling closes the menu and removes its listener, even when the
        // network check then stops the action.
        dismiss();

        int id = view.getId();
        if (id == R.id.disable_audio_textview) {
            dealDisableAudio();//麦克风
        } else if (id == R.id.speaker_audio_textview) {
            dealSpeakerAudio();
        }
    }

    //麦克风
    private void dealDisableAudio() {
        // Without a network the tap does nothing beyond closing the menu.
        if (!NetUtils.isNetworkAvailable()) {
            return;
        }

        UmsAgent.onEvent("disable_microphone");
        bottomToolModel.dealDisableSpeech();
    }

    //演讲
    private void dealSpeakerAudio() {
        if (!NetUtils.isNetworkAvailable()) {
            return;
        }
        bottomToolModel.dealSpeech();
    }

    /**
     * The three speech branches cover the done, none and wait states. Any other state keeps the
     * previous text and icon.
     */
    private void dealTextViewState() {
        updateItemViewLayout();

        // 演讲
        if (localUser.isSpeechDone()) {
            speakerAddioTextView.setText(R.string.hst_abandon_audio);
            setTextViewTopDrawable(speakerAddioTextView, R.drawable.hst_abande_speaker);
        } else if (localUser.isSpeechNone()) {
            speakerAddioTextView.setText(R.string.hst_speaker_audio);
            setTextViewTopDrawable(speakerAddioTextView, R.drawable.hst_apply_speaker);
        } else if (localUser.isSpeechWait()) {
            speakerAddioTextView.setText(R.string.hst_abandon_speaker);
            setTextViewTopDrawable(speakerAddioTextView, R.drawable.hst_mic_applying);
        }

        // 麦克风
        AudioModel audioModel = AudioModel.getInstance();
        if (audioModel.isDisableAudio()) {
            disableAudioTextview.setText(R.string.hst_enable_mic);
            setTextViewTopDrawable(disableAudioTextview, R.drawable.hst_enable_mic);
        } else {
            disableAudioTextview.setText(R.string.hst_disable_mic);
            setTextViewTopDrawable(disableAudioTextview, R.drawable.hst_disable_mic);
        }
    }

    private void setTextViewTopDrawable(TextView textView, int textDrawable) {
        Drawable drawable = res.getDrawable(textDrawable);
        // setCompoundDrawables draws nothing without bounds, so the bounds are taken from the
        // drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    private void setViewLayoutParams(View view, int gravity, int[] margins) {
        // The cast requires the item's parent to be a LinearLayout. The margins array is read in
        // the order left, top, right, bottom.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(layoutParams);
    }

    private void updateItemViewLayout() {
        // The value comes from 35.0F, not 40. The speech item sits at the end with this as its
        // right margin, and the microphone item sits at the start with the same left margin.
        int margin40 = DensityUtil.dp2pxOver(context, 35.0F);

        setViewLayoutParams(speakerAddioTextView, Gravity.END, new int[]{0, 0, margin40, 0});
        setViewLayoutParams(disableAudioTextview, Gravity.START, new int[]{margin40, 0, 0, 0});
    }

    @Override
    public void show() {
        // Texts are computed before the menu appears. They are not refreshed while it stays open.
        dealTextViewState();
        super.show();

        // 监听用户信息更新
        UserModel.getInstance().addUserStateUpdateListener(listener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        UserModel.getInstance().removeUserStateUpdateListener(listener);
    }

    public class MainAndVideoListener extends UserHelper.UserStateUpdateListener {

        private MainAndVideoListener() {
            // Any value other than MAIN_SPEAKER is handled as a video change.
            super(UserUpdateType.VIDEO_STATE | UserUpdateType.MAIN_SPEAKER, ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int which, BaseUser self, BaseUser[] users) {
            if (which == UserUpdateType.MAIN_SPEAKER) {
                onUserMainSpeakerChanged();
            } else {
                onUserVideoChanged(self);
            }
        }

        //主讲人变化
        private void onUserMainSpeakerChanged() {
            // Closes on any main-speaker change while the local user has watch-video, whichever
            // user changed.
            if (localUser.hasWatchVideo() && isShowing()) {
                dismiss();
            }
        }

        //视频状态变化
        private void onUserVideoChanged(BaseUser self) {
            // All four conditions must hold: the update is about the local user, that user holds
            // the highest permission, the menu is shown, and the local user is watching video.
            if (self.isLocalUser() && self.checkHighestPermission()
                    && isShowing() && localUser.hasWatchVideo()) {
                dismiss();
            }
        }

    }

}
