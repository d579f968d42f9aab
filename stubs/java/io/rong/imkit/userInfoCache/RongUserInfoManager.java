// Stand-in for RongCloud IMKit's RongUserInfoManager: answers user, group, group-member and
// public-service info from its cache, asking the provider the app registered on a miss; what the
// app pushes with RongIM.refresh*Cache goes into the same cache.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new ConcurrentHashMap<>();
    private final Map<String, PublicServiceProfile> profiles = new ConcurrentHashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private RongIM.GroupUserInfoProvider groupUserInfoProvider;
    private RongIM.PublicServiceProfileProvider profileProvider;
    private boolean cacheUsers;
    private boolean cacheGroups;
    private boolean cacheGroupUsers;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        userInfoProvider = provider;
        cacheUsers = cache;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        groupInfoProvider = provider;
        cacheGroups = cache;
    }

    public void setGroupUserInfoProvider(RongIM.GroupUserInfoProvider provider, boolean cache) {
        groupUserInfoProvider = provider;
        cacheGroupUsers = cache;
    }

    public void setPublicServiceProfileProvider(RongIM.PublicServiceProfileProvider provider) {
        profileProvider = provider;
    }

    /** The cached user, else what the provider answers now (null while it fetches). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUsers) {
                users.put(userId, info);
            }
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroups) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        if (groupId == null || userId == null) {
            return null;
        }
        String key = groupId + "/" + userId;
        GroupUserInfo info = groupUsers.get(key);
        if (info == null && groupUserInfoProvider != null) {
            info = groupUserInfoProvider.getGroupUserInfo(groupId, userId);
            if (info != null && cacheGroupUsers) {
                groupUsers.put(key, info);
            }
        }
        return info;
    }

    public PublicServiceProfile getPublicServiceProfile(Conversation.PublicServiceType type, String id) {
        if (id == null) {
            return null;
        }
        String key = type + "/" + id;
        PublicServiceProfile profile = profiles.get(key);
        if (profile == null && profileProvider != null) {
            profile = profileProvider.getPublicServiceProfile(type, id);
            if (profile != null) {
                profiles.put(key, profile);
            }
        }
        return profile;
    }

    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
        }
    }

    public void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) {
            groups.put(group.getId(), group);
        }
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        if (info != null && info.getGroupId() != null && info.getUserId() != null) {
            groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
        }
    }
}
