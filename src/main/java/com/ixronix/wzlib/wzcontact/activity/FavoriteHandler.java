/*
 * Performs favorites-fragment UI updates on the handler's looper, so code such as
 * FavoriteLoadRunnable requests them by sending an empty message. Code 0 refreshes the list
 * adapter, 1 shows the progress dialog, and 2 dismisses it.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.os.Handler;
import android.os.Message;

class FavoriteHandler extends Handler {

    final FavoriteContactFragment fragment;

    FavoriteHandler(FavoriteContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value matches no case and does nothing.
        switch (msg.what) {
            case 0:
                //刷新界面
                fragment.adapter.notifyDataSetChanged();
                break;
            case 1:
                fragment.progressDialog.show();
                break;
            case 2:
                fragment.progressDialog.dismiss();
                break;
        }
    }
}
