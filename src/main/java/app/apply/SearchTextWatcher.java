/*
 * Shows MeetingActivity's delete icon while the search text is non-empty and hides it once the
 * text is cleared.
 */
package app.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.MeetingActivity;

public class SearchTextWatcher implements TextWatcher {
    public final MeetingActivity activity;

    public SearchTextWatcher(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { if (s.length() > 0) {
            activity.iv_delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift as
            // text appears and disappears.
            activity.iv_delete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
