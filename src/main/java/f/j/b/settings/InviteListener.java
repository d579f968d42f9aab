/*
 * Callbacks for invitations: one when an invitation between two user ids is canceled, with a
 * minutes count, and one when an invitation arrives.
 */
package f.j.b.settings;

import com.drabefen.nativeapi.adaptor.InviteData;

/**
 * 收到邀请，接受回调
 */

public interface InviteListener {

    void onInviteCanceled(long inviterUserId,
                          long invitedUserId,
                          int minutes);

    /**
     * 处理收到邀请的回调
     *
     * @param inviteData 收到邀请的数据
     */
    void onInviteIncome(long userId, long inviteType, InviteData inviteData);
}
