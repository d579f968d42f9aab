/*
 * Hides the soft keyboard of SelectGroupActivity on any editor action from the text view, whatever
 * the action id.
 */
package app.group.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixronix.jytusm.activity.group.SelectGroupActivity;

import app.util4.CommonUtils;

public class SelectGroupEditorActionListener implements TextView.OnEditorActionListener {
    public final SelectGroupActivity activity;

    public SelectGroupEditorActionListener(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        CommonUtils.hideKeyboard(activity.activity);
        // Returning false reports the action as not consumed, so the view's default handling still
        // runs.
        return false;
    }
}
