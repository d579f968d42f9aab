/*
 * Answers RongIM's request for group members asynchronously: the latest member list is fetched,
 * and GroupMemberInfoCallback2 passes the converted users to the given callback.
 */
package app.group.message;

import io.rong.imkit.RongIM;

import java.util.HashMap;

public class GroupMembersProviderImpl implements RongIM.IGroupMembersProvider {

    public final ImController controller;

    public GroupMembersProviderImpl(
            ImController controller
    ) {
        this.controller = controller;
    }

    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback iGroupMemberCallback) {
        HashMap<String, String> params = new HashMap<>();
        controller.cache.getLatestGroupMemberList(groupId, params, new GroupMemberInfoCallback2(controller, iGroupMemberCallback));
    }


}
