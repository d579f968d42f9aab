// Stand-in for RongCloud CallKit's RongCallKit: keeps the provider the app registers for a
// group's member ids; audio/video calls themselves (a media engine) are not rebuilt.
package io.rong.callkit;

import java.util.ArrayList;

public class RongCallKit {

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    private static GroupMembersProvider groupMembersProvider;

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }
}
