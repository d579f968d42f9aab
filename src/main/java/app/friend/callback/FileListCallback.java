package app.friend.callback;

import android.net.Uri;
import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendFileActivity;

import analytics.agent.AppUtils2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns each file message of the private conversation into a list row with a display time, a
 * readable size and the file's paths.
 */
public class FileListCallback extends RongIMClient.ResultCallback<List<Message>> {

    private final FriendFileActivity activity;

    public FileListCallback(FriendFileActivity a){
        this.activity = a;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showInfoDialog(errorCode.getValue() + ":" + errorCode.getMessage(), 1500);
    }

    @Override
    public void onSuccess(List<Message> messageList) {
        // A null list shows the empty view.
        if (messageList != null) {
            activity.emptyView.hide();
            for (Message message : messageList) {
                String name = String.valueOf(FriendFileActivity.getPropertyValue(activity, "name", message.getContent()));
                long size = (long) FriendFileActivity.getPropertyValue(activity, "size", message.getContent());
                String type = String.valueOf(FriendFileActivity.getPropertyValue(activity, "type", message.getContent()));
                Uri localPath = (Uri) FriendFileActivity.getPropertyValue(activity, "localPath", message.getContent());
                Uri mediaUrl = (Uri) FriendFileActivity.getPropertyValue(activity, "mediaUrl", message.getContent());

                Map<String, Object> item = new HashMap<>();
                item.put("senderUserId", message.getSenderUserId());
                long sentTime = message.getSentTime();
                // Today shows the clock time, yesterday "昨天", this year month-day, older ones the
                // full date.
                item.put("sentTimeNormal",
                        AppUtils2.isSameDay(sentTime) ? AppUtils2.formatAmPmTime(sentTime)
                        : AppUtils2.isYesterday(sentTime) ? "昨天"
                        : AppUtils2.isThisYear(sentTime) ? AppUtils2.formatMonthDay(sentTime)
                        : AppUtils2.formatDate(sentTime, "yyyy-MM-dd"));
                item.put("fileName", name);
                String sizeText;
                if (size < 1024L) {
                    sizeText = String.format("%d B", (int) size);
                } else if (size < 1048576L) {
                    sizeText = String.format("%.2f KB", size / 1024.0F);
                } else if (size < 1073741824L) {
                    sizeText = String.format("%.2f MB", size / 1048576.0F);
                } else {
                    sizeText = String.format("%.2f G", size / 1073741824.0F);
                }
                item.put("size", sizeText);
                item.put("type", type);
                item.put("localPath", localPath);
                item.put("mediaUrl", mediaUrl);
                item.put("Message", message);
                item.put("FileMessage", message.getContent());
                activity.fileList.add(item);
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
