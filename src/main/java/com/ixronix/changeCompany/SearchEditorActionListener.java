package com.ixronix.changeCompany;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search or enter key searches, as the search button does.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final ChangeCompanySearchActivity activity;

    SearchEditorActionListener(ChangeCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.tv_search.performClick();
            return true;
        }
        return false;
    }
}
