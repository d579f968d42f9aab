package com.ixronix.meetingNotice;

import android.view.View;

import com.ixronix.http.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The more button, which leads to publishing, shows only to a user who may publish.
 */
class PublishRightCallback implements ResultListener {
    final MyMeetingsActivity activity;

    PublishRightCallback(MyMeetingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        boolean may = false;
        try {
            JSONObject json = success && result != null ? new JSONObject(result.toString()) : new JSONObject();
            may = json.optBoolean("success") && json.optBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.moreButton.setVisibility(may ? View.VISIBLE : View.GONE);
    }
}
