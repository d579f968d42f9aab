/*
 * Dismiss listener handed to the network-error dialog raised by BlockVisibilityCallback, keeping
 * that callback as its owner.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

class BlockRetryOnDismissListener implements DialogInterface.OnDismissListener {
    final BlockVisibilityCallback owner;
    BlockRetryOnDismissListener(BlockVisibilityCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
