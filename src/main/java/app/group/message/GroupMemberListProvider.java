/*
 * RongCallKit member provider: it fetches the group's latest member list and later reports the ids
 * to the supplied listener through GroupMemberIdCallback.
 */
package app.group.message;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupMemberListProvider implements RongCallKit.GroupMembersProvider {

    public final ImController controller;

    public GroupMemberListProvider(
            ImController controller
    ) {
        this.controller = controller;
    }

    @Override
    public ArrayList<String> getMemberList(
            String groupId,
            RongCallKit.OnGroupMembersResult onGroupMembersResult
    ) {
        HashMap<String, String> params = new HashMap<>();
        controller.cache.getLatestGroupMemberList(groupId, params, new GroupMemberIdCallback(controller, onGroupMembersResult));
        // Null is returned at once; the ids reach onGroupMembersResult only after the fetch
        // completes.
        return null;
    }

}
