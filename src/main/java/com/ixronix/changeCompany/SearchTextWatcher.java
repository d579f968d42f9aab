package com.ixronix.changeCompany;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Emptying the search box clears the companies found.
 */
class SearchTextWatcher implements TextWatcher {
    final ChangeCompanySearchActivity activity;

    SearchTextWatcher(ChangeCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.results.clear();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
