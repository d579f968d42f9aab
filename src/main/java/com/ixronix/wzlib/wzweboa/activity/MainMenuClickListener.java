/*
 * Dispatches taps on the main screen's menu views by view id. Starting a flow opens the chooser,
 * and the two record entries open list activities carrying the current flow key. User info reloads
 * the profile, and the file entries open the office file list in receive or send mode with the
 * current username.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixronix.wzlib.wzweboa.ResourceIds;

class MainMenuClickListener implements View.OnClickListener {
    final OA_MainActivity activity;
    MainMenuClickListener(OA_MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.start_flow) {
            // roleList is filled by BlockVisibilityCallback; until that reply arrives, the tap is
            // ignored.
            if (activity.roleList != null)
                activity.showFlowChooser(activity.roleList);
            return;
        }
        Intent intent;
        if (id == ResourceIds.flow_record) {
            intent = new Intent(activity.context, OA_FlowRecodeListActivity.class);
            // Appending an empty string means a null flowKey is sent as the text null rather than
            // as a missing extra.
            intent.putExtra("key", activity.flowKey + "");
        } else if (id == ResourceIds.my_flow_record) {
            intent = new Intent(activity.context, OA_MYFlowRecodeListActivity.class);
            intent.putExtra("key", activity.flowKey + "");
        } else if (id == ResourceIds.user_info) {
            activity.loadUserInfo(true);
            return;
        } else if (id == ResourceIds.receive_file) {
            intent = new Intent(activity.context, OA_OfficeFile_ActivityList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", ListMode.Receive);
            bundle.putString("username", activity.currentUser.optString("username"));
            intent.putExtras(bundle);
        } else if (id == ResourceIds.send_file) {
            intent = new Intent(activity.context, OA_OfficeFile_ActivityList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", ListMode.Send);
            bundle.putString("username", activity.currentUser.optString("username"));
            intent.putExtras(bundle);
        } else return;
        activity.startActivity(intent);
    }
}
