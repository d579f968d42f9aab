/*
 * Shows the chat screen for one conversation, reading its target id, type and title from the
 * launching intent's data URI. onCreate sets the title, shows the settings icon only for private
 * and group chats, and installs ForwardConversationFragment in the container. A settings click on
 * a group asks ImApi for group info through GroupInfoCallback; on a private chat it opens
 * FriendSettingActivity. showDeleteDialog and removeGroupMember are static helpers that take the
 * activity as an argument and work on its fields. When backToIndex is set, both the back icon and
 * the system back key open IndexTabActivity instead of simply leaving.
 */
package com.ixronix.jytusm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.activity.friend.FriendSettingActivity;
import com.ixronix.jytusm.activity.group.SelectConversation2Activity;
import com.wizhe.jytusm.R;

import app.apply.ConversationConfirmCallback;
import app.apply.GroupInfoCallback;
import app.apply.GroupMemberInfoCallback;
import app.chat.ui.ToastDialog;
import app.net.Http;
import app.net.ImApi;
import app.util4.CommonUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Locale;

public class ConversationActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_work)
    public ImageView iv_work;
    @BindView(io.rong.imkit.R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_setting)
    public ImageView iv_setting;

    /**
     * Replaced in onCreate by the URI's "targetId" and "title" query parameters, so these empty
     * defaults do not last.
     */
    public String targetId = "";
    public String title = "";
    /**
     * displayTitle is the possibly shortened text shown in the bar, while checkedTitle keeps the
     * full group name without any "work:" prefix.
     */
    public String displayTitle;
    public String checkedTitle;
    public ImApi groupApi;
    public int memberCount;
    public int inviteMember;
    public int quitForbid;
    public int groupType;
    public int myRole;

    public Conversation.ConversationType conversationType;
    public boolean backToIndex;
    /**
     * Built lazily by showDeleteDialog and then reused for later calls.
     */
    public ToastDialog deleteDialog;
    public ForwardConversationFragment conversationFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);

        targetId = getIntent().getData().getQueryParameter("targetId");
        // The last path segment names the conversation type, e.g. "group" becomes GROUP; Locale.US
        // keeps the upper-casing independent of the device locale, and valueOf throws
        // IllegalArgumentException for a segment that matches no enum constant.
        conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        title = getIntent().getData().getQueryParameter("title");
        backToIndex = getIntent().getBooleanExtra("isBackIndex", false);
        groupApi = new ImApi(activity);
        if (conversationType== Conversation.ConversationType.GROUP) {
            // "work:" is five characters long, hence substring(5): "work:Sales" shows the work
            // icon and the title "Sales".
            if (title.startsWith("work:")) {
                iv_work.setVisibility(View.VISIBLE);
                displayTitle = title.substring(5);
            } else {
                displayTitle = title;
            }
            checkedTitle = displayTitle;
            //截断过长的名称
            if (CommonUtils.isNotEmpty(checkedTitle) && checkedTitle.length() > 10) {
                displayTitle = checkedTitle.substring(0, 9) + "...";
            }
            tv_title.setText(displayTitle);
        } else {
            tv_title.setText(title);
        }

        // Only private and group chats have a settings screen to open, so every other type hides
        // the icon.
        if (conversationType == Conversation.ConversationType.PRIVATE || conversationType == Conversation.ConversationType.GROUP) {
            iv_setting.setVisibility(View.VISIBLE);
        } else {
            iv_setting.setVisibility(View.GONE);
        }
        conversationFragment = new ForwardConversationFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace swaps out any fragment already in the container, and commit runs the change
        // asynchronously rather than at once.
        fragmentTransaction.replace(R.id.fl_ConversationContainer,conversationFragment);
        fragmentTransaction.commit();
    }

    @OnClick({R.id.iv_back, R.id.iv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (backToIndex) {
                    // This activity is not finished here; the index screen is simply started on
                    // top of it.
                    startActivity(new Intent(activity, IndexTabActivity.class));
                } else {
                    finish();
                }
                break;
            case R.id.iv_setting:
                if (conversationType == Conversation.ConversationType.GROUP) {
                    // Group settings wait for the group info fetched by ImApi, and the callback
                    // gets this activity so it can read its fields.
                    groupApi.getGroup(targetId, new GroupInfoCallback(this));
                } else if (conversationType == Conversation.ConversationType.PRIVATE) {
                    Intent intent = new Intent(activity, FriendSettingActivity.class);
                    intent.putExtra("userId", targetId);
                    // The raw title is passed, since private titles never get the "work:"
                    // handling.
                    intent.putExtra("userName", title);
                    startActivity(intent);
                }
        }
    }


    /**
     * The dialog is built only on the first call, so later calls show it again with the first
     * call's content and ignore the new one; its buttons read "delete conversation" and "cancel",
     * and a confirm is handled by ConversationConfirmCallback.
     */
    public static void showDeleteDialog(ConversationActivity instance, String content) {
        if (instance.deleteDialog == null) {
            ToastDialog dialog = new ToastDialog(instance.activity, content, new ConversationConfirmCallback(instance));
            dialog.title = "提示";
            dialog.submitLabel = "删除会话";
            dialog.cancelLabel = "取消";
            instance.deleteDialog = dialog;
        }
        instance.deleteDialog.show();
    }

    public static void removeGroupMember(ConversationActivity instance) {
        // The URL combines the group id with the id of the user logged in to RongIM, and the two
        // null arguments are passed to Http.request as they are.
        Http.request(instance.groupApi.context, "https://im.service.example:11449/api/groups/" + instance.targetId + "/members/" + RongIM.getInstance().getCurrentUserId(), null, null, new GroupMemberInfoCallback(instance));
    }

    @Override
    public void onBackPressed() {
        if (backToIndex) {
            startActivity(new Intent(activity, IndexTabActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the messages checked for forwarding to SelectConversation2Activity under the
     * "messages" extra; the cast requires getCheckedMessages to return an ArrayList, or it throws
     * ClassCastException.
     */
    public static class ForwardConversationFragment extends ConversationFragment{
        @Override
        public Intent getSelectIntentForForward() {
            Intent intent = new Intent(getActivity(), SelectConversation2Activity.class);
            intent.putParcelableArrayListExtra("messages", (ArrayList<? extends Parcelable>) getCheckedMessages());
            return intent;
        }
        @Override
        public boolean showMoreClickItem(){
            // Always true, in every conversation this fragment shows.
            return true;
        }
    }
}
