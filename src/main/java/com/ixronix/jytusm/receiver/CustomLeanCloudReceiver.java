/*
 * Forwards a push broadcast's data and channel extras to CustomLeanCloudService as "message" and
 * "channel", where the data is parsed as JSON and turned into a notification.
 */
package com.ixronix.jytusm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixronix.jytusm.service.CustomLeanCloudService;

public class CustomLeanCloudReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Either extra may be null; the service skips a null or empty message.
        String message = intent.getStringExtra("com.avoscloud.Data");
        String channel = intent.getStringExtra("com.avoscloud.Channel");
        try {
            Intent msgIntent = new Intent(context, CustomLeanCloudService.class);
            msgIntent.putExtra("message", message);
            msgIntent.putExtra("channel", channel);
            context.startService(msgIntent);
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
