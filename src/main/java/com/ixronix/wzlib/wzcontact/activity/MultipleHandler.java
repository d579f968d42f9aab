/*
 * Carries out UI updates by message code: 0 refreshes contactAdapter, 1 shows loadingDialog and 2
 * dismisses it, while other codes are ignored. Background work can send these messages, so the
 * changes run on the thread whose looper the handler was created on.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Message;

class MultipleHandler extends Handler {
    final MultipleFragment fragment;

    MultipleHandler(MultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.fragment.contactAdapter.notifyDataSetChanged();
                break;
            case 1:
                this.fragment.loadingDialog.show();
                break;
            case 2:
                this.fragment.loadingDialog.dismiss();
                break;
            default:
                break;
        }
    }
}
