/*
 * Filters SelectGroupActivity's group list as the search text changes, and shows a clear icon only
 * while the text is non-empty.
 */
package app.group.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.group.SelectGroupActivity;

public class SelectGroupSearchWatcher implements TextWatcher {
    public final SelectGroupActivity activity;

    public SelectGroupSearchWatcher(SelectGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is passed to the adapter's filter on every change, and the filter
        // decides what matches.
        activity.groupAdapter.getFilter().filter(s);
        if (s.length() > 0) {
            activity.iv_delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's layout space, so the row does not shift as text appears
            // or disappears.
            activity.iv_delete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
