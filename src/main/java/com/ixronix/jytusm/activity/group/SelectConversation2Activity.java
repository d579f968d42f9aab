package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.group.callback.ConversationHistoryCallback;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择会话: the private and group conversations to forward messages to. The ticked ones go back as
 * "conversations"; the list loads page by page from the sent time of the last one shown.
 */
public class SelectConversation2Activity extends BaseActivity implements View.OnClickListener {
    public static final int PAGE_SIZE = 20;

    public ListView lv_conversations;
    public TextView tv_confirm;
    public final List<Conversation> conversations = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    /**
     * The sent time of the last conversation loaded; 0 loads the first page.
     */
    public long lastSentTime = 0;
    public boolean loading;
    public boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_conversation2);
        lv_conversations = findViewById(R.id.lv_conversations);
        tv_confirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        lv_conversations.setAdapter(adapter);
        lv_conversations.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lv_conversations.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page loads once the last row shows.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadConversations();
                }
            }
        });
        loadConversations();
    }

    public void loadConversations() {
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        RongIMClient.getInstance().getConversationListByPage(new ConversationHistoryCallback(this, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                loading = false;
                hasMore = data != null && data.size() >= PAGE_SIZE;
                if (data != null) {
                    for (Conversation conversation : data) {
                        conversations.add(conversation);
                        adapter.add(titleOf(conversation));
                    }
                }
            }

            @Override
            public void onError() {
                loading = false;
                hasMore = false;
            }
        }), lastSentTime, PAGE_SIZE, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /**
     * The conversation's title, else the user's or group's name, else its id.
     */
    public String titleOf(Conversation conversation) {
        String title = conversation.getConversationTitle();
        if (TextUtils.isEmpty(title)) {
            if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
                Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
                title = group == null ? null : group.getName();
            } else {
                UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
                title = user == null ? null : user.getName();
            }
        }
        return TextUtils.isEmpty(title) ? conversation.getTargetId() : title;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            ArrayList<Conversation> selected = new ArrayList<>();
            for (int i = 0; i < conversations.size(); i++) {
                if (lv_conversations.isItemChecked(i)) {
                    selected.add(conversations.get(i));
                }
            }
            if (selected.isEmpty()) {
                showWarningDialog("请选择会话", 1500);
                return;
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("conversations", selected));
            finish();
        }
    }
}
