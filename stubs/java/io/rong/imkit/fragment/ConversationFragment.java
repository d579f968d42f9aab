// Stand-in for RongCloud IMKit's ConversationFragment: the chat view of the conversation its
// activity's rong:// URI names. It shows the stored messages (the app's own types through the
// message providers it registered), sends typed text, offers the input panel's plug-ins of the
// extension modules the app registered, and when showMoreClickItem() allows it a long press starts
// multi-select, whose checked messages are forwarded to the conversations that
// getSelectIntentForForward()'s screen returns as "conversations".
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.R;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utils.ForwardManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ConversationFragment extends Fragment implements RongIMClient.OnReceiveMessageListener {
    private static final int REQUEST_FORWARD = 0x52;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<UIMessage> messages = new ArrayList<>();
    private final List<IPluginModule> plugins = new ArrayList<>();
    private boolean selectMode;
    private MessageAdapter adapter;
    private ListView listView;
    private EditText input;
    private Button forwardButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        if (data != null && data.getLastPathSegment() != null) {
            targetId = data.getQueryParameter("targetId");
            conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        listView = new ListView(context);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            if (!showMoreClickItem()) {
                return false;
            }
            selectMode = true;
            messages.get(position).setChecked(true);
            forwardButton.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return true;
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UIMessage item = messages.get(position);
            if (selectMode) {
                item.setChecked(!item.isChecked());
                adapter.notifyDataSetChanged();
                return;
            }
            MessageContent content = item.getMessage().getContent();
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
            if (provider != null) {
                provider.onItemClick(view, position, content, item);
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        forwardButton = new Button(context);
        forwardButton.setText(R.string.rc_kit_forward);
        forwardButton.setVisibility(View.GONE);
        forwardButton.setOnClickListener(v -> {
            Intent intent = getSelectIntentForForward();
            if (intent != null && !getCheckedMessages().isEmpty()) {
                startActivityForResult(intent, REQUEST_FORWARD);
            }
        });
        root.addView(forwardButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout inputBar = new LinearLayout(context);
        input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText(R.string.rc_kit_send);
        send.setOnClickListener(v -> sendText());
        inputBar.addView(send);
        plugins.clear();
        for (DefaultExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (IPluginModule plugin : conversationType == null ? new ArrayList<IPluginModule>() : module.getPluginModules(conversationType)) {
                plugins.add(plugin);
                Button button = new Button(context);
                button.setText(plugin.obtainTitle(context));
                button.setOnClickListener(v -> plugin.onClick(this));
                inputBar.addView(button);
            }
        }
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIMClient.getInstance().addOnReceiveMessageListener(this);
        load();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().removeOnReceiveMessageListener(this);
        super.onPause();
    }

    @Override
    public boolean onReceived(Message message, int left) {
        if (message.getConversationType() == conversationType && TextUtils.equals(message.getTargetId(), targetId)) {
            load();
        }
        return false;
    }

    /** The intent of the screen that picks forward targets; none by default. */
    public Intent getSelectIntentForForward() {
        return null;
    }

    /** Whether a long press offers multi-select for forwarding; off by default. */
    public boolean showMoreClickItem() {
        return false;
    }

    public List<Message> getCheckedMessages() {
        ArrayList<Message> checked = new ArrayList<>();
        for (UIMessage item : messages) {
            if (item.isChecked()) {
                checked.add(item.getMessage());
            }
        }
        return checked;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IPluginModule plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode != REQUEST_FORWARD || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<Conversation> targets = data.getParcelableArrayListExtra("conversations");
        List<Message> checked = getCheckedMessages();
        List<Integer> ids = new ArrayList<>();
        for (Message m : checked) {
            ids.add(m.getMessageId());
        }
        ForwardManager.getInstance().forwardMessages(0, targets, ids, checked);
        selectMode = false;
        for (UIMessage item : messages) {
            item.setChecked(false);
        }
        forwardButton.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || conversationType == null) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                input.setText("");
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void load() {
        if (conversationType == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, null, -1, -1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> newestFirst) {
                Set<Integer> checked = new HashSet<>();
                for (Message m : getCheckedMessages()) {
                    checked.add(m.getMessageId());
                }
                messages.clear();
                for (int i = newestFirst.size() - 1; i >= 0; i--) {
                    UIMessage item = new UIMessage(newestFirst.get(i));
                    item.setChecked(checked.contains(item.getMessage().getMessageId()));
                    messages.add(item);
                }
                adapter.notifyDataSetChanged();
                long indexTime = getActivity() == null ? 0 : getActivity().getIntent().getLongExtra("indexMessageTime", 0);
                int position = messages.size() - 1;
                for (int i = 0; i < messages.size() && indexTime > 0; i++) {
                    if (messages.get(i).getMessage().getSentTime() == indexTime) {
                        position = i;
                    }
                }
                listView.setSelection(Math.max(position, 0));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                messages.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** A body as one line: its provider's summary, a text's content, "[文件] name", "[图片]". */
    static CharSequence summaryOf(Context context, MessageContent content) {
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        if (provider != null) {
            CharSequence summary = provider.getContentSummary(context, content);
            return summary == null ? "" : summary;
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof FileMessage) {
            return context.getString(R.string.rc_kit_file_summary, ((FileMessage) content).getName());
        }
        if (content instanceof ImageMessage) {
            return context.getString(R.string.rc_kit_image_summary);
        }
        return "";
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessage().getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UIMessage item = messages.get(position);
            MessageContent content = item.getMessage().getContent();
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
            View row;
            if (provider != null) {
                row = provider.newView(parent.getContext(), parent);
                provider.bindView(row, position, content, item);
            } else {
                TextView text = convertView instanceof DefaultRow ? (TextView) convertView : new DefaultRow(parent.getContext());
                UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(item.getMessage().getSenderUserId());
                String name = sender == null ? item.getMessage().getSenderUserId() : sender.getName();
                text.setText(name + ": " + summaryOf(parent.getContext(), content));
                row = text;
            }
            // Checked rows are tinted while multi-select is on.
            row.setBackgroundColor(selectMode && item.isChecked() ? Color.parseColor("#3300A0E9") : Color.TRANSPARENT);
            return row;
        }
    }

    /** A row this fragment draws itself, so that only these are reused. */
    private static class DefaultRow extends TextView {
        DefaultRow(Context context) {
            super(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad / 2, pad, pad / 2);
        }
    }
}
