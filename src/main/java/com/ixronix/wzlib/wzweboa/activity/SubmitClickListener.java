/*
 * Click handler that calls confirmSelection on the member selection activity, while the close
 * handler only finishes it.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final OAWeb_ChoiceMember_Activity activity;

    SubmitClickListener(OAWeb_ChoiceMember_Activity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onClick(View v) {
        activity.confirmSelection();
    }
}
