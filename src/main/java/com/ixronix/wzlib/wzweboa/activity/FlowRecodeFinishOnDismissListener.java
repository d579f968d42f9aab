/*
 * Dismiss listener for the network-error dialog of FlowRecodeCallback; closing that dialog
 * finishes the record list activity through the callback's activity reference.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class FlowRecodeFinishOnDismissListener implements DialogInterface.OnDismissListener {
    final FlowRecodeCallback owner;
    FlowRecodeFinishOnDismissListener(FlowRecodeCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.finish();
    }
}
