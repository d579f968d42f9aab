/*
 * Applies a mobile-to-id match reply to InviteJoinGroup2Activity's contact rows and sets their
 * selection state. For each non-department contact whose mobile appears in the reply, it stores
 * the RCE id. It then sets status 2 if that id is already a group member, and status 1 if the id
 * is in the activity's selected ids. The adapter is refreshed after any reply that parses, whether
 * it reports success or not.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.InviteJoinGroup2Activity;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import okhttp3.Call;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchRceCallback extends ResponseCallback.StringCallback {


	public final InviteJoinGroup2Activity activity;
	/**
	 * Raw List whose elements are cast to ContactDTO; LoadInviteContactsCallback passes the
	 * activity's own contacts list.
	 */
	public final List contacts;

	public MatchRceCallback(InviteJoinGroup2Activity activity, List contacts) {
		this.activity = activity;
		this.contacts = contacts;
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
			JSONObject json = new JSONObject(response);
			if (json.optInt("code") == 10000) {
				JSONArray array = json.optJSONArray("result");
				if (array != null) {
					// Keyed by mobile, so when two entries share a number the later id wins.
					HashMap<String, String> rceMap = new HashMap<>();
					for (int i = 0; i < array.length(); i++) {
						String id = array.getJSONObject(i).optString("id");
						rceMap.put(array.getJSONObject(i).optString("mobile"), id);
					}

					for (ContactDTO dto : (List<ContactDTO>) contacts) {
						if (!dto.isDept() && rceMap.containsKey(dto.getMobile())) {
							dto.setInRCE(true);
							dto.setRceId(rceMap.get(dto.getMobile()));
							//1.如果已经在群组中,则将dto对象的状态更改为已在群组中的状态//
							if (activity.memberIds.contains(rceMap.get(dto.getMobile()))) {
								dto.setSelectStatus(2);
							}
							//2.判断联系人是否在选中集合中//
							if (activity.selectedIds.contains(dto.getRceId())) {
								dto.setSelectStatus(1);
							}

						}
					}
				}
			} else {//获取联系人信息失败
				activity.showInfoDialog(activity.getString(R.string.indexTabActivity_contact_contactInfoError), 1500);
			}
			//通知适配器更新数据
			activity.inviteAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			// Only a parse error skips the adapter refresh.
			e.printStackTrace();
		}
	}
}
