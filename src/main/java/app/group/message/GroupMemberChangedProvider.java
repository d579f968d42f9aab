/*
 * Renders group membership change messages as centered system lines, without portrait or progress,
 * and builds their summary text. newView stores a holder in the view's tag and bindView reads it
 * back, so bindView works only on views made by newView. bindView and the Context overload of
 * getContentSummary branch the same way on the action type's ordinal. Each picks a string resource
 * by whether the current user is the operator, one of the targets, or neither. Target names are
 * joined by joinNames and wrapped in curly quotes before formatting.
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

import com.ixronix.jytusm.im.GroupMemberChangedMessage;

import io.rong.callkit.R;
import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import java.util.List;

@ProviderTag(
        messageContent = GroupMemberChangedMessage.class,
        showPortrait = false,
        centerInHorizontal = true,
        showProgress = false,
        showSummaryWithName = false)
public class GroupMemberChangedProvider extends IContainerItemProvider.MessageProvider {
    public static final String TAG = GroupMemberChangedProvider.class.getSimpleName();

    /**
     * Keeps the row's single TextView so it is not looked up again on each bind.
     */
    public static class GroupMemberViewHolder {
        public TextView messageView;
    }

    /**
     * Fills the holder's TextView from the message. A null message, or one without data, returns
     * early and the view keeps whatever text it showed before.
     */
    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
        GroupMemberViewHolder holder = (GroupMemberViewHolder) v.getTag();
        GroupMemberChangedMessage memberChangedMessage = (GroupMemberChangedMessage) content;
        if (memberChangedMessage == null || memberChangedMessage.getData() == null) {
            return;
        }
        try {
            RongContext context = RongContext.getInstance();
            String currentId = RongIM.getInstance().getCurrentUserId();
            String operatorId = memberChangedMessage.getOperatorId();
            String operatorName = memberChangedMessage.getOperatorName();
            // 按动作类型序号分支：1 邀请成员，2 移除成员，3 退出群组
            switch (memberChangedMessage.getActionType().ordinal()){
                // On invite, the operator sees the "you invited" form with the joined names, and a
                // target sees the "became member" form. Everyone else sees the operator's name
                // plus the names. The operator check runs first, so an operator who is also a
                // target gets the operator form.
                case 1:
                    String friendsName = "“" + joinNames(memberChangedMessage.getTargetUserNames()) + "”";
                    String addGroupMmber = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.invite_group_member_you, friendsName) :
                            memberChangedMessage.getTargetUserIds().contains(currentId) ? context.getString(com.wizhe.jytusm.R.string.become_group_member)
                                    : context.getString(com.wizhe.jytusm.R.string.invite_group_member, operatorName, friendsName);
                    holder.messageView.setText(addGroupMmber);
                    break;
                // On removal, the same three-way choice as invite applies with the removal
                // strings, and a removed current user sees the form without names.
                case 2:
                    String selectFriendsName = "“" + joinNames(memberChangedMessage.getTargetUserNames()) + "”";
                    String removeGroupMmber = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.remove_group_member_you, selectFriendsName) :
                            memberChangedMessage.getTargetUserIds().contains(currentId) ? context.getString(com.wizhe.jytusm.R.string.remove_group_member)
                                    : context.getString(com.wizhe.jytusm.R.string.remove_group_member_other, operatorName, selectFriendsName);
                    holder.messageView.setText(removeGroupMmber);
                    break;
                // On exit there are no target names, only the operator, shown as "you" or by name.
                case 3:
                    String message1 = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.exit_group_you) :
                            context.getString(com.wizhe.jytusm.R.string.exit_group, operatorName);
                    holder.messageView.setText(message1);
                    break;
                // Ordinal 0 and any ordinal above 3 land here and show the generic unknown-message
                // text.
                default:
                    holder.messageView.setText(context.getString(R.string.rc_message_unknown));
                    break;
            }
        } catch (Exception e) {
            // Errors such as a null operator id or an empty name list are only logged, and the
            // view keeps its earlier text.
            RLog.e(TAG, "bindView", e);
        }
    }

    /**
     * Joins names by appending "、" after every name and then cutting the last character, so ["A",
     * "B"] gives "A、B、" and then "A、B". An empty list makes substring(0, -1) throw, which the
     * callers' catch blocks absorb.
     */
    public final String joinNames(List<String> targetUserNames) {
        StringBuilder friendsBuilder = new StringBuilder();
        for (int i=0; i<targetUserNames.size(); i++) {
            friendsBuilder.append(targetUserNames.get(i));
            friendsBuilder.append('、');
        }

        return friendsBuilder.toString().substring(0, friendsBuilder.toString().length()-1);
    }

    /**
     * Returns null for every input.
     */
    @Override
    public Spannable getContentSummary(MessageContent content) {
        GroupMemberChangedMessage memberChangedMessage = (GroupMemberChangedMessage) content;
        return null;
    }

    /**
     * Inflates the row without a parent and tags it with its holder. LinkMovementMethod lets link
     * spans in the text respond to taps.
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View v = LayoutInflater.from(context).inflate(R.layout.rc_item_group_information_notification_message, null);
        GroupMemberViewHolder holder = new GroupMemberViewHolder();
        holder.messageView = v.findViewById(com.wizhe.jytusm.R.id.rc_msg);
        holder.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        v.setTag(holder);
        return v;
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
        GroupMemberChangedMessage memberChangedMessage = (GroupMemberChangedMessage) content;
    }

    /**
     * Builds the same text as bindView, but as a Spannable formatted with the given Context rather
     * than RongContext. Null content or data returns null rather than an empty summary.
     */
    @Override
    public Spannable getContentSummary(Context context, MessageContent messageContent) {
        GroupMemberChangedMessage memberChangedMessage = (GroupMemberChangedMessage) messageContent;
        if (memberChangedMessage == null || memberChangedMessage.getData() == null) {
            return null;
        }
        // Starts as an empty string so that a defined value exists before the switch replaces it.
        Spannable spannable = new SpannableString("");
        try {
            String currentId = RongIM.getInstance().getCurrentUserId();
            String operatorId = memberChangedMessage.getOperatorId();
            String operatorName = memberChangedMessage.getOperatorName();
            String names;
            // 按动作类型序号分支：1 邀请成员，2 移除成员，3 退出群组
            switch (memberChangedMessage.getActionType().ordinal()){
                case 1:
                    String selectFriendsName = "“" + joinNames(memberChangedMessage.getTargetUserNames()) + "”";
                    names = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.invite_group_member_you, selectFriendsName) :
                            memberChangedMessage.getTargetUserIds().contains(currentId) ? context.getString(com.wizhe.jytusm.R.string.become_group_member)
                                    : context.getString(com.wizhe.jytusm.R.string.invite_group_member, operatorName, selectFriendsName);
                    spannable = new SpannableString(names);
                    break;
                case 2:
                    String selectFriendsName1 = "“" + joinNames(memberChangedMessage.getTargetUserNames()) + "”";
                    names = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.remove_group_member_you, selectFriendsName1) :
                            memberChangedMessage.getTargetUserIds().contains(currentId) ? context.getString(com.wizhe.jytusm.R.string.remove_group_member)
                                    : context.getString(com.wizhe.jytusm.R.string.remove_group_member_other, operatorName, selectFriendsName1);
                    spannable = new SpannableString(names);
                    break;
                case 3:
                    names = operatorId.equals(currentId) ? context.getString(com.wizhe.jytusm.R.string.exit_group_you) :
                            context.getString(com.wizhe.jytusm.R.string.exit_group, operatorName);
                    spannable = new SpannableString(names);
                    break;
                default:
                    spannable = new SpannableString(context.getString(R.string.rc_message_unknown));
                    break;
            }
            return spannable;
        } catch (Exception e) {
            RLog.e(TAG, "getContentSummary", e);
            // Any exception falls back to the generic group notification summary rather than the
            // unknown-message text.
            spannable = new SpannableString(context.getString(R.string.rc_item_group_notification_summary));
        }
        return spannable;
    }

}
