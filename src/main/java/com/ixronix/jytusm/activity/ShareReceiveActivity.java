/*
 * Receives a file shared from another app and sends it to private or group conversations the user
 * picks. handleSendIntent turns the incoming URI into a local path in filePath, rejecting files
 * under this app's data directory, or copying content it cannot map to a path into a cache file.
 * At the same time getConversationList fills the adapter page by page. Row taps toggle entries in
 * selectedConversations, and the OK button starts one FileSendThread per selected conversation and
 * then closes. filePath, selectedConversations and adapter.items are the state the callbacks
 * share.
 */
package com.ixronix.jytusm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.jytusm.application.WZApplication;

import app.apply.HistoryResultCallback;

import analytics.agent.AppUtils2;

import io.rong.callkit.R;
import io.rong.common.RLog;
import io.rong.imkit.RongBaseNoActionbarActivity;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.RongSwipeRefreshLayout;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件转发界面
 *
 */
public class ShareReceiveActivity extends RongBaseNoActionbarActivity implements View.OnClickListener, RongSwipeRefreshLayout.OnLoadListener{

    /**
     * Only private and group conversations are requested, so other conversation types never appear
     * in the list.
     */
    public static final Conversation.ConversationType[] conversationTypes = {
        Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};

    public TextView sendButton;
    public RongSwipeRefreshLayout refreshLayout;
    public String filePath;
    public ConversationAdapter adapter;
    /**
     * Holds each conversation at most once, because the click listener removes before it re-adds.
     * getView reads it to restore the check mark on recycled rows.
     */
    public ArrayList<Conversation> selectedConversations = new ArrayList<>();
    /**
     * Passed as the time bound only when loading more, while the first page always uses 0.
     */
    public long startTime = 0;
    /**
     * Number of conversations asked for per request, and also the upper bound the result handler
     * compares page sizes against.
     */
    public int pageSize = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.wizhe.jytusm.R.layout.activity_share_receive);

        sendButton = (TextView) findViewById(R.id.rc_btn_ok);
        TextView cancelButton = (TextView) findViewById(R.id.rc_btn_cancel);

        refreshLayout = (RongSwipeRefreshLayout) findViewById(R.id.rc_refresh);
        ListView listView = (ListView) findViewById(R.id.rc_list);

        // Stays disabled until the first row is selected, and the click listener re-evaluates it
        // on every tap.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Only pull-up loading is enabled, which calls onLoad to fetch the next page.
        // Pull-to-refresh is off.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setCanLoading(true);
        refreshLayout.setOnLoadListener(this);

        adapter = new ConversationAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConversationClickListener());

        Intent intent = getIntent();
        // The first page of conversations loads alongside resolving the shared file, so the list
        // is shown even if the file cannot be resolved.
        if (intent != null) {
            getConversationList(false);
            handleSendIntent(intent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleSendIntent(intent);
    }

    /**
     * Acts only on ACTION_SEND intents that carry a MIME type, and otherwise leaves filePath
     * unchanged. The URI comes from the intent data, or else from EXTRA_STREAM.
     */
    public final void handleSendIntent(Intent intent) {
        String action = intent.getAction();

        String type = intent.getType();
        if (type != null && Intent.ACTION_SEND.equals(action)) {
            String path = null;
            Uri uri = intent.getData();
            if (uri == null) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }
            Context context = WZApplication.context;
            if(uri != null){
                String scheme = uri.getScheme();
                // "file" and every scheme other than "content" are treated as a filesystem path. A
                // path under the app's data directory leaves path null.
                switch (scheme) {
                    case "file":
                    default:
                        File file = new File(uri.getPath());
                        if (!isInsideAppData(context, file)) {
                            path = file.getAbsolutePath();
                        }
                        break;
                    // For content URIs the provider is queried for a real file path (DATA) and a
                    // display name, and only the first row is used.
                    case "content":
                        Cursor cursor;
                        String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
                        cursor = context.getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int column_index;
                                // getColumnIndex returns -1 when the provider does not offer DATA,
                                // and in that case the content is copied instead of using a path.
                                if ((column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)) > -1) {
                                    String dataPath = cursor.getString(column_index);
                                    if (dataPath != null && !isInsideAppData(context, new File(dataPath))) {
                                        path = dataPath;
                                    }
                                } else {
                                    String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                                    if (fileName != null) {
                                        // Keeps only the last path segment of the provider's name,
                                        // so a display name of "a/b.pdf" becomes "b.pdf" before it
                                        // names the cache file.
                                        fileName = new File(fileName).getName();
                                    }
                                    if (uri.getAuthority() != null) {
                                        InputStream is = null;
                                        try {
                                            is = context.getContentResolver().openInputStream(uri);
                                            // The stream is copied into the app cache, and the
                                            // resulting cache file's path becomes the path to
                                            // send.
                                            File cacheFile = AppUtils2.copyToCacheFile(context, is, fileName);
                                            path = cacheFile.getPath();
                                        } catch (Exception ignored) {
                                        } finally {
                                            try {
                                                if (is != null) {
                                                    is.close();
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                }
                            }
                            // Closed whether or not a row was found.
                            cursor.close();
                        }
                        break;
                }
            }
            // Assigned even when null, so a share that cannot be resolved clears any earlier path
            // rather than keeping it.
            filePath = path;
        }
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links, so a path like
     * "/d/app/../app/f" still counts as inside "/d/app". Appending the separator stops "/d/app2/f"
     * from matching "/d/app". When the paths cannot be resolved it returns true, which makes the
     * caller reject the file.
     */
    private static boolean isInsideAppData(Context context, File file) {
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Requests one page of conversations asynchronously. With isLoadMore the new page is appended
     * to the current items; otherwise it replaces them.
     */
    public final void getConversationList(final boolean isLoadMore) {

        IHistoryDataResultCallback callback = new IHistoryDataResultCallback() {
            @Override
            public void onResult(Object data) {
                List<Conversation> uiConversations = (List<Conversation>) data;

                // A null or empty page leaves the shown list as it is and skips notifying the
                // adapter.
                if (uiConversations !=null && uiConversations.size() > 0) {
                    if (isLoadMore && adapter.items != null) {
                        List<Conversation> merged = new ArrayList<>(adapter.items);
                        merged.addAll(uiConversations);
                        adapter.items = merged;
                    } else {
                        adapter.items = uiConversations;
                    }
                    adapter.notifyDataSetChanged();
                }
                // Every branch ends the loading indicator. Only an empty page also turns off
                // further loading, while pages of 1 to 100 and larger pages are treated the same.
                if (uiConversations == null){
                    refreshLayout.setLoadMoreFinish(false);
                }
                else if (uiConversations.size() > 0 && uiConversations.size() <= pageSize){
                    refreshLayout.setLoadMoreFinish(false);
                }
                else if (uiConversations.size() == 0){
                    refreshLayout.setLoadMoreFinish(false);
                    refreshLayout.setCanLoading(false);
                }
                else {
                    refreshLayout.setLoadMoreFinish(false);
                }
            }

            @Override
            public void onError() {
                // A failed request ends the loading indicator but keeps loading enabled, so the
                // user can pull again.
                refreshLayout.setLoadMoreFinish(false);
            }
        };

        // 0 requests the first page, and startTime is used as the time bound for later pages.
        long time = isLoadMore ? startTime : 0;
        //获取会话列表，此方法为异步方法，返回时直接更新UI即可
        RongIMClient.getInstance().getConversationListByPage(new HistoryResultCallback(this, callback),
            time, pageSize, conversationTypes);
    }

    @Override
    public void onLoad() {
        getConversationList(true);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.rc_btn_ok){
            // Needs at least one selected conversation and a non-empty resolved path. Otherwise
            // the tap is ignored and the screen stays open.
            if (selectedConversations.size() < 1) return;
            if (TextUtils.isEmpty(filePath)) return;

            for (int i = 0; i < selectedConversations.size(); i++) {
                Conversation.ConversationType conversationType = selectedConversations.get(i).getConversationType();
                String targetId = selectedConversations.get(i).getTargetId();
                // Each conversation is sent on its own thread. The activity finishes right away
                // without waiting, and results appear only as toasts.
                new FileSendThread(conversationType, targetId, filePath).start();
            }
            finish();
        }else if (vId == R.id.rc_btn_cancel){
            finish();
        }
    }

    /**
     * 适配器
     *
     */
    public class ConversationAdapter extends BaseAdapter {

        /**
         * Null until the first non-empty page arrives, and getCount treats null as zero rows.
         */
        public List<Conversation> items;
        public Activity context;

        public ConversationAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is always 0, because the click listener reads the conversation from the check
            // box tag rather than from the id.
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row inflates the layout once and caches its child views in a holder stored as
            // the view's tag. Recycled rows reuse that holder.
            if (convertView == null) {
                ConversationViewHolder holder = new ConversationViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.rc_listitem_forward_select_member, null);
                holder.checkBox = (ImageView) convertView.findViewById(com.wizhe.jytusm.R.id.rc_checkbox);
                holder.portraitView = (AsyncImageView) convertView.findViewById(com.wizhe.jytusm.R.id.rc_user_portrait);
                holder.nameView = (TextView) convertView.findViewById(com.wizhe.jytusm.R.id.rc_user_name);
                convertView.setTag(holder);
            }

            ConversationViewHolder holder = (ConversationViewHolder) convertView.getTag();
            // The row's conversation is stored on the check box so that ConversationClickListener
            // can read it back from the tapped row.
            holder.checkBox.setTag(items.get(position));
            // The check box is not clickable, so taps fall through to the list's item click
            // listener, which does the toggling.
            holder.checkBox.setClickable(false);
            holder.checkBox.setImageResource(R.drawable.rc_select_conversation_checkbox);
            holder.checkBox.setEnabled(true);
            Conversation conversation = items.get(position);

            // Rows are recycled, so the selected state must be set again from
            // selectedConversations each time.
            holder.checkBox.setSelected(selectedConversations.contains(conversation));
            String conversationTitle = conversation.getConversationTitle();
            String portraitUrl = conversation.getPortraitUrl();

            // If the conversation has no title or portrait, the conversation template for its type
            // supplies one by target id. A null portrait URI becomes an empty string.
            if (TextUtils.isEmpty(conversationTitle)) {
                conversationTitle = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName()).getTitle(conversation.getTargetId());
            }

            if (TextUtils.isEmpty(portraitUrl)) {
                Uri uri = RongContext.getInstance().getConversationTemplate(conversation.getConversationType().getName()).getPortraitUri(conversation.getTargetId());
                portraitUrl = uri!=null?uri.toString():"";
            }

            if (!TextUtils.isEmpty(portraitUrl)) {
                holder.portraitView.setAvatar(Uri.parse(portraitUrl));
            }

            if (!TextUtils.isEmpty(conversationTitle)) {
                holder.nameView.setText(conversationTitle);
            }

            return convertView;
        }

    }

    public class ConversationClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped row's check box carries the conversation in its tag.
            view = view.findViewById(com.wizhe.jytusm.R.id.rc_checkbox);
            Conversation conversation = (Conversation) view.getTag();

            // Removing first and adding back only when now selected means a tap toggles membership
            // without creating duplicates. A first tap adds the conversation, and a second tap
            // removes it.
            selectedConversations.remove(conversation);
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                selectedConversations.add(conversation);
            }

            // Only the selection count decides the button state here, since filePath is checked
            // when OK is pressed.
            if (selectedConversations.size() > 0) {
                sendButton.setEnabled(true);
            } else {
                sendButton.setEnabled(false);
            }
        }
    }

    public static class FileSendThread extends Thread {

        public Conversation.ConversationType conversationType;
        public String targetId;
        public String filePath;

        public FileSendThread(Conversation.ConversationType conversationType, String targetId, String filePath) {
            this.conversationType = conversationType;
            this.targetId = targetId;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            FileMessage fileMessage;

            fileMessage = FileMessage.obtain(Uri.parse("file://" + filePath));
            if (fileMessage != null) {
                Message message = Message.obtain(targetId, conversationType, fileMessage);
                RongIM.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {

                    @Override
                    public void onProgress(io.rong.imlib.model.Message message, int i) {
                    }

                    @Override
                    public void onCanceled(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onAttached(io.rong.imlib.model.Message message) {
                    }

                    @Override
                    public void onSuccess(io.rong.imlib.model.Message message) {
                        // Uses the application context because the activity has usually finished
                        // by the time the send completes.
                        Toast.makeText(WZApplication.context, "已发送", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(WZApplication.context, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
                try {
                    // Pauses 400 ms after queuing the send. If interrupted, the thread logs it and
                    // restores its interrupt status.
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    RLog.e("FileInputProvider", "sendMediaMessage e:" + e.toString());
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Caches the three child views of a row so getView does not look them up again.
     */
    public class ConversationViewHolder {
        public ImageView checkBox;
        public AsyncImageView portraitView;
        public TextView nameView;
    }
}
