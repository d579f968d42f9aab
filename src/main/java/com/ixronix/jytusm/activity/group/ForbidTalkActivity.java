/*
 * Runs the group mute settings screen. onCreate reads the group id from the intent, builds the
 * ImApi client and asks for the group's info through LoadGroupInfoCallback. onResume asks for the
 * member list through ForbidTalkCallback. Clicks open the member picker or the member list screen
 * and pass them one of the two lists. setAllMuteStatus builds a JSON body and posts it to the
 * group's set_all_mute endpoint, and SetAllMuteCallback handles the reply.
 */
package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.group.callback.ForbidTalkCallback;
import app.group.callback.LoadGroupInfoCallback;
import app.group.callback.SetAllMuteCallback;
import app.net.Http;
import app.net.ImApi;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForbidTalkActivity extends BaseActivity {
    @BindView(R.id.sw_allForbidTalk)
    public Switch sw_allForbidTalk;
    @BindView(R.id.ll_whiteList)
    public LinearLayout ll_whiteList;

    /**
     * Created in onCreate. setAllMuteStatus reads this field and its context, so it must not be
     * called before onCreate has run.
     */
    public ImApi groupApi;
    public String groupId;
    public int memberCount;
    /**
     * ForbidTalkCallback fills both lists. The add picker gets members, while the view and remove
     * screens get mutedMembers (the whitelist), each with whatever it holds at click time.
     */
    public ArrayList<HashMap<String, Object>> members = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> mutedMembers = new ArrayList<>();
    public int allMuteStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbid_talk);
        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is missing, and that null is then passed to
        // every request below.
        groupId = getIntent().getStringExtra("groupId");
        groupApi = new ImApi(activity);
        groupApi.getGroup(groupId, new LoadGroupInfoCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map is passed empty, so this call adds no parameters of its own.
        HashMap<String, String> params = new HashMap<>();

        // This runs on every resume, not only once. Returning from the picker screens started
        // below therefore reloads both lists after members were added or removed.
        groupApi.getGroupMembers(groupId, params, new ForbidTalkCallback(this));
    }

    @OnClick({R.id.iv_addMember, R.id.rl_watchWhiteList, R.id.iv_deleteMember, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_addMember:
                //禁言白名单
                Intent intent1 = new Intent(activity, SelectGroupMembersActivity.class);
                intent1.putExtra("groupId", groupId);
                intent1.putExtra("memberList", members);
                // The same picker serves both add and remove. Only this operation extra and the
                // list it gets differ from the iv_deleteMember case.
                intent1.putExtra("operation", "addWhiteList");
                startActivity(intent1);
                break;
            case R.id.rl_watchWhiteList:
                // The member list screen gets no operation extra, only the group id and the
                // whitelist.
                startActivity(
                        new Intent(activity, GroupMembersActivity.class)
                                .putExtra("groupId", groupId)
                                .putExtra("memberList", mutedMembers)
                );
                break;
            case R.id.iv_deleteMember:
                Intent intent2 = new Intent(activity, SelectGroupMembersActivity.class);
                intent2.putExtra("groupId", groupId);
                intent2.putExtra("memberList", mutedMembers);
                intent2.putExtra("operation", "removeWhiteList");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Static, so the activity is passed in explicitly. muteStatus is sent unchanged as
     * mute_status.
     */
    public static void setAllMuteStatus(ForbidTalkActivity forbidTalkActivity, int muteStatus) {
        JSONObject object = new JSONObject();
        try {
            // put with an int is not expected to fail. If it does, the stack trace is printed and
            // the empty object is still sent.
            object.put("mute_status", muteStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ImApi groupApi = forbidTalkActivity.groupApi;
        String groupId = forbidTalkActivity.groupId;
        SetAllMuteCallback callback = new SetAllMuteCallback(forbidTalkActivity);
        // The headers argument is null and the body is the JSON text. For example, muteStatus 1
        // sends {"mute_status":1}.
        Http.postJson(groupApi.context, "https://im.service.example:11449" + "/api/groups/" + groupId + "/gag/set_all_mute",
                object.toString(), null, callback);
    }
}
