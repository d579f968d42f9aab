/*
 * RongIM user-info provider that returns null at once and lets UserInfoRefreshCallback push the
 * fetched user into RongIM's cache when the response arrives.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class UserInfoProviderImpl implements RongIM.UserInfoProvider {

    public final ImController controller;

    public UserInfoProviderImpl(
            ImController controller
    ) {
        this.controller = controller;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        controller.cache.getUser(userId, new UserInfoRefreshCallback(controller, userId));
        return null;
    }

}
