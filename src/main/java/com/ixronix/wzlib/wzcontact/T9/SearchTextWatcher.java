/*
 * On every edit of the watched text, re-runs the search adapter's filter and switches the screen
 * between the call log and the dial view.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final T9 owner;

    SearchTextWatcher(T9 t9)
    {
        this.owner = t9;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // Filtering is skipped while the owner has no searchAdapter yet.
        if (this.owner.searchAdapter != null)
            this.owner.searchAdapter.getFilter().filter(text);
        // The check reads the owner's input field, not the callback's text. Empty text shows the
        // call log titled "通话记录"; any other text hides it and sets the title to "拨打电话".
        if (this.owner.inputText.getText().toString().equals("")) {
            this.owner.callLogView.setVisibility(View.VISIBLE);
            this.owner.titleView.setText("通话记录");
            return;
        }
        this.owner.callLogView.setVisibility(View.GONE);
        this.owner.titleView.setText("拨打电话");
    }
}
