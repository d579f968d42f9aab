/*
 * Handles a choice in the group-SMS menu. Item 0 sends to the qyMap numbers and any other item to
 * the bmmcMap numbers, opening the SMS app with all chosen numbers as recipients.
 */
package com.ixronix.wzlib.wzcontact.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

class SmsDialogClickListener implements DialogInterface.OnClickListener {

    final ToolbarClickListener clickListener;

    SmsDialogClickListener(ToolbarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        clickListener.activity.multipleFragment.getQyMap();
        String nums = "";
        //以分号相隔
        int time = 0;
        HashMap<String, String> numMap;
        if (id == 0) {
            //长号群发
            numMap = clickListener.activity.multipleFragment.getQyMap();
        } else {
            //短号群发
            numMap = clickListener.activity.multipleFragment.getBmmcMap();
        }
        // Keys are joined with semicolons, so keys 111 and 222 give "111;222". HashMap iteration
        // decides the recipient order, and an empty map leaves nums empty, so the URI is just
        // "smsto:".
        for (Map.Entry<String, String> entry : numMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (time == 0) {
                nums = key;
                time = 1;
            } else {
                nums = nums + ";" + key;
            }
        }

        try {
            Uri uri = Uri.parse("smsto:" + nums);
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            clickListener.activity.startActivity(it);
        } catch (Exception e) {
            Toast.makeText(clickListener.activity.appContext, "该设备未获取短信权限", Toast.LENGTH_SHORT).show();
        }
    }
}
