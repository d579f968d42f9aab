package app.main.core.ui.group;

import android.view.MotionEvent;
import android.view.View;

import com.ixronix.jytusm.activity.group.CreateGroupNoticeActivity;

import app.util4.CommonUtils;

/**
 * A touch anywhere on the notice's scroll area puts the cursor in the notice field and brings the
 * keyboard up; the touch still scrolls.
 */
public class NoticeTouchListener implements View.OnTouchListener {
    public final CreateGroupNoticeActivity activity;

    public NoticeTouchListener(CreateGroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CommonUtils.showKeyboard(activity.et_notice);
        }
        return false;
    }
}
