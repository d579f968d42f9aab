/*
 * Fills InviteJoinGroup2Activity's list with the sub-departments and contacts of one department.
 * On a code of 0 it may extend the path bar, clears activity.contacts, adds every department and
 * then every contact as unselected rows, and collects the contacts' valid mobile numbers. If any
 * numbers were found, the adapter refresh is left to MatchRceCallback, which asks which numbers
 * have RCE ids and marks those rows. Otherwise the adapter is notified here. The same list object
 * is passed on, so the match updates the rows added here.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.InviteJoinGroup2Activity;
import com.ixronix.jytusm.bean.ContactDTO;
import com.wizhe.jytusm.R;

import app.net.ResponseCallback;
import app.util2.TextUtils2;
import app.util4.CommonUtils;
import okhttp3.Call;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInviteContactsCallback extends ResponseCallback.StringCallback {


    public final InviteJoinGroup2Activity activity;
    /**
     * The department being opened; PathSelectListener passes null, so navigating through the path
     * does not extend it.
     */
    public final ContactDTO dto;


    public LoadInviteContactsCallback(InviteJoinGroup2Activity activity, ContactDTO dto) {
        this.activity = activity;
        this.dto = dto;
    }

    @Override
    public void onFailure(Call request, Exception e) {
        if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.network_disconnection),  1500);
        else if (e.toString().contains("ConnectException"))
            activity.showWarningDialog(activity.getResources().getString(R.string.server_disconnection),  1500);
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("code") == 0) {
                //如果部门有效,则将部门添加到部门路径中//
                if (dto != null) activity.tv_path.addPath(dto.getId(), dto.getName());


                //清空联系人数据//
                activity.contacts.clear();

                // getJSONObject throws when data is missing; the catch then leaves the list
                // cleared and the adapter not notified.
                JSONObject data = json.getJSONObject("data");
                JSONArray contactsArray = data.optJSONArray("contact");
                JSONArray deptsArray = data.optJSONArray("dept");

                // Departments are added before contacts, so they come first in the list.
                if (deptsArray != null) {
                    for (int i = 0; i < deptsArray.length(); i++) {
                        JSONObject deptJson = deptsArray.getJSONObject(i);
                        // This local shadows the dto field; the field is not read inside the loop.
                        ContactDTO dto = new ContactDTO();
                        dto.setName(deptJson.optString("name"));
                        dto.setPid(deptJson.optString("pid"));
                        dto.setId(deptJson.optString("id"));
                        dto.setDept(true);
                        dto.setInRCE(false);
                        dto.setMobile(null);
                        dto.setData(deptJson.toString());
                        dto.setSelectStatus(0);//0-未被选中 1-已被选中

                        activity.contacts.add(dto);
                    }
                }
                if (contactsArray != null) {
                    ArrayList<String> mobiles = new ArrayList<>();

                    for (int i = 0; i < contactsArray.length(); i++) {
                        JSONObject contactJson = contactsArray.getJSONObject(i);
                        ContactDTO dto = new ContactDTO();
                        dto.setName(contactJson.optString("name"));
                        // A contact's parent comes from deptId, whereas departments use pid.
                        dto.setPid(contactJson.optString("deptId"));
                        dto.setId(contactJson.optString("id"));
                        dto.setDept(false);
                        dto.setInRCE(false);
                        dto.setMobile(contactJson.optString("mobile"));
                        dto.setData(contactJson.toString());
                        dto.setSelectStatus(0);//0-未被选中 1-已被选中

                        activity.contacts.add(dto);

                        //如果该联系人的电话号码合法,则加入到mobiles中//
                        if (CommonUtils.isPhoneNumber(contactJson.optString("mobile"))) {
                            mobiles.add(contactJson.optString("mobile"));
                        }
                    }

                    // With at least one number, the new rows appear only after MatchRceCallback
                    // has parsed the match reply; a failed match request shows a dialog without
                    // notifying the adapter.
                    if (mobiles.size() > 0) {
                        //调用匹配服务,匹配这些电话号码中, 哪些号码是在融云上有注册的, 将匹配结果封装到当前集合中//
                        activity.groupApi.queryUserIdsByMobiles(new JSONArray(mobiles), new MatchRceCallback(activity,activity.contacts));
                    } else {
                        //通知适配器更新数据//
                        activity.inviteAdapter.notifyDataSetChanged();
                    }
                } else {
                    //通知适配器更新数据//
                    activity.inviteAdapter.notifyDataSetChanged();
                }
            } else {
                //获取联系人信息失败//
                activity.showInfoDialog(json.getString("msg"), 1500);
            }
        } catch (JSONException e) {
            // Parse errors are only logged, which can leave the list cleared or partly filled and
            // not yet shown.
            e.printStackTrace();
        }
    }
}
