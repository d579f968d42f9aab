/*
 * Enables the publish action on CreateGroupNoticeActivity only while the notice text is non-empty.
 * It switches tv_publish between a white, clickable state and a grey, unclickable one.
 */
package app.group.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixronix.jytusm.activity.group.CreateGroupNoticeActivity;
import com.wizhe.jytusm.R;

public class NoticeTextWatcher implements TextWatcher {
    public final CreateGroupNoticeActivity activity;

    public NoticeTextWatcher(CreateGroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every edit, so deleting the last character at once greys the button
        // and blocks clicks again.
        if (s.length() > 0) {
            activity.tv_publish.setTextColor(activity.getResources().getColor(R.color.whiteColor));
            activity.tv_publish.setClickable(true);
        } else {
            activity.tv_publish.setTextColor(activity.getResources().getColor(R.color.hintGrayColor));
            activity.tv_publish.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
