/*
 * Turns RongIMClient message search results into rows on the friend search screen. Each message
 * becomes a map holding the sender id, raw and display times and a text preview, and then the
 * adapter is refreshed. Sender names not yet cached under idAndName in appPrefs are requested
 * through UserNameCallback, which redraws the list when all of them are cached. An empty result
 * swaps the list for the no-result view.
 */
package app.friend.callback;

import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendSearchActivity;
import com.wizhe.jytusm.R;

import analytics.agent.AppUtils2;
import app.util2.TextUtils2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * RongIM聊天消息搜索Callback
 */
public class MessageSearchCallback extends RongIMClient.ResultCallback {

    private final FriendSearchActivity activity;

    public MessageSearchCallback(FriendSearchActivity a){
        this.activity = a;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // An error is shown as the code's numeric value, a colon and its message.
        activity.showInfoDialog(errorCode.getValue()+":"+errorCode.getMessage(), 1500);
    }

    @Override
    public void onSuccess(Object o) {
        List<Message> messages = (List<Message>) o;
        if (messages.size() > 0){
            activity.searchResults.clear();
            activity.lv_messages.setVisibility(View.VISIBLE);
            activity.ll_totalNum.setVisibility(View.VISIBLE);
            activity.ll_noResult.setVisibility(View.GONE);
            activity.tv_totalNum.setText(String.format(activity.getResources().getString
                    (R.string.SearchMessageActivity_totalNum), messages.size()));
            //存放消息发送者ID的集合
            HashSet<String> userIds = new HashSet<>();
            for (Message message : messages){
                // A text message previews its content and a file message its name after a file
                // prefix. Any other message type gets an empty preview.
                String content = message.getContent() instanceof TextMessage ? FriendSearchActivity
                        .getProperty(activity, "content", message.getContent()).toString() : message.getContent() instanceof FileMessage ?
                        TextUtils2.toBuilder("[文件] ").append(FriendSearchActivity.getProperty(activity, "name",
                                message.getContent())).toString() : "";
                Map<String, String> item = new HashMap<>();
                item.put("senderUserId", message.getSenderUserId());
                item.put("sentTime", String.valueOf(message.getSentTime()));
                long sentTime = message.getSentTime();
                // The display time is chosen this way: the same day gives an AM/PM time, yesterday
                // gives a fixed label, this year gives month and day, and anything older gives a
                // full yyyy-MM-dd date.
                item.put("sentTimeNormal", AppUtils2.isSameDay(sentTime) ? AppUtils2.formatAmPmTime(sentTime)
                        : AppUtils2.isYesterday(sentTime) ? "昨天"
                        : AppUtils2.isThisYear(sentTime) ? AppUtils2.formatMonthDay(sentTime)
                        : AppUtils2.formatDate(sentTime, "yyyy-MM-dd"));
                item.put("content", content);
                activity.searchResults.add(item);
            }
            // The list is redrawn here, before any name request completes; UserNameCallback
            // triggers the later redraw.
            activity.adapter.notifyDataSetChanged();
            //共有多少个不同的用户发送过消息
            for (Map item : activity.searchResults){
                userIds.add((String) item.get("senderUserId"));
            }
            //请求尚未缓存的发送者用户名
            for (String userId : userIds){
                // A sender already in the cached map costs no request. For example, three messages
                // from two senders, one of them cached, send one getUser call.
                if (((HashMap<String, String>) activity.appPrefs.getMap("idAndName"))
                        .containsKey(userId)) continue;
                // Every request shares the same userIds set, which UserNameCallback checks against
                // the cache to tell when all senders have names.
                activity.api.getUser(userId, new UserNameCallback(activity, userId, userIds));
            }
        }else{
            activity.lv_messages.setVisibility(View.GONE);
            activity.ll_totalNum.setVisibility(View.GONE);
            activity.ll_noResult.setVisibility(View.VISIBLE);
        }
    }
}
