/*
 * Public-service profile provider that returns no profile; it only refreshes RongIM's user cache
 * for the given id through UserInfoRefreshCallback.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.PublicServiceProfile;

public class PublicServiceProfileProviderImpl implements RongIM.PublicServiceProfileProvider {

    public final ImController controller;

    public PublicServiceProfileProviderImpl(
            ImController controller
    ) {
        this.controller = controller;
    }

    @Override
    public PublicServiceProfile getPublicServiceProfile(Conversation.PublicServiceType publicServiceType, String userId) {
        // The lookup uses userId alone, whatever the service type.
        controller.cache.getUser(userId, new UserInfoRefreshCallback(controller, userId));
        return null;
    }

}
