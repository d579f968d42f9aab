/*
 * RongIM group-info provider that answers nothing synchronously; it starts two fetches, the group
 * record via GroupInfoCallback2 and the member list via GroupMemberInfoCallback.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.HashMap;

public class GroupInfoProviderImpl implements RongIM.GroupInfoProvider {

    public final ImController controller;

    public GroupInfoProviderImpl(
            ImController controller
    ) {
        this.controller = controller;
    }

    @Override
    public Group getGroupInfo(String groupId) {
        controller.cache.getGroup(groupId, new GroupInfoCallback2(controller, groupId));
        HashMap<String, String> params = new HashMap<>();
        controller.cache.getLatestGroupMemberList(groupId, params, new GroupMemberInfoCallback(controller, groupId));
        // Returned before either fetch completes; any result comes only through the callbacks.
        return null;
    }

}
