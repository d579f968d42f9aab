/*
 * Creates the sign-in view and registers the presenter as its listener; the public signInCode and
 * signInId fields are not set by the constructor.
 */
package app.meeting.ui;

import android.content.Context;

import com.bravodex.meetingui.widget.MeetingSignInView;

public class SignInPresenter extends BaseMeetingView<MeetingSignInView> implements MeetingSignInView.SignInListener {

    public String signInCode;
    public long signInId;

    public SignInPresenter(Context context) {
        super(context);

        MeetingSignInView signInView = new MeetingSignInView(context);
        view = signInView;
        // Sign-in callbacks from the view reach this presenter through this registration.
        signInView.setMeetingSignInViewListener(this);
    }
}
