package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.view.RoundCornerImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.wizhe.jytusm.R;

import app.chat.ui.ToastDialog;
import app.group.callback.ConversationTopCallback;
import app.group.callback.FriendInfoClickListener;
import app.group.callback.GroupMembersCallback;
import app.group.callback.GroupNotifyStatusCallback;
import app.group.callback.GroupSettingOptionListener;
import app.group.callback.GroupSettingSilentCallback;
import app.group.callback.GroupSettingSwitchListener;
import app.group.callback.NotificationStatusCallback;
import app.group.callback.QuitGroupCallback;
import app.group.message.ConversationManager;
import app.net.Http;
import app.net.ImApi;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Settings of a group chat: the members, the group's name, notice and the user's alias in it,
 * searching its messages, images and files, management for the owner, mute, pin to top,
 * clearing the chat record and leaving the group.
 */
public class GroupSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * At most this many member heads show; the member list shows all of them.
     */
    public static final int MAX_HEADS = 9;
    public static final int REQUEST_INVITE = 31;

    public LinearLayout ll_memberHeads;
    public ImageView iv_invite;
    public TextView tv_memberNum;
    public TextView tv_groupName;
    public LinearLayout ll_manage;
    public Switch sw_isNoDisturbing;
    public Switch sw_isSessionTop;

    public ImApi groupApi;
    public ConversationManager groupManager;
    public Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
    public String groupId;
    public String groupName;
    public int memberCount;
    /**
     * 7 lets every member invite, 1 only the owner and admins.
     */
    public int inviteMember;
    public int selfQuit;
    public int groupType;
    /**
     * 1 owner, 2 admin, other values an ordinary member.
     */
    public int myRole;
    public ArrayList<HashMap<String, Object>> members = new ArrayList<>();

    /**
     * 设置免打扰状态
     */
    public static void setNotifyEnabled(GroupSettingActivity activity, boolean enabled) {
        Conversation.ConversationNotificationStatus status = enabled
                ? Conversation.ConversationNotificationStatus.NOTIFY
                : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        RongIMClient.getInstance().setConversationNotificationStatus(activity.conversationType, activity.groupId, status,
                new GroupNotifyStatusCallback(activity, status));
    }

    /**
     * 设置置顶状态
     */
    public static void setConversationTop(GroupSettingActivity activity, boolean isTop) {
        RongIM.getInstance().setConversationToTop(activity.conversationType, activity.groupId, isTop, true,
                new GroupSettingSilentCallback(activity));
    }

    /**
     * Draws the heads of the first members, each opening the member's card; the invite button
     * shows when the user may invite.
     */
    public static void showMemberHeads(GroupSettingActivity activity) {
        activity.ll_memberHeads.removeAllViews();
        activity.tv_memberNum.setText(String.valueOf(activity.members.size()));
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < activity.members.size() && i < MAX_HEADS; i++) {
            HashMap<String, Object> member = activity.members.get(i);
            String id = String.valueOf(member.get("id"));
            String name = String.valueOf(member.get("name"));
            String alias = String.valueOf(member.get("alias"));
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(8, 8, 8, 8);
            RoundCornerImageView head = new RoundCornerImageView(activity, null);
            head.setBackgroundResource(R.drawable.bg_head);
            item.addView(head, new LinearLayout.LayoutParams(size, size));
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
            if (user != null) {
                Glide.with(activity).load(user.getPortraitUri()).into(head);
            }
            TextView nameView = new TextView(activity);
            nameView.setText(alias.isEmpty() || "null".equals(alias) ? name : alias);
            nameView.setMaxEms(4);
            nameView.setSingleLine(true);
            item.addView(nameView);
            item.setOnClickListener(new FriendInfoClickListener(activity, id, name, String.valueOf(member.get("mobile"))));
            activity.ll_memberHeads.addView(item);
        }
        activity.iv_invite.setVisibility(activity.inviteMember == 7 || activity.myRole == 1 || activity.myRole == 2
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ll_memberHeads = findViewById(R.id.ll_memberHeads);
        iv_invite = findViewById(R.id.iv_invite);
        tv_memberNum = findViewById(R.id.tv_memberNum);
        tv_groupName = findViewById(R.id.tv_groupName);
        ll_manage = findViewById(R.id.ll_manage);
        sw_isNoDisturbing = findViewById(R.id.sw_isNoDisturbing);
        sw_isSessionTop = findViewById(R.id.sw_isSessionTop);
        for (int id : new int[]{R.id.iv_back, R.id.iv_invite, R.id.ll_allMembers, R.id.ll_groupName, R.id.ll_groupNotice, R.id.ll_alias,
                R.id.ll_search, R.id.ll_image, R.id.ll_file, R.id.ll_manage, R.id.ll_clearChatRecord, R.id.bt_exit}) {
            findViewById(id).setOnClickListener(this);
        }

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupName = intent.getStringExtra("groupName");
        memberCount = intent.getIntExtra("member_count", 0);
        inviteMember = intent.getIntExtra("invite_member", 0);
        selfQuit = intent.getIntExtra("self_quit", 0);
        groupType = intent.getIntExtra("groupType", 0);
        myRole = intent.getIntExtra("myRole", 0);
        // Only the owner manages the group.
        ll_manage.setVisibility(myRole == 1 ? View.VISIBLE : View.GONE);
        tv_memberNum.setText(String.valueOf(memberCount));

        groupApi = new ImApi(activity);
        groupManager = ConversationManager.getInstance();

        /** 免打扰状态 */
        RongIMClient.getInstance().getConversationNotificationStatus(conversationType, groupId, new NotificationStatusCallback(this));
        /** 会话置顶状态 */
        RongIMClient.getInstance().getConversation(conversationType, groupId, new ConversationTopCallback(this));
        sw_isNoDisturbing.setOnCheckedChangeListener(new GroupSettingSwitchListener(this));
        sw_isSessionTop.setOnCheckedChangeListener(new GroupSettingOptionListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name and the members are read again after the edit screens and the invite close.
        Group group = RongUserInfoManager.getInstance().getGroupInfo(groupId);
        if (group != null && !TextUtils.isEmpty(group.getName())) {
            groupName = group.getName();
        }
        tv_groupName.setText(groupName);
        groupApi.getGroupMembers(groupId, new HashMap<String, String>(), new GroupMembersCallback(this));
    }

    /**
     * The user's own alias in this group, empty when none is set.
     */
    public String myAlias() {
        for (HashMap<String, Object> member : members) {
            if (String.valueOf(member.get("id")).equals(appPrefs.getUserId())) {
                String alias = String.valueOf(member.get("alias"));
                return "null".equals(alias) ? "" : alias;
            }
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_invite) {
            ArrayList<String> memberIds = new ArrayList<>();
            for (HashMap<String, Object> member : members) {
                memberIds.add(String.valueOf(member.get("id")));
            }
            startActivityForResult(new Intent(activity, InviteJoinGroup2Activity.class).putExtra("groupId", groupId)
                    .putStringArrayListExtra("memberIds", memberIds), REQUEST_INVITE);
        } else if (id == R.id.ll_allMembers) {
            startActivity(new Intent(activity, GroupMembersActivity.class).putExtra("groupId", groupId).putExtra("memberList", members));
        } else if (id == R.id.ll_groupName) {
            // Only the owner and admins rename the group.
            if (myRole == 1 || myRole == 2) {
                startActivity(new Intent(activity, EditGroupNameActivity.class).putExtra("groupId", groupId)
                        .putExtra("groupName", groupName).putExtra("groupType", groupType));
            }
        } else if (id == R.id.ll_groupNotice) {
            startActivity(new Intent(activity, GroupNoticeActivity.class).putExtra("groupId", groupId).putExtra("myRole", myRole));
        } else if (id == R.id.ll_alias) {
            startActivity(new Intent(activity, EditGroupAliasActivity.class).putExtra("groupId", groupId).putExtra("myAlias", myAlias()));
        } else if (id == R.id.ll_search) {
            startActivity(new Intent(activity, SearchMessageActivity.class).putExtra("groupId", groupId).putExtra("groupName", groupName));
        } else if (id == R.id.ll_image) {
            startActivity(new Intent(activity, GroupImageActivity.class).putExtra("groupId", groupId));
        } else if (id == R.id.ll_file) {
            startActivity(new Intent(activity, GroupFileActivity.class).putExtra("groupId", groupId));
        } else if (id == R.id.ll_manage) {
            startActivity(new Intent(activity, ManageGroupActivity.class).putExtra("groupId", groupId).putExtra("memberList", members));
        } else if (id == R.id.ll_clearChatRecord) {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("提示")
                    .setMessage("确定要删除聊天记录吗？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确定", (dialog, index) -> {
                        dialog.dismiss();
                        groupManager.clearHistory(groupId, conversationType);
                    })
                    .show();
        } else if (id == R.id.bt_exit) {
            // The owner hands the group over or dissolves it instead of leaving.
            if (myRole == 1) {
                showInfoDialog("群主请先转让群主或解散该群", 1500);
                return;
            }
            ToastDialog dialog = new ToastDialog(activity, "退出后将不再接收此群聊消息，确定退出吗？", new ToastDialog.ToastDialogCallback() {
                @Override
                public void onSubmit() {
                    Http.post(groupApi.context, ImApi.IM + "groups/" + groupId + "/quit", "{}", groupApi.headers,
                            new QuitGroupCallback(GroupSettingActivity.this));
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onNeutral() {
                }
            });
            dialog.submitLabel = "退出";
            dialog.cancelLabel = getString(R.string.cancel);
            dialog.show();
        }
    }
}
