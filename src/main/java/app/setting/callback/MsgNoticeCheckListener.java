/*
 * Saves the message-notice switch: each change writes the new checked state under isNoticeContent
 * in the app preferences.
 */
package app.setting.callback;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ixronix.jytusm.activity.setting.MsgNoticeActivity;

public class MsgNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MsgNoticeActivity activity;

    public MsgNoticeCheckListener(MsgNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor = MsgNoticeActivity.getAppPrefs(activity).prefs.edit();
        editor.putBoolean("isNoticeContent", isChecked);
        // commit stores the value synchronously, so it is written by the time the handler returns.
        editor.commit();
    }
}
