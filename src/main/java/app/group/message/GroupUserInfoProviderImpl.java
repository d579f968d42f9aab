/*
 * RongIM provider for a member's per-group info; for any user asked about, it triggers a refresh
 * of the group's latest member list through GroupMemberInfoCallback.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

import java.util.HashMap;

public class GroupUserInfoProviderImpl implements RongIM.GroupUserInfoProvider {

    public final ImController controller;

    public GroupUserInfoProviderImpl(
            ImController controller
    ) {
        this.controller = controller;
    }

    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        // fetched asynchronously; nothing to return yet
        HashMap<String, String> params = new HashMap<>();
        // The request is keyed by groupId alone; userId plays no part in it.
        controller.cache.getLatestGroupMemberList(groupId, params, new GroupMemberInfoCallback(controller, groupId));
        return null;
    }

}
