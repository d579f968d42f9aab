/*
 * Handles the server's answer before a flow is started from the main screen. On success it builds
 * the flow's start-form URL from the chosen flow item and the current user, and opens it in
 * OAWebActivity. A reply without success shows its msg as a toast, and a failed or empty result
 * raises an error dialog.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ixronix.wzlib.wzweboa.c.ResultListener;
import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class StartFlowCallback implements ResultListener {
    final OA_MainActivity activity;
    final JSONObject flowItem;

    StartFlowCallback(OA_MainActivity activity, JSONObject flowItem) {
        this.activity = activity;
        this.flowItem = flowItem;
    }

    @Override
    public void onResult(boolean succeeded, Object result) {
        if (succeeded && result != null) {
            try {
                JSONObject jsonObject = new JSONObject("" + result);
                if (jsonObject.optBoolean("success")) {
                    // With KEY_ leave and DEPLOYMENT_ID_ 101, the path becomes
                    // /ynjyflow/leave/form/start?__depid=101. It is followed by the org, username,
                    // orgcode, key and task=start parameters.
                    String url0 = ServerConfig.httpScheme + ServerConfig.ssoHost +
                            "/ynjyflow/" + flowItem.optString("KEY_") +
                            "/form/start?__depid=" +
                            flowItem.optString("DEPLOYMENT_ID_") + "&__org=" +
                            activity.currentUser.optString("org") +
                            "&__username=" + activity.currentUser.optString("username") +
                            "&__orgcode=" + activity.currentUser.optString("orgcode") +
                            "&__key=" + flowItem.optString("KEY_") + "&__task=start";

                    Intent intent = new Intent(activity.context, OAWebActivity.class);
                    intent.putExtra("url", url0 + "");
                    activity.startActivity(intent);
                } else Toast.makeText(activity.context, jsonObject.optString("msg"),
                        Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else AppUtils.showDialog(activity.context, "请检查网络后再试",
                new StartFlowRetryOnDismissListener(StartFlowCallback.this));
    }
}
