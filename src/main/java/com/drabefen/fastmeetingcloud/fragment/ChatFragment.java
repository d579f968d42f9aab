/*
 * Drives the chat screen as the view side of a presenter contract: it renders the message list,
 * reports typing, sending, scrolling and visibility to the presenter, and applies the input state
 * and messages the presenter pushes back. The presenter must be set through setPresenter before
 * onCreateView, because creation calls presenter.start() and then builds the emoji keyboard, the
 * list adapter over presenter.getChatMsgs() and the scroll handler, in that order. New messages
 * come in through showMsgToList, are appended to the adapter, and trigger a scroll to the bottom
 * only when the presenter says so or the user was already at the end. Scrolling is deferred
 * through MsgHandler, which holds the fragment weakly.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.ChatMsgAdapter;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.contract.IChatFragmentContract;
import com.drabefen.fastmeetingcloud.dialog.SelectUserDialog;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionEditText;
import com.drabefen.fastmeetingcloud.view.emoji.EmotionKeyboard;
import com.drabefen.fastmeetingcloud.view.emoji.SpanStringUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChatFragment extends BaseFragment implements View.OnClickListener, CustomAdapter.LayoutView, IChatFragmentContract.IChatView {

    public static final String TAG = "ChatFragment";

    @BindView(R.id.back_imageview)
    public ImageView backImageView;

    @BindView(R.id.msg_edittext)
    public EmotionEditText msgEditText;

    @BindView(R.id.send_msg_imagebutton)
    public ImageView sendMsgImageButton;

    @BindView(R.id.msg_listview)
    public ListView msgListView;

    @BindView(R.id.title_textview)
    public TextView titleTextView;

    @BindView(R.id.nav_toolbar)
    public Toolbar chatToolBar;

    @BindView(R.id.emoji_layout)
    public ViewGroup emojiLayout;

    @BindView(R.id.chat_emoji_switcher)
    public ImageButton emojiSwitcher;

    public MsgHandler handler;

    public ChatMsgAdapter chatMsgAdapter;

    public IChatFragmentContract.IChatPresenter presenter;

    public EmotionKeyboard emotionKeyboard;

    /**
     * emotionKeyboard is built only in initViews, and onCreateView runs presenter.start() before
     * that, so a call that arrives earlier finds it null and is skipped.
     */
    public void dismissEmotionKeyboard() {
        if (null != emotionKeyboard) {
            emotionKeyboard.interceptBackPress();
        }
    }

    @Override
    public String getInputText() {
        return msgEditText.getText().toString();
    }

    @Override
    public WeakReference<Activity> getWeakReferenceActivity() {
        // A new reference is made on each call; if the fragment is detached, getActivity() is null
        // and the reference holds null.
        return new WeakReference<Activity>(getActivity());
    }

    @Override
    public void hideSoftInput() {
        // Uses the list view's window token to close the system keyboard, then collapses the emoji
        // panel as well, so both inputs are closed together.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(msgListView.getWindowToken(), 0);
        }
        emotionKeyboard.interceptBackPress();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        sendMsgImageButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        msgEditText.addTextChangedListener(new MsgTextWatcher());
        msgListView.setOnScrollListener(new MsgListViewScrollListener());
        // Both keyboards close only on ACTION_UP; returning false leaves the event to the list, so
        // scrolling and item touches still work.
        msgListView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                InputUtils.hideSoftInput(getContext(), view);
                emotionKeyboard.interceptBackPress();
            }
            return false;
        });
    }

    @Override
    public void initValues() {
        // Builds the adapter first, then the handler that setMsgListToBottom posts to; any scroll
        // request made before this line finds handler still null.
        configMsgListView();
        handler = new MsgHandler(this);
        // At start only phones resize the toolbar, while onConfigurationChanged resizes it on
        // every device.
        if (ScreenUtils.isPhone()) {
            setToolBarHeight();
        }
    }

    @Override
    public void initViews(View fragmentView) {
        titleTextView.setText(R.string.hst_top_title_chat);
        emotionKeyboard = EmotionKeyboard.with(getActivity())
                .setEmotionView(emojiLayout)
                .bindToContent(msgListView)
                .bindToEditText(msgEditText)
                .bindToEmotionButton(emojiSwitcher)
                .build();
    }

    @Override
    public boolean isActive() {
        return isVisible();
    }

    @Override
    public View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_chat, null);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.send_msg_imagebutton) {
            // A user id of 0 is treated as the public target: the toast shows only when public
            // chat is forbidden and the selected target is 0, so a private send with a non-zero id
            // goes through.
            if (!RolePermissionUtil.getInstance().chat_pubChatAllow() && presenter.getUserId() == 0L) {
                ToastUtils.shortToast(R.string.permission_pub_chat_not_allow);
                return;
            }
            presenter.onSendMsg(presenter.getUserId(), msgEditText.getText().toString());
        } else if (viewId == R.id.back_imageview) {
            presenter.onBack();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toolbar height is reapplied on each rotation, because portrait and landscape use
        // different dimensions.
        setToolBarHeight();
        emotionKeyboard.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "chatFragment onCreateView called");
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // The super call supplies the layout whose views the later steps use; presenter.start()
        // runs before the keyboard, adapter and handler exist.
        presenter.start();
        initViews(fragmentView);
        initValues();
        initListeners();
        Logger.info(TAG, "return the view");
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fires only when the fragment is shown again, not when it is hidden.
            presenter.onChatViewVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 重新将文字转换为带有表情叠加的文本
     */
    @Override
    public void reParseEmojiText() {
        Editable editable = msgEditText.getText();
        // The cursor is put at the end using the plain text's length, so typing resumes after the
        // re-parsed emoji.
        if (editable == null) return;
        String text = editable.toString();
        msgEditText.setText(SpanStringUtils.parseEmotionString(getContext(), text));
        msgEditText.setSelection(text.length());
    }

    @Override
    public void setInputText(String text) {
        // setText also fires MsgTextWatcher, so the presenter is told of the restored text; the
        // cursor then moves to its end.
        msgEditText.setText(text);
        msgEditText.setSelection(text.length());
    }

    @Override
    public void setInputTextViewState(boolean pubChatAllow, boolean priChatAllow) {
        // For example, both false clears, disables and locks the input; public false with private
        // true keeps it enabled with the public-forbidden hint; public true with private false
        // shows the private hint; both true leaves an empty hint.
        if (!pubChatAllow && !priChatAllow) {
            // Clearing the text here also reaches presenter.onInputMsg through the text watcher.
            msgEditText.setText("");
            msgEditText.setHint(R.string.hst_chat_all_forbid);
            msgEditText.setEnabled(false);
            dismissEmotionKeyboard();
            emojiSwitcher.setEnabled(false);
        } else {
            msgEditText.setHint("");
            msgEditText.setEnabled(true);
            emojiSwitcher.setEnabled(true);
            if (!pubChatAllow) {
                msgEditText.setHint(R.string.permission_pub_chat_not_allow_hint);
            } else if (!priChatAllow) {
                msgEditText.setHint(R.string.permission_priv_chat_not_allow_hint);
            }
        }
    }

    @Override
    public void setMsgListToBottom() {
        // 先从Handler中移除再发送，避免重复的Msg堆积。
        handler.removeMessages(MsgHandler.SCROLL_MSG_LIST_BOTTOM);
        // The scroll runs on a later pass of the handler's message queue, not inline, so it comes
        // after the current work such as notifyDataSetChanged.
        handler.sendEmptyMessage(MsgHandler.SCROLL_MSG_LIST_BOTTOM);
    }

    @Override
    public void setSendMsgButtonState(boolean isEnable) {
        sendMsgImageButton.setEnabled(isEnable);
    }

    @Override
    public View setView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and given a holder only the first time; a recycled row carries its
        // holder in its tag, so the view lookups are not repeated.
        if (null == view) {
            view = loadMsgListItemView(position);
            holder = new ViewHolder(view);
            view.setTag(holder);
            view.setEnabled(false);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DetailMsg msg = chatMsgAdapter.getItem(position);
        holder.msgTitle.setText(msg.msgTitle);
        // Emoji codes in the message are turned into image spans each time a row is bound.
        holder.msgContent.setText(SpanStringUtils.parseEmotionString(getContext(), msg.msgContent));
        return view;
    }

    @Override
    public void showMsgToList(boolean isReady, DetailMsg msg, List<DetailMsg> msgList) {
        refreshMsgListView(isReady, msg, msgList);
    }

    @Override
    public void showNetworkDisableToast() {
        ToastUtils.shortToast(R.string.hst_nonet_title);
    }

    @Override
    public void showTotalUserDialog() {
        // The dialog gets the presenter so the user picked there goes straight back to it.
        new SelectUserDialog(getActivity(), true, this.presenter).show();
    }

    @Override
    public void setPresenter(IChatFragmentContract.IChatPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 配置消息列表所需要的Adapter等信息，用于显示所有私聊与公聊信息
     */
    private void configMsgListView() {
        chatMsgAdapter = new ChatMsgAdapter(this.presenter.getChatMsgs());
        chatMsgAdapter.setLayoutView(this);
        msgListView.setAdapter(chatMsgAdapter);
        // Starts the list at its last message, so the newest chat is in view when the screen
        // opens.
        msgListView.setSelection(msgListView.getCount() - 1);
    }

    private boolean isReachedListEnd() {
        // For example, with 20 items and rows up to 19 on screen this is true; after the user
        // scrolls up so that only up to 14 shows, it is false.
        boolean isReachEnd = msgListView.getLastVisiblePosition() == (msgListView.getCount() - 1);
        Logger.info(TAG, "msgListView.getLastVisiblePosition = " + msgListView.getLastVisiblePosition());
        Logger.info(TAG, "msgListView.getCount = " + msgListView.getCount());
        return isReachEnd;
    }

    private View loadMsgListItemView(int position) {
        int viewType = chatMsgAdapter.getItemViewType(position);
        if (viewType == 0) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.chatting_item_msg_text_left, null);
        } else {
            return LayoutInflater.from(getActivity()).inflate(R.layout.chatting_item_msg_text_right, null);
        }
    }

    private void refreshMsgListView(boolean isReady, DetailMsg msg, List<DetailMsg> msgList) {
        // Measured before the new rows are added, so it reflects where the user was reading.
        boolean isReachListEnd = isReachedListEnd();
        // A null list means one message is appended; otherwise the whole list is appended and msg
        // is not used.
        if (null == msgList) {
            chatMsgAdapter.addData(msg);
        } else {
            chatMsgAdapter.addDatas(msgList);
        }
        chatMsgAdapter.notifyDataSetChanged();
        setListPosition(isReady, isReachListEnd);
    }

    private void setListPosition(boolean isReady, boolean isReachListEnd) {
        // Scrolls when the presenter asks, or when the user was already at the end; a user reading
        // older messages is not moved.
        if (isReady || isReachListEnd) {
            setMsgListToBottom();
        }
    }

    private void setToolBarHeight() {
        if (ScreenUtils.isPortrait(getContext())) {
            ViewGroup.LayoutParams layoutParams = chatToolBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeight);
            chatToolBar.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = chatToolBar.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.toolbarHeightLand);
            chatToolBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the fragment only through a weak reference, so a queued scroll message does not keep
     * it reachable.
     */
    public static class MsgHandler extends Handler {

        public static final int SCROLL_MSG_LIST_BOTTOM = 1;

        public WeakReference<ChatFragment> chatFragment;

        private MsgHandler(ChatFragment fragment) {
            chatFragment = new WeakReference<>(fragment);
        }

        private void handleScrollMsgListToBottomEvent() {
            ChatFragment fragment = chatFragment.get();
            // Skips the scroll when the fragment has been collected or is not visible; the target
            // is the adapter's last item.
            if (null != fragment && fragment.isVisible()) {
                fragment.msgListView.setSelection(fragment.chatMsgAdapter.getCount() - 1);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SCROLL_MSG_LIST_BOTTOM:
                    handleScrollMsgListToBottomEvent();
                    break;
                default:
                    break;
            }
        }

    }

    public class MsgListViewScrollListener implements AbsListView.OnScrollListener {
        private MsgListViewScrollListener() {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Reports true while the list is dragged or flung and false once it comes to rest.
            presenter.onMsgListScroll(scrollState != SCROLL_STATE_IDLE);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    }

    /**
     * ButterKnife.bind finds the matching ChatFragment$ViewHolder_ViewBinding by name to fill
     * these two fields.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_chatobj)
        public TextView msgTitle;
        @BindView(R.id.tv_chatcontent)
        public TextView msgContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public class MsgTextWatcher implements TextWatcher {
        private MsgTextWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.info(TAG, "afterTextChanged S = " + s.toString());
            // Every change is reported, including the setText calls made by setInputText,
            // reParseEmojiText and setInputTextViewState.
            presenter.onInputMsg(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Logger.info(TAG, "beforeTextChanged S = " + s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
