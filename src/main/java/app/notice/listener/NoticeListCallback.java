/*
 * Turns the server reply for a notice list into rows. On code 0 it replaces the fragment's notices
 * with one map per data element and refreshes the adapter. When data is missing or empty, it shows
 * the empty view instead. Each map holds noticeId, content, time, publisher and status, and
 * NoticeItemClickListener later reads noticeId from the tapped row.
 */
package app.notice.listener;

import android.view.View;

import com.ixronix.jytusm.fragment.notice.NoticeListFragment;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ResponseCallback;
import app.util2.TextUtils2;

public class NoticeListCallback extends ResponseCallback.StringCallback {

    public final NoticeListFragment fragment;

    public NoticeListCallback(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(okhttp3.Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            fragment.showSuccessDialog(fragment.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            int code = jsonObject.optInt("code");
            if (code == 0) {
                // optJSONArray returns null when data is missing; that reply is shown as an
                // empty list.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // Clearing before filling makes each reply replace the list instead of adding to
                // it, so reloads do not duplicate rows.
                fragment.notices.clear();
                if (jsonArray != null && jsonArray.length() > 0) {
                    // The empty view is hidden only when there is at least one row to show.
                    fragment.emptyView.hide();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        HashMap<String, String> notice = new HashMap<>();
                        // The short server keys are mapped to readable keys here, so adapters and
                        // click listeners depend on these names, not on the server's.
                        notice.put("noticeId", json.optString("aid"));
                        notice.put("content", json.optString("nr"));
                        notice.put("time", json.optString("sj"));
                        notice.put("publisher", json.optString("xm"));
                        notice.put("status", json.optString("zt"));
                        fragment.notices.add(notice);
                    }
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    // The adapter is refreshed even with no rows so that rows from an earlier
                    // reply, already cleared above, disappear from the screen.
                    fragment.adapter.notifyDataSetChanged();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.showWarningDialog(jsonObject.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
