/*
 * Handles the reply that carries the flow list for the main screen. It stores the list on the
 * activity as roleList and decides whether the task area is shown for the selected flow key. A
 * failed or empty result instead raises an error dialog with a BlockRetryOnDismissListener
 * attached.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.util.Log;
import android.view.View;

import com.ixronix.wzlib.wzweboa.c.ResultListener;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BlockVisibilityCallback implements ResultListener {
    final OA_MainActivity activity;

    BlockVisibilityCallback(OA_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean succeeded, Object result) {
        if (succeeded && result != null) {
            try {
                JSONObject jsonObject = new JSONObject("" + result);
                // A reply without a true success flag is ignored, so roleList and the task area
                // stay as they were.
                if (jsonObject.optBoolean("success")) {
                    activity.roleList = jsonObject.optJSONArray("data");
                    // roleList is stored before this check, so the flow chooser in
                    // MainMenuClickListener works even when no flow key is selected.
                    if (AppUtils.isEmpty(activity.flowKey)) return;
                    // Show the task area only if the selected flow allows handling ("ifbl" not "0")
                    for (int i = 0; i < activity.roleList.length(); i++) {
                        JSONObject item = activity.roleList.optJSONObject(i);
                        if (activity.flowKey.equals(item.optString("KEY_"))) {
                            Log.e("json", "" + item);
                            if ("0".equals(item.optString("ifbl"))) {
                                activity.taskLayout.setVisibility(View.GONE);
                            } else {
                                activity.taskLayout.setVisibility(View.VISIBLE);
                            }
                            // Only the first entry whose KEY_ matches is applied; if none matches,
                            // the task area keeps its current visibility.
                            break;
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else AppUtils.showDialog(activity.context, "请检查网络后再试",
                new BlockRetryOnDismissListener(this));
    }
}
