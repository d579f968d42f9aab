/*
 * Popup content for a meeting roll-call sign-in prompt. The constructor inflates the layout, wires
 * the sign-in and close buttons to onClick and creates a one-thread scheduler. The first
 * successful sign-in tap acknowledges the roll call through the meeting model and restyles the
 * presenter's view into a success state; later taps only dismiss. The close button and
 * stopAndDismiss shut the scheduler down before dismissing.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.meeting.ui.SignInPresenter;
import app.meeting.ui2.KeepAliveThreadFactory;
import app.contacts.popup.ToastUtils2;

import common.view.ViewUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IMeetingModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.drabefen.fastmeetingcloud.R;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class MeetingSignInView extends BasePopupWindowContentView implements View.OnClickListener {
    public Context context;
    public Button signInButton;
    public ImageView backgroundView;
    public SignInListener listener;
    public TextView timeView;
    public TextView describeView;

    /**
     * False until an acknowledgement is sent, and it decides whether the sign-in button signs in
     * or just closes.
     */
    public boolean signedIn;

    public ScheduledExecutorService scheduler;

    public MeetingSignInView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.popu_sign_in_layout, this);
        signInButton = findViewById(R.id.bnt_sign_in);
        signInButton.setOnClickListener(this);
        ImageView closeView = findViewById(R.id.im_close);
        backgroundView = findViewById(R.id.im_bg);
        closeView.setOnClickListener(this);
        timeView = findViewById(R.id.tv_time);
        describeView = findViewById(R.id.tv_describe);

        // Each view owns one scheduler thread, whose threads come from a factory that is given
        // this view.
        scheduler = new ScheduledThreadPoolExecutor(1, new KeepAliveThreadFactory(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bnt_sign_in) {
            if (signedIn) {
                dismissPopup();
            } else {
                // With no listener set, a tap on the sign-in button does nothing.
                if (null != listener) {
                    // The listener must be a SignInPresenter or this cast throws; its context,
                    // sign-in id, code and view drive the acknowledgement.
                    SignInPresenter presenter = (SignInPresenter) listener;
                    // Offline, only a toast is shown and signedIn stays false, so the user can tap
                    // again.
                    if (!ViewUtils.isNetworkAvailable(presenter.context)) {
                        ToastUtils2.showToast(presenter.context, R.string.meeting_network_disable);
                    } else {
                        // Acknowledge the roll call, then switch the popup to its signed-in state
                        ((IMeetingModel) MeetingModule.getInstance().getModel("MEETING_MODEL"))
                                .ackQuickRollCall(((IUserModel) MeetingModule.getInstance().getModel("USER_MODEL")).getLocalUser()
                                .getUserId(), presenter.signInId, presenter.signInCode);
                        // Updates go to the presenter's view, not necessarily this instance.
                        MeetingSignInView signInView = presenter.view;
                        ScheduledExecutorService viewScheduler = signInView.scheduler;
                        if (viewScheduler != null) {
                            // The presenter's view scheduler is stopped, so the success state is
                            // not changed by it afterwards.
                            viewScheduler.shutdown();
                        }
                        signInView.timeView.setVisibility(View.INVISIBLE);
                        signInView.describeView.setText(R.string.meetingui_sign_succeed);
                        signInView.signInButton.setText(R.string.meetingui_i_see);
                        signInView.describeView.setTextColor(signInView.context.getResources().getColor(R.color.color_17C8A5));
                        ((ConstraintLayout.LayoutParams) signInView.describeView.getLayoutParams()).verticalBias = 0.88F;
                        signInView.backgroundView.setImageResource(R.mipmap.meeting_sign_ok_bg);
                        // Set last, so a second tap on the same button goes to dismissPopup().
                        signInView.signedIn = true;
                    }
                }
            }
        } else if (id == R.id.im_close) {
            // Closing never marks the view signed in; it only stops the scheduler and dismisses.
            if (scheduler != null) {
                scheduler.shutdown();
            }
            dismissPopup();
        }
    }

    /**
     * 设置签到监听
     *
     * @param listener
     */
    public void setMeetingSignInViewListener(SignInListener listener) {
        this.listener = listener;
    }

    public void stopAndDismiss() {
        // Same steps as the close button.
        scheduler.shutdown();
        dismissPopup();
    }

    /**
     * Declares no methods; onClick casts any listener to SignInPresenter, so only that type works
     * here.
     */
    public interface SignInListener {
    }

}
