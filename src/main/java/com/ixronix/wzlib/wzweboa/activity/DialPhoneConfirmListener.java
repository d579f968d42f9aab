/*
 * Positive-button listener that, once clicked, dials the stored phone number through
 * AppUtils.dialPhone with the web view client's activity context.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

import com.ixronix.wzlib.wzweboa.util.AppUtils;

class DialPhoneConfirmListener implements DialogInterface.OnClickListener {


    final String phone;
    final CustomWebViewClient client;


    DialPhoneConfirmListener(CustomWebViewClient client,String phone) {
        this.phone = phone;
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.dialPhone(phone, client.activity.context);
    }
}
