package com.ixronix.clientMeeting;

import android.view.View;

import com.ixronix.http.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows how many notices wait for review (none hides the badge).
 */
class PendingReviewCountCallback implements ResultListener {
    final IndexMeetingActivity activity;

    PendingReviewCountCallback(IndexMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null) {
            return;
        }
        try {
            JSONArray rows = new JSONObject(result.toString()).optJSONArray("data");
            int n = rows == null ? 0 : rows.length();
            activity.tv_dshtzCount.setText(String.valueOf(n));
            activity.tv_dshtzCount.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
