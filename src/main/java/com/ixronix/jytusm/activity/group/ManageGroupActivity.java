package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.chat.ui.ToastDialog;
import app.group.callback.DissolveGroupCallback;
import app.group.callback.ManageGroupCheckListener;
import app.group.callback.ManageGroupPermissionCallback;
import app.group.callback.ManageGroupRequestCallback;
import app.group.message.ConversationManager;
import app.net.Http;
import app.net.ImApi;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群管理 for the group owner: whether every member may invite, muting, removing members,
 * transferring the group and dissolving it.
 */
public class ManageGroupActivity extends BaseActivity implements View.OnClickListener {
    public Switch sw_allowAllInvite;

    public ImApi groupApi;
    public ConversationManager groupManager;
    public String groupId;
    public Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
    /**
     * 7 lets every member invite, 1 only the owner and admins.
     */
    public int inviteMember;
    public ArrayList<HashMap<String, Object>> members = new ArrayList<>();
    public static final int REQUEST_REMOVE = 1;

    /**
     * Sends the new invite permission; ManageGroupPermissionCallback reports a failure.
     */
    public static void setInviteMember(ManageGroupActivity activity, int inviteMember) {
        activity.inviteMember = inviteMember;
        JSONObject body = new JSONObject();
        try {
            body.put("invite_member", inviteMember);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Http.put(activity.groupApi.context, ImApi.IM + "groups/" + activity.groupId + "/permission", body.toString(),
                new ManageGroupPermissionCallback(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_group);
        sw_allowAllInvite = findViewById(R.id.sw_allowAllInvite);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_forbidTalk).setOnClickListener(this);
        findViewById(R.id.ll_removeMembers).setOnClickListener(this);
        findViewById(R.id.ll_transferGroup).setOnClickListener(this);
        findViewById(R.id.ll_dissolveGroup).setOnClickListener(this);

        groupId = getIntent().getStringExtra("groupId");
        if (getIntent().getSerializableExtra("memberList") != null) {
            members = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("memberList");
        }
        groupApi = new ImApi(activity);
        groupManager = ConversationManager.getInstance();
        groupApi.getGroup(groupId, new ManageGroupRequestCallback(this));
        sw_allowAllInvite.setOnCheckedChangeListener(new ManageGroupCheckListener(this));
    }

    /** The members removed on the picker are no longer offered, e.g. for the transfer. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REMOVE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> removed = data.getStringArrayListExtra("ids");
            Iterator<HashMap<String, Object>> it = members.iterator();
            while (it.hasNext()) {
                if (removed.contains(String.valueOf(it.next().get("id")))) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_forbidTalk) {
            startActivity(new Intent(activity, ForbidTalkActivity.class).putExtra("groupId", groupId));
        } else if (id == R.id.ll_removeMembers) {
            startActivityForResult(new Intent(activity, SelectGroupMembersActivity.class).putExtra("groupId", groupId)
                    .putExtra("memberList", new ArrayList<>(members)).putExtra("operation", "removeGroupMembers"), REQUEST_REMOVE);
        } else if (id == R.id.ll_transferGroup) {
            startActivity(new Intent(activity, TransferGroupActivity.class).putExtra("groupId", groupId)
                    .putExtra("memberList", members));
        } else if (id == R.id.ll_dissolveGroup) {
            ToastDialog dialog = new ToastDialog(activity, "解散后所有成员将被移出本群，确定解散吗？", new ToastDialog.ToastDialogCallback() {
                @Override
                public void onSubmit() {
                    Http.post(groupApi.context, ImApi.IM + "groups/" + groupId + "/dismiss", "{}", groupApi.headers,
                            new DissolveGroupCallback(ManageGroupActivity.this));
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onNeutral() {
                }
            });
            dialog.submitLabel = "解散";
            dialog.cancelLabel = getString(R.string.cancel);
            dialog.show();
        }
    }
}
