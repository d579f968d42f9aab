/*
 * Returns the chosen contacts to the caller as two JSON array strings, name and phone, built from
 * phoneToName. Both arrays follow the same key-set iteration, so index i of names pairs with index
 * i of phones.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

class RemindConfirmClickListener implements View.OnClickListener {
    final RemindFriendActivity activity;

    RemindConfirmClickListener(RemindFriendActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        JSONArray names = new JSONArray();
        JSONArray phones = new JSONArray();
        Set<String> set = activity.phoneToName.keySet();
        for (Iterator<String> it = set.iterator(); it.hasNext(); ) {
            String phone = it.next();
            names.put(activity.phoneToName.get(phone));
            phones.put(phone);
        }
        Intent intent = new Intent();
        intent.putExtra("name", names.toString());
        intent.putExtra("phone", phones.toString());
        // An empty selection still returns two empty arrays.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
