/*
 * Settings screen for a private conversation with one user, given by the userId and userName
 * extras. onCreate shows the portrait and name, then starts three asynchronous requests whose
 * callbacks receive this activity: a friend lookup, the notification status and the conversation
 * itself. setNotifyStatus and setTopStatus send a switch state back to the IM client, and the two
 * switch listeners are also handed this activity. Clicks open search, image and file screens for
 * the user, or ask for confirmation before an HTTP friend delete or a call to
 * ConversationManager.clearHistory.
 */
package com.ixronix.jytusm.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.view.RoundCornerImageView;
import com.wizhe.jytusm.R;

import app.group.message.ConversationManager;
import app.net.Http;
import app.net.ImApi;
import app.friend.callback.BooleanResultCallback;
import app.friend.callback.ConversationNotificationCallback;
import app.friend.callback.ConversationTopCallback;
import app.friend.callback.DeleteCheckCallback;
import app.friend.callback.DeleteFriendCallback;
import app.friend.callback.FriendSettingSwitchListener;
import app.friend.callback.FriendSettingToggleListener;
import app.friend.callback.NotifyStatusCallback;
import app.chat.ui.ToastDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class FriendSettingActivity extends BaseActivity {

  @BindView(R.id.iv_head)
  public RoundCornerImageView iv_head;
  @BindView(R.id.tv_userName)
  public TextView tv_userName;
  @BindView(R.id.sw_isNoDisturbing)
  public Switch sw_isNoDisturbing;
  @BindView(R.id.sw_isSessionTop)
  public Switch sw_isSessionTop;
  @BindView(R.id.ll_delete)
  public LinearLayout ll_delete;

  public String userId;
  public String userName;
  /**
   * Every IM call on this screen passes this type together with userId as the target id.
   */
  public Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
  public ImApi friendManager;
  public ConversationManager conversationManager;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friend_setting);
    ButterKnife.bind(this);

    Intent intent = getIntent();
    userId = intent.getStringExtra("userId");
    userName = intent.getStringExtra("userName");
    friendManager = new ImApi(activity);
    conversationManager = ConversationManager.getInstance();

    // The friend lookup's result goes to DeleteCheckCallback together with this activity.
    friendManager.getFriend(userId, new DeleteCheckCallback(this));

    // 用户头像
    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
    if (userInfo != null) {
      Glide.with(activity).load(userInfo.getPortraitUri()).into(this.iv_head);
    }
    // If the extra was missing, userName is null and setText shows empty text.
    tv_userName.setText(userName);

    /** 免打扰状态 */
    RongIMClient.getInstance().getConversationNotificationStatus(conversationType, userId, new ConversationNotificationCallback(this));

    /** 会话置顶状态 */
    RongIMClient.getInstance().getConversation(conversationType, userId, new ConversationTopCallback(this));

    // setOnCheckedChangeListener does not fire for the current state, only for later changes,
    // including ones made by setChecked from code.
    sw_isNoDisturbing.setOnCheckedChangeListener(new FriendSettingToggleListener(this));
    sw_isSessionTop.setOnCheckedChangeListener(new FriendSettingSwitchListener(this));
  }

  /**
   * 设置免打扰状态
   */
  public static void setNotifyStatus(FriendSettingActivity activity, boolean isNoDisturbing) {
    Conversation.ConversationNotificationStatus status;
    if (isNoDisturbing) {
      status = Conversation.ConversationNotificationStatus.NOTIFY;
    } else {
      status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
    }
    // NotifyStatusCallback receives the chosen status along with the activity.
    RongIMClient.getInstance().setConversationNotificationStatus(activity.conversationType, activity.userId, status, new NotifyStatusCallback(activity, status));
  }

  /**
   * 设置置顶状态
   */
  public static void setTopStatus(FriendSettingActivity activity, boolean isChecked) {
    // isChecked is passed straight through as the pin flag; BooleanResultCallback receives only
    // the activity, not the requested state.
    RongIM.getInstance().setConversationToTop(activity.conversationType, activity.userId, isChecked, true, new BooleanResultCallback(activity));
  }


  @OnClick({R.id.iv_back, R.id.tv_delete, R.id.ll_search, R.id.ll_image, R.id.ll_file, R.id.ll_clearChatRecord})
  public void onViewClicked(View view) {
    // One handler serves all six bound ids, and each id listed in @OnClick has its own case.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_delete:
        // The delete request is sent only from onSubmit; cancel and neutral do nothing.
        ToastDialog toastDialog = new ToastDialog(activity,
                "删除后将从好友列表中移除，确定要删除吗？",
                new ToastDialog.ToastDialogCallback() {
                  @Override
                  public void onSubmit() {
                    // FriendSettingActivity.this is needed because plain this would be the
                    // anonymous dialog callback, not the activity.
                    Http.delete(friendManager.context, "https://im.chat-server.example:11449/api/friends/" + userId, new DeleteFriendCallback(FriendSettingActivity.this));
                  }

                  @Override
                  public void onCancel() {
                  }

                  @Override
                  public void onNeutral() {
                  }
                });
        // Title and labels are set before show so the dialog displays them.
        toastDialog.title = "提示";
        toastDialog.submitLabel = "删除";
        toastDialog.cancelLabel = "取消";
        toastDialog.show();

        break;
      case R.id.ll_search:
        // The search screen reads both userId and userName, so both are forwarded.
        startActivity(new Intent(activity, FriendSearchActivity.class).putExtra("userId", userId).putExtra("userName", userName));
        break;
      case R.id.ll_image:
        // The image and file screens are given only userId.
        startActivity(new Intent(activity, FriendImageActivity.class).putExtra("userId", userId));
        break;
      case R.id.ll_file:
        startActivity(new Intent(activity, FriendFileActivity.class).putExtra("userId", userId));
        break;
      case R.id.ll_clearChatRecord:
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("提示")
                .setMessage("确定要删除聊天记录吗？")
                .addAction("取消", (dialog, index) -> {
                  dialog.dismiss();
                })
                .addAction("确定", (dialog, index) -> {
                  dialog.dismiss();
                  conversationManager.clearHistory(userId, conversationType);
                })
                .show();
        break;
    }
  }
}
