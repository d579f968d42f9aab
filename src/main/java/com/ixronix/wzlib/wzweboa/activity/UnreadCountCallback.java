/*
 * Updates the main screen's unread count badge from a server reply whose data field holds the
 * count.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.util.Log;
import android.view.View;

import com.ixronix.wzlib.wzweboa.c.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountCallback implements ResultListener {
    final OA_MainActivity activity;
    UnreadCountCallback(OA_MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(boolean succeeded, Object result) {
        // A failed or empty result, and a reply without success, leave the badge as it was and
        // show no dialog.
        if (succeeded && result != null) {
            try {
                Log.e("myunsignum", result + "===");
                JSONObject jsonObject = new JSONObject("" + result);
                if (jsonObject.optBoolean("success")) {
                    // optInt yields 0 when data is missing or not numeric. So a count of 3 shows a
                    // badge reading 3, while 0, a missing value or non-numeric text hides it.
                    if (jsonObject.optInt("data") > 0) {
                        activity.taskCountView.setVisibility(View.VISIBLE);
                        activity.taskCountView.setText(jsonObject.optString("data"));
                    } else {
                        activity.taskCountView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
