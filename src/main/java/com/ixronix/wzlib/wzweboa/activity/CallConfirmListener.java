/*
 * Dialog click handler that dials the phone number fixed at construction through AppUtils, using
 * the context of the owning web view client's activity.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

import com.ixronix.wzlib.wzweboa.util.AppUtils;

class CallConfirmListener implements DialogInterface.OnClickListener {

    final CustomWebViewClient2 owner;
    final String phone;

    CallConfirmListener(CustomWebViewClient2 owner1, String phone1) {
        this.owner=owner1;
        this.phone =phone1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button wired to this listener starts the call, because the which argument is
        // ignored.
        AppUtils.callPhone(phone, owner.activity.context);
    }
}
