/*
 * Handles the user's role lookup for the main screen, with the number in total choosing the path.
 * Zero roles stores an empty list and shows a dialog that finishes the activity. One role becomes
 * the current user at once, and several open a chooser whose pick UserRoleChoiceClickListener
 * handles. Roles and the current user are persisted through userStore.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.ixronix.wzlib.wzweboa.c.ResultListener;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class UserRoleCallback implements ResultListener {

    final OA_MainActivity activity;
    final ProgressDialog dialog;

    UserRoleCallback(OA_MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean succeeded, Object result) {
        // The progress dialog is dismissed only while the activity is not finishing, since its
        // window may already be gone.
        if (!activity.activity.isFinishing()) dialog.dismiss();
        if (succeeded && result != null) {
            try {
                JSONObject jsonObject = new JSONObject("" + result);
                Log.e("getuser", "" + result);
                if (jsonObject.optBoolean("success")) {
                    int total = jsonObject.optInt("total");

                    // The branch follows total, not the length of data, so total 1 with a longer
                    // array still takes only its first entry.
                    if (total == 0) {
                        activity.userStore.saveRoles("" + new JSONArray());
                        AppUtils.showDialog(activity.context,
                                "您还未开通" + activity.moduleName + "功能，请联系管理员",
                                new UserRoleFinishOnDismissListener(this));
                    } else if (total == 1) {
                        JSONArray rows = jsonObject.optJSONArray("data");
                        activity.userStore.saveRoles("" + rows);
                        JSONObject jsonContent = rows.optJSONObject(0);
                        activity.userStore.saveCurrentUser("" + jsonContent);
                        activity.currentUser = new JSONObject("" + jsonContent);
                        activity.roleView.setText("职务:" + activity.currentUser.optString("orgname") +
                                "  " + activity.currentUser.optString("orgname") + "  " +
                                activity.currentUser.optString("role"));
                        // With a single role there is nothing to switch to, so any click handler
                        // on the role label is removed.
                        activity.roleView.setOnClickListener(null);
                    } else {
                        // Several roles: let the user pick one
                        JSONArray rows = jsonObject.optJSONArray("data");
                        activity.userStore.saveRoles("" + rows);
                        String[] roleItems = new String[rows.length()];
                        // roleItems keeps the order of rows, so the index the chooser reports
                        // selects the matching JSON object.
                        for (int i = 0; i < rows.length(); i++) {
                            roleItems[i] = rows.optJSONObject(i).optString("role");
                        }
                        new AlertDialog.Builder(activity.context, 5).setItems(roleItems,
                                new UserRoleChoiceClickListener(UserRoleCallback.this, rows))
                                .setTitle("请选择您的职务").create().show();
                    }
                } else
                    Toast.makeText(activity.context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else AppUtils.showDialog(activity.context, "请检查网络后再试",
                new UserRoleDismissListener(UserRoleCallback.this));
    }
}
