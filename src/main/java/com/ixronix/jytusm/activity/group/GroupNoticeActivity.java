package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.view.RoundCornerImageView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.chat.ui.ToastDialog;
import app.group.callback.DeleteGroupNoticeCallback;
import app.group.callback.GroupNoticeLoadCallback;
import app.net.Http;
import app.net.ImApi;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * 群公告: the group's notice with its sender and time. The group owner and admins ("myRole" 1 and
 * 2) publish a notice when there is none and delete the one there is.
 */
public class GroupNoticeActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CREATE = 21;

    public QMUIEmptyView emptyView;
    public RoundCornerImageView iv_head;
    public TextView tv_name;
    public TextView tv_time;
    public TextView tv_notice;
    public TextView tv_operation;

    public ImApi api;
    public String groupId;
    public int myRole;
    public String noticeText = "";
    public long noticeTime;
    public String noticeTimeText;
    public String senderId;

    /**
     * Shows the sender's name and portrait as the IM user cache knows them.
     */
    public static void refreshSenderInfo(GroupNoticeActivity activity) {
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(activity.senderId);
        if (sender != null) {
            activity.tv_name.setText(sender.getName());
            Glide.with(activity).load(sender.getPortraitUri()).into(activity.iv_head);
        } else {
            activity.tv_name.setText(activity.senderId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        emptyView = findViewById(R.id.emptyView);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_notice = findViewById(R.id.tv_notice);
        tv_operation = findViewById(R.id.tv_operation);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_operation.setOnClickListener(this);

        groupId = getIntent().getStringExtra("groupId");
        myRole = getIntent().getIntExtra("myRole", 0);
        tv_operation.setVisibility(myRole == 1 || myRole == 2 ? View.VISIBLE : View.GONE);
        api = new ImApi(activity);
        loadNotice();
    }

    public void loadNotice() {
        Http.get(api.context, ImApi.IM + "groups/" + groupId + "/notice", null, api.headers, new GroupNoticeLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) {
            loadNotice();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_operation) {
            if (tv_operation.getText().toString().equals(getString(R.string.GroupNoticeActivity_delete))) {
                ToastDialog dialog = new ToastDialog(activity, "确定删除群公告吗？", new ToastDialog.ToastDialogCallback() {
                    @Override
                    public void onSubmit() {
                        Http.delete(api.context, ImApi.IM + "groups/" + groupId + "/notice", new DeleteGroupNoticeCallback(GroupNoticeActivity.this));
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onNeutral() {
                    }
                });
                dialog.submitLabel = getString(R.string.GroupNoticeActivity_delete);
                dialog.cancelLabel = getString(R.string.cancel);
                dialog.show();
            } else {
                startActivityForResult(new Intent(activity, CreateGroupNoticeActivity.class)
                        .putExtra("groupId", groupId).putExtra("content", ""), REQUEST_CREATE);
            }
        }
    }
}
