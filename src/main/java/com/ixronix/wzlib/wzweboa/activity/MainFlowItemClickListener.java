/*
 * Handles a pick in the flow chooser dialog. It takes the entry at the tapped index from list,
 * which must hold JSONObjects in the dialog's item order, and passes it to startFlow.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

import org.json.JSONObject;

class MainFlowItemClickListener implements DialogInterface.OnClickListener {
    final OA_MainActivity activity;
    final ArrayList list;
    MainFlowItemClickListener(OA_MainActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        JSONObject item = (JSONObject) list.get(which);
        activity.startFlow(item);
    }
}
