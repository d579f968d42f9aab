/*
 * Starts a chat message search from the search box of the friend search screen when the user sends
 * or presses Enter. The trimmed keyword is stored on the adapter, and the private conversation
 * with targetId is searched through RongIMClient. MessageSearchCallback then fills in the results.
 */
package app.friend.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixronix.jytusm.activity.friend.FriendSearchActivity;

import app.util2.TextUtils2;
import app.util4.CommonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 好友搜索框键盘监听器
 */
public class FriendSearchEditorActionListener implements TextView.OnEditorActionListener {

    private final FriendSearchActivity activity;

    public FriendSearchEditorActionListener(FriendSearchActivity a){
        this.activity = a;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // 软键盘动作没有KeyEvent，按键时只处理抬起
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                // Consuming the key-down means one Enter press starts only one search, on key-up.
                return true;
            }
            String keyWord = TextUtils2.getTrimmedText(activity.et_search);
            if (keyWord.isEmpty()) {
                // A box that is blank or holds only whitespace is consumed without a search.
                return true;
            }
            activity.adapter.keyword = keyWord;
            //进行聊天内容的搜索
            RongIMClient.getInstance().searchMessages(Conversation.ConversationType
                    .PRIVATE, activity.targetId, keyWord, 0, 0, new
                    MessageSearchCallback(activity));
            CommonUtils.hideKeyboard(activity.activity);
            return true;
        }
        // Any other action is left to the default handling.
        return false;
    }
}
