/*
 * Loads the contact tag list into SelectContactsActivity. On a success reply it replaces
 * activity.contacts with one collapsed label row per tag, stores the tag's aid as the row key that
 * ExpandTagCallback later matches on, refreshes the adapter and shows or hides the empty view. A
 * failed reply shows a dialog and leaves the previous rows in place.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.SelectContactsActivity;
import com.ixronix.jytusm.bean.Contact;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadContactTagsCallback extends ResponseCallback.StringCallback {


    public final SelectContactsActivity activity;

    public LoadContactTagsCallback(SelectContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection), 1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection), 1500);
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response.toString());
            if (json.optBoolean("success")) {
                // Old rows are removed before the new ones are added, so repeated refreshes do not
                // duplicate tags.
                if (activity.contacts.size() > 0) {
                    activity.contacts.clear();
                }
                JSONArray array = json.optJSONArray("data");
                if (array.length() > 0) {
                    activity.emptyView.hide();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dataObj = array.getJSONObject(i);
                        Contact contact = new Contact();
                        // The visible name comes from tag, while aid becomes the key used when the
                        // row is expanded.
                        contact.setName(dataObj.optString("tag"));
                        contact.setExpand(false);
                        contact.setLabel(true);
                        contact.setTag(dataObj.optString("aid"));
                        // The full tag JSON is kept as the row's data.
                        contact.setData(dataObj.toString());
                        activity.contacts.add(contact);
                    }
                    activity.contactAdapter.notifyDataSetChanged();
                } else {
                    // When there are no tags the adapter is still notified, since the list was
                    // cleared.
                    activity.contactAdapter.notifyDataSetChanged();
                    // The empty view is shown with setVisibility here but hidden with hide() in
                    // the other branch; both act on the same view.
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                // The earlier rows survive because clear runs only in the success branch.
                activity.showInfoDialog("刷新失败", 1500);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
