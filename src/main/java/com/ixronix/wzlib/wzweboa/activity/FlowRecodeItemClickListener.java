/*
 * Opens OA_FlowTaskListActivity for a tapped record, passing the record's NAME_ value as title and
 * its process instance id as piid.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FlowRecodeItemClickListener implements AdapterView.OnItemClickListener {
    final OA_MYFlowRecodeListActivity activity;
    FlowRecodeItemClickListener(OA_MYFlowRecodeListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.records directly, which matches the order RecodeListAdapter
        // renders, so both must read the same list.
        Intent intent = new Intent(activity, OA_FlowTaskListActivity.class);
        intent.putExtra("title", activity.records.get(position).getSubtitle());
        intent.putExtra("piid", activity.records.get(position).getTitle());
        activity.startActivity(intent);
    }
}
