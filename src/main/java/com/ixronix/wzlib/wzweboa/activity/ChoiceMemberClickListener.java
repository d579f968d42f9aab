/*
 * Opens the member picker from a list row's forward button, passing the username and recording
 * that row's piid on the activity.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

class ChoiceMemberClickListener implements View.OnClickListener {
    final FileListAdapter adapter;
    final JSONObject item;

    ChoiceMemberClickListener(FileListAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.context, OAWeb_ChoiceMember_Activity.class);
        intent.putExtra("username", adapter.activity.username);
        // Stored before launching because the picked members come back later under request code
        // 99, and that result carries no row information.
        adapter.activity.piid = item.optString("piid");
        adapter.activity.startActivityForResult(intent, 99);
    }
}
