/*
 * Loading dialog whose icon spins for as long as the dialog is started.
 */
package app.meeting.dialog;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.drabefen.fastmeetingcloud.R;

public class SyncLoadingDialog extends BaseDialog2 {

    public ImageView iconView;

    public RotateAnimation rotateAnimation;

    public SyncLoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.meetingui_contact_sync_loading);

        iconView = findViewById(R.id.iv_sync);

        // 3600 degrees over 10000 ms is ten turns in ten seconds, one turn per second, around the
        // icon's centre.
        rotateAnimation = new RotateAnimation(0, 3600,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The rotation starts on every start and repeats forever until onStop cancels it.
        iconView.startAnimation(rotateAnimation);
    }

    @Override
    public void onStop() {
        super.onStop();

        rotateAnimation.cancel();
    }
}
