/*
 * Dismiss listener handed to the network-error dialog of StartFlowCallback, keeping that callback
 * as its owner.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class StartFlowRetryOnDismissListener implements DialogInterface.OnDismissListener {
    final StartFlowCallback owner;
    StartFlowRetryOnDismissListener(StartFlowCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
