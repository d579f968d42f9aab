/*
 * Handles one page of list data: it closes the progress dialog, appends every object in the
 * reply's data array to activity.items and refreshes the adapter if one exists. New items go to
 * the end of the list and never replace earlier pages.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.ProgressDialog;
import android.util.Log;

import com.ixronix.wzlib.wzweboa.c.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListLoadCallback implements ResultListener {
    final OA_OfficeFile_ActivityList list;
    final ProgressDialog dialog;

    ListLoadCallback(OA_OfficeFile_ActivityList activityList, ProgressDialog progressDialog) {
        list = activityList;
        dialog = progressDialog;
    }

    @Override
    public void onResult(boolean success, Object result) {
        dialog.dismiss();
        // Set before the result is checked, so hasMore is true even after a failed or empty load.
        list.hasMore = true;
        Log.e("obj", "" + result);
        if (success && result != null) {
            try {
                JSONObject resultObj = new JSONObject("" + result);
                boolean success_parse = resultObj.optBoolean("success");
                if (success_parse) {
                    JSONArray data = resultObj.optJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.optJSONObject(i);
                        list.items.add(object);
                    }
                    Log.e("jlist", "" + list.items.size());
                    // The adapter may not exist yet when the first page arrives; once created, it
                    // still shows these items because getCount reads the list directly.
                    if (list.adapter != null) {
                        list.adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
