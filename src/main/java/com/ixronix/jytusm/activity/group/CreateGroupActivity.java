/*
 * Collects a name, a type and two permission switches for a new group chat, then posts one create
 * request holding the current user plus the members chosen on the previous screen. onCreate must
 * run first: it binds the views and replaces both member lists with the ones passed in the intent,
 * which onViewClicked then reads. When the name field is empty, the confirm handler builds a
 * default name from the user's and members' names and caps it near 16 characters. The JSON body
 * goes out through Http.post, and the reply is handled by a CreateGroupCallback that receives this
 * activity.
 */
package com.ixronix.jytusm.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.util2.TextUtils2;
import app.net.Http;
import app.net.ImApi;
import app.group.callback.CreateGroupCallback;
import app.group.callback.GroupTypeChangeListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity {

    @BindView(R.id.iv_groupHead)            public ImageView iv_groupHead;
    @BindView(R.id.et_groupName)            public EditText et_groupName;
    @BindView(R.id.rg_type)                 public RadioGroup rg_type;
    @BindView(R.id.sw_isInvite)             public Switch sw_isInvite;
    @BindView(R.id.sw_isQuit)               public Switch sw_isQuit;

    public ImApi api;
    /**
     * Parallel lists from the launching intent: the ids go into member_ids and the names only feed
     * the default group name. These initial empty lists are replaced in onCreate.
     */
    public ArrayList<String> selectedUserIds = new ArrayList<>();
    public ArrayList<String> selectedUserNames = new ArrayList<>();
    public String groupName;
    /**
     * A value of 1 marks a work group, whose name is sent with a "work:" prefix. It starts at 0,
     * and the listener on rg_type is handed this activity.
     */
    public int groupType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        ButterKnife.bind(this);

        api = new ImApi(activity);
        selectedUserIds = getIntent().getStringArrayListExtra("selectedUserIdList");
        selectedUserNames = getIntent().getStringArrayListExtra("selectedUserNameList");
        
        rg_type.setOnCheckedChangeListener(new GroupTypeChangeListener(this));
    }
    
    @OnClick({R.id.bt_confirmAddGroup, R.id.iv_back})
    public void onViewClicked(View view) {
        
        switch (view.getId()) {
            case R.id.bt_confirmAddGroup:
                
                // Length is checked on the raw text, so a field of only spaces still takes this
                // branch and yields its trimmed text.
                if (et_groupName.length() > 0) {
                    groupName = TextUtils2.getTrimmedText(et_groupName);
                } else {
                    // Default name: the creator's name followed by the selected members' names
                    if (selectedUserNames.size() > 0) {
                        StringBuilder sb = new StringBuilder(appPrefs.getName());
                        for (String createName : selectedUserNames) {
                            sb.append("、").append(createName);
                            // The cut-off is checked after each append, so the builder can pass 16
                            // by up to one name and the check below trims it. Example: creator
                            // "Owner1" plus "、MemberA" gives 14 characters; appending "、MemberB"
                            // gives 22 and stops the loop.
                            if (sb.length() >= 16) {
                                break;
                            }
                        }
                        groupName = sb.toString();
                    } else {
                        groupName = appPrefs.getName();
                    }
                    // Names of 16 characters or fewer are kept whole. Longer ones keep their first
                    // 15 characters plus "...", so the 22-character example becomes 18 characters.
                    if (groupName.length() > 16) {
                        groupName = groupName.substring(0, 15) + "...";
                    }
                }

                JSONObject groupJson = new JSONObject();
                try {
                    groupJson.put("type", 0);
                    groupJson.put("int_p1", groupType);
                    // Only the payload gets the prefix; groupName itself keeps the plain text.
                    groupJson.put("name", groupType == 1 ? "work:" + groupName : groupName);
                    JSONArray memberJA = new JSONArray();
                    // The current user is put first, ahead of the selected ids, so the creator is
                    // always in member_ids.
                    memberJA.put(appPrefs.getUserId());
                    for (String memberId : selectedUserIds) {
                        memberJA.put(memberId);
                    }
                    groupJson.put("member_ids", memberJA);
                    JSONObject permissionJson = new JSONObject();
                    // A checked quit switch sends 0 and an unchecked one sends 1. The invite
                    // switch likewise picks 7 or 1 below, and every other permission value is
                    // fixed.
                    permissionJson.put("quit_forbid", sw_isQuit.isChecked() ? 0 : 1);
                    permissionJson.put("need_invitee_confirm", 0);
                    permissionJson.put("need_join_permit", 0);
                    permissionJson.put("permit_join", 3);
                    permissionJson.put("modify_group_info", 3);
                    permissionJson.put("modify_member_alias", 7);
                    permissionJson.put("delete_group", 1);
                    permissionJson.put("invite_member", sw_isInvite.isChecked() ? 7 : 1);
                    permissionJson.put("remove_member", 3);
                    permissionJson.put("publish_group_notice", 3);
                    permissionJson.put("operation_mute", 3);
                    permissionJson.put("operation_admin", 3);
                    groupJson.put("permission", permissionJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This handler neither disables the button nor finishes the activity; any reaction
                // to the server's reply is left to the callback.
                CreateGroupCallback callback = new CreateGroupCallback(this);
                Http.post(api.context, "https://im.groupchat.example:11449/api/groups", groupJson.toString(), null,
                        callback);

                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }
}
