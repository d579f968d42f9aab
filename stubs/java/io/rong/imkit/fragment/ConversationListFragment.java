// Stand-in for RongCloud IMKit's ConversationListFragment: lists the signed-in user's
// conversations of the types its URI names (a type set to "true" is folded into its latest
// conversation), pinned ones first, each with its title and latest message; a tap opens the
// conversation. The list follows the store as messages arrive, and the titles follow the user and
// group info the app refreshes.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListFragment extends UriFragment implements RongIMClient.OnReceiveMessageListener {
    private final List<Conversation> items = new ArrayList<>();
    private ArrayAdapter<Conversation> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<Conversation>(inflater.getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Conversation c = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(titleOf(c));
                Message latest = c.getLatestMessage();
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        latest == null ? "" : ConversationFragment.summaryOf(getContext(), latest.getContent()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Conversation c = items.get(position);
            RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(), titleOf(c), (Bundle) null);
        });
        return listView;
    }

    static String titleOf(Conversation c) {
        String title = c.getConversationTitle();
        if (TextUtils.isEmpty(title) && RongContext.getInstance() != null) {
            title = RongContext.getInstance().getConversationTemplate(c.getConversationType().getName()).getTitle(c.getTargetId());
        }
        return TextUtils.isEmpty(title) ? c.getTargetId() : title;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(this);
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().getEventBus().register(this);
        }
        load();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(this);
        if (RongContext.getInstance() != null) {
            RongContext.getInstance().getEventBus().unregister(this);
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfo info) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Group group) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (left == 0) {
            load();
        }
        return false;
    }

    private void load() {
        Uri uri = getUri();
        final List<Conversation.ConversationType> types = new ArrayList<>();
        final Set<Conversation.ConversationType> folded = new HashSet<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String value = uri == null ? null : uri.getQueryParameter(type.getName());
            if (value != null) {
                types.add(type);
                if ("true".equals(value)) {
                    folded.add(type);
                }
            }
        }
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<Conversation> list = new ArrayList<>();
                Set<Conversation.ConversationType> seen = new HashSet<>();
                for (Conversation c : conversations) {
                    if (!folded.contains(c.getConversationType()) || seen.add(c.getConversationType())) {
                        list.add(c);
                    }
                }
                Collections.sort(list, (a, b) -> Boolean.compare(b.isTop(), a.isTop()));
                items.clear();
                items.addAll(list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                items.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 0, 0, types.toArray(new Conversation.ConversationType[0]));
    }
}
