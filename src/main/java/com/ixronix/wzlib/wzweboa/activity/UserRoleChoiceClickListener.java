/*
 * Applies the role picked in UserRoleCallback's chooser. It stores the role as the current user
 * and makes it the activity's currentUser. It then reloads the flow list and shows the role with a
 * hint that tapping switches it.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserRoleChoiceClickListener implements DialogInterface.OnClickListener {
    final UserRoleCallback owner;
    final JSONArray roles;
    UserRoleChoiceClickListener(UserRoleCallback owner, JSONArray roles) {
        this.owner = owner;
        this.roles = roles;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject jsonObject = roles.optJSONObject(which);
        owner.activity.userStore.saveCurrentUser("" + jsonObject);
        try {
            // If parsing fails, currentUser keeps its previous value while the store already holds
            // the new role, and loadFlowList still runs.
            owner.activity.currentUser = new JSONObject("" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.activity.loadFlowList();
        owner.activity.roleView.setText("职务:" + owner.activity.currentUser.optString("orgname") +
                "  " + owner.activity.currentUser.optString("role") + "        点击切换");
    }
}
