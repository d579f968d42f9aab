/*
 * Turns a RongIMClient message list into display rows for GroupFileActivity. The content of each
 * message is queried through GroupFileActivity.getFileInfo for its name, size, type and paths. Its
 * sent time and size are formatted for display, and the row map is appended to fileItems before
 * the adapter is told to redraw.
 */
package app.group.callback;

import android.net.Uri;
import android.view.View;

import com.ixronix.jytusm.activity.group.GroupFileActivity;

import analytics.agent.AppUtils2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupFileLoadCallback extends RongIMClient.ResultCallback {
    public final GroupFileActivity activity;

    public GroupFileLoadCallback(GroupFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showInfoDialog(errorCode.getValue() + ":" + errorCode.getMessage(),
                1500);
    }

    @Override
    public void onSuccess(Object o) {
        List<io.rong.imlib.model.Message> messageList = (List<io.rong.imlib.model.Message>) o;

        // Any non-null list, even an empty one, hides the empty view; only null shows it.
        if (messageList != null) {
            activity.emptyView.hide();

            for (io.rong.imlib.model.Message message : messageList) {
                String name = String.valueOf(GroupFileActivity.getFileInfo(activity,"name", message.getContent()));
                long size = (long) GroupFileActivity.getFileInfo(activity,"size", message.getContent());
                String type = String.valueOf(GroupFileActivity.getFileInfo(activity,"type", message.getContent()));
                Uri localPath = (Uri) GroupFileActivity.getFileInfo(activity,"localPath", message.getContent());
                Uri mediaUrl = (Uri) GroupFileActivity.getFileInfo(activity,"mediaUrl", message.getContent());

                Map<String, Object> item = new HashMap<>();
                String senderId = message.getSenderUserId();
                item.put("senderUserId", senderId);
                long sentTime = message.getSentTime();
                // Picks the first matching label: the time of day for today, a fixed yesterday
                // label, month and day within this year, and otherwise the full yyyy-MM-dd date.
                item.put("sentTimeNormal",
                        AppUtils2.isSameDay(sentTime) ? AppUtils2.formatAmPmTime(sentTime)
                        : AppUtils2.isYesterday(sentTime) ? "昨天"
                        : AppUtils2.isThisYear(sentTime) ? AppUtils2.formatMonthDay(sentTime)
                        : AppUtils2.formatDate(sentTime, "yyyy-MM-dd"));
                item.put("fileName", name);
                String sizeText;
                // Uses binary units with two decimals: 800 gives "800 B", 1536 gives 1536 / 1024 =
                // "1.50 KB", 2097152 gives "2.00 MB", and sizes of 1073741824 and up use the "G"
                // suffix.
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
                // Rows are appended without clearing fileItems, so each successful load adds to
                // whatever earlier loads left there.
                activity.fileItems.add(item);
            }

            activity.fileAdapter.notifyDataSetChanged();
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
