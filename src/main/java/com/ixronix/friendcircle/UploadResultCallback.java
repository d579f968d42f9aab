/*
 * Handles the server reply to a post upload. The progress dialog always closes. A JSON reply with
 * SUCCESS true shows a toast, sets RESULT_OK and finishes. A false or missing flag shows a failure
 * toast. A null reply or malformed JSON shows nothing, and malformed JSON only prints its stack
 * trace.
 */
package com.ixronix.friendcircle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultCallback implements UploadCallback {
    final UploadFriendCircleActivity activity;
    final ProgressDialog progressDialog;

    UploadResultCallback(UploadFriendCircleActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public void onResult(boolean code, Object data) {
        this.progressDialog.dismiss();
        if (data != null) {
            Log.e("upload--->", data.toString());
            try {
                if (new JSONObject(data.toString()).optBoolean("SUCCESS")) {
                    Toast.makeText(activity.context, "\u4e0a\u4f20\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // Lets the caller refresh.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
                Toast.makeText(activity.context, "\u4e0a\u4f20\u5931\u8d25", Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
