/*
 * Shows the clear icon iv_delete on SearchMessageActivity while the search text is non-empty, and
 * hides it when the text is empty.
 */
package app.group.callback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixronix.jytusm.activity.group.SearchMessageActivity;

public class SearchTextWatcher implements TextWatcher {
    public final SearchMessageActivity activity;

    public SearchTextWatcher(SearchMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 0) {
            activity.iv_delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the icon but keeps its layout space, so nearby views do not shift as
            // it appears and disappears.
            activity.iv_delete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
