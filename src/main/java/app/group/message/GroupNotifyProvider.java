/*
 * Renders group administration messages as centered system lines and builds matching summary text.
 * These cover group creation, dismissal, renaming, notice deletion, owner transfer, all-member
 * mute on and off, and whitelist changes. newView puts a holder in the view's tag and bindView
 * reads it back, so views must come from newView. bindView and the Context overload of
 * getContentSummary share the same ordinal switch. Most cases choose a "you" string when the
 * current user is the operator, and the whitelist cases add a third string for a current user
 * among the targets. Group names lose a leading "work:", and names are wrapped in curly quotes
 * before formatting.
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

import com.ixronix.jytusm.im.GroupNotifyMessage;
import com.wizhe.jytusm.R;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.List;

@ProviderTag(
        messageContent = GroupNotifyMessage.class,
        showPortrait = false,
        centerInHorizontal = true,
        showProgress = false,
        showSummaryWithName = false)
public class GroupNotifyProvider extends IContainerItemProvider.MessageProvider {
    public static final String TAG = GroupNotifyProvider.class.getSimpleName();

    /**
     * Keeps the row's TextView so bindView does not search the layout again.
     */
    public static class GroupNotifyViewHolder {
        public TextView messageView;
    }

    /**
     * Null content or missing data returns before the holder is touched, leaving its old text.
     */
    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        GroupNotifyViewHolder holder = (GroupNotifyViewHolder) v.getTag();
        GroupNotifyMessage notifyMessage = (GroupNotifyMessage) content;
        if (notifyMessage == null || notifyMessage.getData() == null) {
            return;
        }
        try {
            RongContext context = RongContext.getInstance();
            String currentId = RongIM.getInstance().getCurrentUserId();
            String operatorId = notifyMessage.getOperatorId();
            String operatorName = notifyMessage.getOperatorName();
            // 按动作类型序号分支
            switch (notifyMessage.getActionType().ordinal()){
                // Ordinal 1 is group creation: the operator gets the "you" form, and everyone else
                // gets the operator's name inserted.
                case 1: // 创建群组
                    String msg8 = operatorId.equals(currentId) ? context.getString(R.string.create_group_you) :
                            context.getString(R.string.create_group, operatorName);
                    holder.messageView.setText(msg8);
                    break;
                case 2: // 解散群组
                    String msg1 = operatorId.equals(currentId) ? context.getString(R.string.dismiss_group_you) :
                            context.getString(R.string.dismiss_group, operatorName);
                    holder.messageView.setText(msg1);
                    break;
                // A leading five-character "work:" is stripped before quoting, so "work:Sales"
                // becomes “Sales” and plain "Sales" also becomes “Sales”. A null group name throws
                // and is caught below.
                case 3: // 修改群名称
                    String names = notifyMessage.getGroupName();
                    names = names.startsWith("work:") ? "“" + names.substring(5) + "”" :
                            "“" + names + "”";

                    String msg2 = operatorId.equals(currentId) ? context.getString(R.string.change_group_name_you, names) :
                            context.getString(R.string.change_group_name, operatorName, names);
                    holder.messageView.setText(msg2);
                    break;
                case 4: // 删除群公告
                    String msg4 = operatorId.equals(currentId) ? context.getString(R.string.delete_group_notice_you) :
                            context.getString(R.string.delete_group_notice, operatorName);
                    holder.messageView.setText(msg4);
                    break;
                // Owner transfer looks only at index 0 of both target lists: the id decides
                // between the "you became owner" text and the text with the first name in quotes.
                // An empty target list throws and is caught below.
                case 5: // 转让群主
                    String msg5 = notifyMessage.getTargetUserIds().get(0).equals(currentId) ? context.getString(R.string.become_new_group_owner_you) :
                            context.getString(R.string.become_new_group_owner, "“" + notifyMessage.getTargetUserNames().get(0) + "”");
                    holder.messageView.setText(msg5);
                    break;
                // Mute on and off check only the operator, and their non-operator strings take no
                // name.
                case 6: // 开启全员禁言
                    String muteName = operatorId.equals(currentId) ? context.getString(R.string.open_group_all_mute_you) : context.getString(R.string.open_group_all_mute);
                    holder.messageView.setText(muteName);
                    break;
                case 7: // 关闭全员禁言
                    String cancelMuteName = operatorId.equals(currentId) ? context.getString(R.string.close_group_all_mute_you) : context.getString(R.string.close_group_all_mute);
                    holder.messageView.setText(cancelMuteName);
                    break;
                // For whitelist removal the operator sees the names, a current user among the
                // targets sees open_mute_you, and others see the operator and the names.
                case 8: // 移出白名单
                    String selectFriendsName = "“" + joinNames(notifyMessage.getTargetUserNames()) + "”";
                    String removeWhiteName = operatorId.equals(currentId) ? context.getString(R.string.remove_white_list_you, selectFriendsName) :
                            notifyMessage.getTargetUserIds().contains(currentId) ? context.getString(R.string.open_mute_you) :
                                    context.getString(R.string.remove_white_list, operatorName, selectFriendsName);

                    holder.messageView.setText(removeWhiteName);
                    break;
                // Whitelist addition mirrors case 8, with close_mute_you for a current user among
                // the targets.
                case 9: // 加入白名单
                    String selectFriendsName2 = "“" + joinNames(notifyMessage.getTargetUserNames()) + "”";
                    String addWhiteName = operatorId.equals(currentId) ? context.getString(R.string.add_white_list_you, selectFriendsName2) :
                            notifyMessage.getTargetUserIds().contains(currentId) ? context.getString(R.string.close_mute_you) :
                                    context.getString(R.string.add_white_list, operatorName, selectFriendsName2);
                    holder.messageView.setText(addWhiteName);
                    break;
                // Ordinal 0 and ordinals above 9 show the library's unknown-message text.
                default:
                    holder.messageView.setText(context.getString(io.rong.callkit.R.string.rc_message_unknown));
                    break;
            }
        } catch (Exception e) {
            // Exceptions from missing fields are logged, and the row keeps its earlier text.
            RLog.e(TAG, "bindView", e);
        }
    }

    /**
     * Returns null for every input.
     */
    @Override
    public Spannable getContentSummary(MessageContent content) {
        GroupNotifyMessage notifyMessage = (GroupNotifyMessage) content;
        return null;
    }

    /**
     * Inflates the library's group notification layout without a parent, while rc_msg is looked up
     * through the app's R. It then tags the view with its holder and lets link spans take taps.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View v =LayoutInflater.from(context).inflate(io.rong.callkit.R.layout.rc_item_group_information_notification_message, null);
        GroupNotifyViewHolder holder = new GroupNotifyViewHolder();
        holder.messageView = v.findViewById(R.id.rc_msg);
        holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        v.setTag(holder);
        return v;
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        GroupNotifyMessage notifyMessage = (GroupNotifyMessage) content;
    }

    /**
     * Produces the same strings as bindView as a Spannable, using the caller's Context. It returns
     * null for null content or data.
     */
    @Override
    public Spannable getContentSummary(Context context, MessageContent messageContent) {

        GroupNotifyMessage notifyMessage = (GroupNotifyMessage) messageContent;
        if (notifyMessage == null || notifyMessage.getData() == null) {
            return null;
        }
        // Initialised so that a defined value exists before the switch replaces it.
        Spannable spannable = new SpannableString("");
        try {

            String currentId = RongIM.getInstance().getCurrentUserId();
            String operatorId = notifyMessage.getOperatorId();
            String operatorName = notifyMessage.getOperatorName();
            String names;
            // 按动作类型序号分支
            switch (notifyMessage.getActionType().ordinal()){
                case 1: // 创建群组
                    names = operatorId.equals(currentId) ? context.getString(R.string.create_group_you) : context.getString(R.string.create_group, operatorName);
                    spannable = new SpannableString(names);
                    break;
                case 2: // 解散群组
                    names = operatorId.equals(currentId) ? context.getString(R.string.dismiss_group_you) : context.getString(R.string.dismiss_group, operatorName);
                    spannable = new SpannableString(names);
                    break;
                // Uses the same "work:" stripping as bindView, so the summary and the row show the
                // same group name.
                case 3: // 修改群名称
                    String groupName = notifyMessage.getGroupName();
                    groupName = groupName.startsWith("work:") ? "“" + groupName.substring(5) + "”" :
                            "“" + groupName + "”";
                    names = operatorId.equals(currentId) ? context.getString(R.string.change_group_name_you, groupName) :
                            context.getString(R.string.change_group_name, operatorName, groupName);
                    spannable = new SpannableString(names);
                    break;
                case 4: // 删除群公告
                    names = operatorId.equals(currentId) ? context.getString(R.string.delete_group_notice_you) :
                            context.getString(R.string.delete_group_notice, operatorName);
                    spannable = new SpannableString(names);
                    break;
                // Uses the first target id for the check and the first target name for the text,
                // so the two lists are read by the same position.
                case 5: // 转让群主
                    names = notifyMessage.getTargetUserIds().get(0).equals(currentId) ? context.getString(R.string.become_new_group_owner_you) :
                            context.getString(R.string.become_new_group_owner, "“" + notifyMessage.getTargetUserNames().get(0) + "”");
                    spannable = new SpannableString(names);
                    break;
                case 6: // 开启全员禁言
                    names = operatorId.equals(currentId) ? context.getString(R.string.open_group_all_mute_you) :
                            context.getString(R.string.open_group_all_mute);
                    spannable = new SpannableString(names);
                    break;
                case 7: // 关闭全员禁言
                    names = operatorId.equals(currentId) ? context.getString(R.string.close_group_all_mute_you) :
                            context.getString(R.string.close_group_all_mute);
                    spannable = new SpannableString(names);
                    break;
                // The whitelist cases go through joinNames, which throws on an empty name list;
                // that lands in the catch and gives the generic summary.
                case 8: // 移出白名单
                    String selectFriendsName = "“" + joinNames(notifyMessage.getTargetUserNames()) + "”";
                    names = operatorId.equals(currentId) ? context.getString(R.string.remove_white_list_you, selectFriendsName) :
                            notifyMessage.getTargetUserIds().contains(currentId) ? context.getString(R.string.open_mute_you) :
                                    context.getString(R.string.remove_white_list, operatorName, selectFriendsName);
                    spannable = new SpannableString(names);
                    break;
                case 9: // 加入白名单
                    String selectFriendsName2 = "“" + joinNames(notifyMessage.getTargetUserNames()) + "”";
                    names = operatorId.equals(currentId) ? context.getString(R.string.add_white_list_you, selectFriendsName2) :
                            notifyMessage.getTargetUserIds().contains(currentId) ? context.getString(R.string.close_mute_you) :
                                    context.getString(R.string.add_white_list, operatorName, selectFriendsName2);
                    spannable = new SpannableString(names);
                    break;
                default:
                    spannable = new SpannableString(context.getString(io.rong.callkit.R.string.rc_message_unknown));
                    break;
            }

            return spannable;
        } catch (Exception e) {
            RLog.e(TAG, "getContentSummary", e);
            // The fallback is the generic group notification summary, not the unknown-message
            // text.
            spannable = new SpannableString(context.getString(io.rong.callkit.R.string.rc_item_group_notification_summary));
        }
        return spannable;
    }

    /**
     * Appends "、" after each name and drops the final character, so ["A", "B", "C"] yields
     * "A、B、C". An empty list makes substring(0, -1) throw.
     */
    public final String joinNames(List<String> targetUserNames) {
        StringBuilder friendsBuilder = new StringBuilder();
        for (int i=0; i<targetUserNames.size(); i++) {
            friendsBuilder.append(targetUserNames.get(i));
            friendsBuilder.append('、');
        }

        return friendsBuilder.toString().substring(0, friendsBuilder.toString().length()-1);
    }
}
