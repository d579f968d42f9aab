package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

import app.model.Contact2;

/**
 * 会议外收到的入会邀请（语音呼入）：显示邀请人，可接听或拒绝
 */
public class CallInDialog extends Dialog {

    /**
     * 接听或拒绝
     */
    public interface CallWayChangeListener {
        void answer();

        void refuse();
    }

    public LinearLayout videoShowLinearLayout;
    public TextView callNameTextView;
    public TextView callTipTextView;
    public TextView callInAudioRecvTextView;
    public TextView callInCloseTextView;
    public TextView callInVideoRecvTextView;
    public RelativeLayout videoRecRelativeLayout;
    public TextView audioCallNameTextView;
    public TextView audioRefuseTextView;
    public TextView audioAnswerTextView;
    public RelativeLayout audioRecLinearLayout;

    public Contact2 caller;

    public CallWayChangeListener wayChangeListener;

    public CallInDialog(Activity activity, Contact2 caller) {
        super(activity);
        this.caller = caller;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(createContentView(activity));

        View.OnClickListener answer = v -> {
            if (wayChangeListener != null) {
                wayChangeListener.answer();
            }
        };
        View.OnClickListener refuse = v -> {
            if (wayChangeListener != null) {
                wayChangeListener.refuse();
            }
        };
        audioAnswerTextView.setOnClickListener(answer);
        callInAudioRecvTextView.setOnClickListener(answer);
        callInVideoRecvTextView.setOnClickListener(answer);
        audioRefuseTextView.setOnClickListener(refuse);
        callInCloseTextView.setOnClickListener(refuse);
    }

    private View createContentView(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));

        // 视频呼入（不显示）
        videoRecRelativeLayout = new RelativeLayout(activity);
        videoRecRelativeLayout.setId(R.id.rl_video_in_show);
        videoRecRelativeLayout.setVisibility(View.GONE);
        videoShowLinearLayout = new LinearLayout(activity);
        videoShowLinearLayout.setId(R.id.ll_video_show);
        videoShowLinearLayout.setOrientation(LinearLayout.VERTICAL);
        callNameTextView = text(activity, R.id.tv_call_name, null);
        callTipTextView = text(activity, R.id.tv_call_tip, activity.getString(R.string.hst_invitation));
        callInAudioRecvTextView = text(activity, R.id.tv_call_audio_recv, activity.getString(R.string.hst_call_answer));
        callInVideoRecvTextView = text(activity, R.id.tv_call_video_recv, activity.getString(R.string.hst_call_answer));
        callInCloseTextView = text(activity, R.id.tv_call_in_close, activity.getString(R.string.hst_call_refuse));
        videoShowLinearLayout.addView(callNameTextView);
        videoShowLinearLayout.addView(callTipTextView);
        videoShowLinearLayout.addView(callInAudioRecvTextView);
        videoShowLinearLayout.addView(callInVideoRecvTextView);
        videoShowLinearLayout.addView(callInCloseTextView);
        videoRecRelativeLayout.addView(videoShowLinearLayout);
        root.addView(videoRecRelativeLayout);

        // 语音呼入
        audioRecLinearLayout = new RelativeLayout(activity);
        audioRecLinearLayout.setId(R.id.ll_audio_in_show);
        LinearLayout audio = new LinearLayout(activity);
        audio.setOrientation(LinearLayout.VERTICAL);
        audio.setPadding(padding, padding, padding, padding);
        audioCallNameTextView = text(activity, R.id.tv_audio_call_name, caller == null ? null : caller.name);
        audioCallNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        audio.addView(audioCallNameTextView);
        audio.addView(text(activity, View.NO_ID, activity.getString(R.string.hst_invitation)));
        LinearLayout buttons = new LinearLayout(activity);
        audioRefuseTextView = text(activity, R.id.tv_call_audio_close, activity.getString(R.string.hst_call_refuse));
        audioRefuseTextView.setTextColor(Color.rgb(0xf0, 0x5b, 0x5b));
        audioAnswerTextView = text(activity, R.id.tv_call_audio_in_recv, activity.getString(R.string.hst_call_answer));
        audioAnswerTextView.setTextColor(Color.rgb(0x2e, 0xb8, 0x5c));
        buttons.addView(audioRefuseTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(audioAnswerTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        audio.addView(buttons);
        audioRecLinearLayout.addView(audio);
        root.addView(audioRecLinearLayout);
        return root;
    }

    private static TextView text(Activity activity, int id, String text) {
        TextView view = new TextView(activity);
        view.setId(id);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setCallName(String name) {
        callNameTextView.setText(name);
        audioCallNameTextView.setText(name);
    }

    public void setWayChangeListener(CallWayChangeListener listener) {
        this.wayChangeListener = listener;
    }
}
