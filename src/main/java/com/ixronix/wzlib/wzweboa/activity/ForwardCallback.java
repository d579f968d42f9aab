/*
 * Handles the server reply to a forward request. It dismisses the progress dialog first, then
 * parses the reply as JSON and shows a toast with either a success message or the server's msg. A
 * failed call, a null result or text that fails to parse only closes the dialog.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ixronix.wzlib.wzweboa.c.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class ForwardCallback implements ResultListener {
    final OA_OfficeFile_ActivityList list;
    final ProgressDialog dialog;

    ForwardCallback(OA_OfficeFile_ActivityList activityList, ProgressDialog progressDialog) {
        list = activityList;
        dialog = progressDialog;
    }

    @Override
    public void onResult(boolean success, Object result) {
        dialog.dismiss();
        if (success && result != null) {
            try {
                // Concatenating with an empty string turns any result object into its string form
                // before parsing.
                JSONObject resultObj = new JSONObject("" + result);
                boolean success_parse = resultObj.optBoolean("success");
                if (success_parse) {
                    Toast.makeText(list.context, "转发成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(list.context, resultObj.optString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
