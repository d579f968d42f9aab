/*
 * Handles the delete response. It dismisses the dialog first, then parses the body as JSON. A true
 * SUCCESS flag removes the moment at the captured position from the activity's dataList, refreshes
 * the list and shows a toast. A false flag or a null body shows the failure toast, and a JSON
 * parse error is only printed.
 */
package com.ixronix.friendcircle;

import android.widget.Toast;

import com.ixronix.http.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteMomentResponseCallback implements ResultListener {

    final DeleteConfirmListener parent;

    DeleteMomentResponseCallback(DeleteConfirmListener parent){
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, Object object) {
        parent.dialog.dismiss();
        if (null != object) {
            try {
                JSONObject responseObject = new JSONObject(object.toString());
                if (responseObject.optBoolean("SUCCESS")) {
                    // Removing shifts later moments down by one. notifyDataSetChanged rebinds the
                    // rows, and FriendListAdapter.getView gives each rebound row a new delete
                    // listener with its current position.
                    parent.parent.adapter.activity.dataList.remove(parent.parent.position);
                    parent.parent.adapter.activity.adapter.notifyDataSetChanged();
                    Toast.makeText(parent.parent.adapter.activity.context,
                            "已删除", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(parent.parent.adapter.activity.context,
                            "删除失败，请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(parent.parent.adapter.activity.context,
                    "删除失败，请检查网络连接", Toast.LENGTH_SHORT).show();
        }
    }
}
