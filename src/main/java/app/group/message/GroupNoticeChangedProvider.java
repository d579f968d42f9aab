/*
 * Renders group announcement messages as centered system lines and builds their summary text. It
 * uses the same holder-in-tag pairing of newView and bindView as the member-change provider. Only
 * action ordinal 1 has its own text: a "you published" form for the operator and a form naming the
 * operator for everyone else. Every other ordinal shows the unknown-message string. Failures are
 * logged; bindView then leaves the row text unchanged, and getContentSummary returns a generic
 * group notification summary.
 */
package app.group.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronix.jytusm.im.GroupNoticeChangedMessage;

import io.rong.callkit.R;
import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

@ProviderTag(
        messageContent = GroupNoticeChangedMessage.class,
        showPortrait = false,
        centerInHorizontal = true,
        showProgress = false,
        showSummaryWithName = false)
public class GroupNoticeChangedProvider extends IContainerItemProvider.MessageProvider {
    public static final String TAG = GroupNoticeChangedProvider.class.getSimpleName();

    /**
     * Carries the row's TextView from newView to bindView.
     */
    public static class GroupNoticeViewHolder {
        public TextView messageView;
    }

    /**
     * Returns early on a null message or missing data, so the view keeps its previous text.
     */
    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        GroupNoticeViewHolder holder = (GroupNoticeViewHolder) v.getTag();
        GroupNoticeChangedMessage noticeChangedMessage = (GroupNoticeChangedMessage) content;
        if (noticeChangedMessage == null || noticeChangedMessage.getData() == null) {
            return;
        }
        try {
            RongContext context = RongContext.getInstance();
            String currentId = RongIM.getInstance().getCurrentUserId();
            String operatorId = noticeChangedMessage.getOperatorId();
            String operatorName = noticeChangedMessage.getOperatorName();
            // 动作类型序号 1 为发布公告
            switch (noticeChangedMessage.getActionType().ordinal()){
                // The operator sees the "you" form, and everyone else sees the operator's name.
                case 1:
                    String publishName = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.publish_notice_you) :
                            context.getString(com.wizhe.jytusm.R.string.publish_notice, operatorName);
                    holder.messageView.setText(publishName);
                    break;
                // Ordinal 0 and any ordinal above 1 land here.
                default:
                    holder.messageView.setText(context.getString(R.string.rc_message_unknown));
                    break;
            }
        } catch (Exception e) {
            // A null operator id or action type throws inside the try block and is only logged.
            RLog.e(TAG, "bindView", e);
        }
    }
    /**
     * Returns null for every input.
     */
    @Override
    public Spannable getContentSummary(MessageContent content) {
        GroupNoticeChangedMessage noticeChangedMessage = (GroupNoticeChangedMessage) content;
        return null;
    }

    /**
     * Inflates the shared group notification row, tags it with its holder, and lets link spans in
     * the TextView take taps.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View v = LayoutInflater.from(context).inflate(R.layout.rc_item_group_information_notification_message, null);
        GroupNoticeViewHolder holder = new GroupNoticeViewHolder();
        holder.messageView = v.findViewById(com.wizhe.jytusm.R.id.rc_msg);
        holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        v.setTag(holder);
        return v;
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        GroupNoticeChangedMessage noticeChangedMessage = (GroupNoticeChangedMessage) content;
    }

    /**
     * Uses the same branching as bindView, formatted with the caller's Context. Null content or
     * data returns null.
     */
    @Override
    public Spannable getContentSummary(Context context, MessageContent messageContent) {
        GroupNoticeChangedMessage noticeChangedMessage = (GroupNoticeChangedMessage) messageContent;
        if (noticeChangedMessage == null || noticeChangedMessage.getData() == null) {
            return null;
        }
        Spannable spannable = new SpannableString("");
        try {
            String currentId = RongIM.getInstance().getCurrentUserId();
            String operatorId = noticeChangedMessage.getOperatorId();
            String operatorName = noticeChangedMessage.getOperatorName();
            String names;
            // 动作类型序号 1 为发布公告
            switch (noticeChangedMessage.getActionType().ordinal()){
                case 1:
                    names = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.publish_notice_you) :
                            context.getString(com.wizhe.jytusm.R.string.publish_notice, operatorName);
                    spannable = new SpannableString(names);
                    break;
                default:
                    spannable = new SpannableString(context.getString(R.string.rc_message_unknown));
                    break;
            }
            return spannable;
        } catch (Exception e) {
            // Any failure yields the generic group notification summary.
            RLog.e(TAG, "getContentSummary", e);
            spannable = new SpannableString(context.getString(R.string.rc_item_group_notification_summary));
        }
        return spannable;
    }

}
