package com.ixronix.clientMeeting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the progress and lists the tags; the tag picked opens its people to choose from.
 */
class TagLoadCallback implements ResultListener, DialogInterface.OnClickListener {
    final MeetingClientHadChoiceRyActivity activity;
    final ProgressDialog dialog;
    private JSONArray tags = new JSONArray();

    TagLoadCallback(MeetingClientHadChoiceRyActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, Object result) {
        dialog.dismiss();
        if (!success || result == null) {
            CommonUtil.showToast(activity.context, "请检查网络后再试");
            return;
        }
        try {
            JSONObject json = new JSONObject(result.toString());
            if (json.optJSONArray("data") == null) {
                CommonUtil.showToast(activity.context, json.optString("msg"));
                return;
            }
            tags = json.optJSONArray("data");
            String[] names = new String[tags.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = tags.optJSONObject(i).optString("name");
            }
            new AlertDialog.Builder(activity.context).setTitle("选择标签").setItems(names, this).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        Intent intent = new Intent(activity.context, MeetingClientChoiceRyActivity.class);
        intent.putExtra("aid", tags.optJSONObject(which).optString("aid"));
        intent.putExtra("title", tags.optJSONObject(which).optString("name"));
        activity.startActivityForResult(intent, 11);
    }
}
