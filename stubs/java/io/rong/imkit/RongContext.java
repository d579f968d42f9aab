// Stand-in for RongCloud IMKit's RongContext: the kit's application context, its event bus, and
// the per-type conversation templates that give a conversation's title and portrait from the
// user, group or public-service info the app's providers supply.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final EventBus eventBus = EventBus.builder()
            .logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        Context app = context.getApplicationContext();
        instance = new RongContext(app != null ? app : context);
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /** The template for a conversation type named as ConversationType.getName() gives it. */
    public IContainerItemProvider.ConversationProvider getConversationTemplate(String typeName) {
        if (Conversation.ConversationType.GROUP.getName().equals(typeName)) {
            return new IContainerItemProvider.ConversationProvider() {
                @Override
                public String getTitle(String targetId) {
                    Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                    return group == null ? null : group.getName();
                }

                @Override
                public Uri getPortraitUri(String targetId) {
                    Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                    return group == null ? null : group.getPortraitUri();
                }
            };
        }
        if (Conversation.ConversationType.PUBLIC_SERVICE.getName().equals(typeName)
                || Conversation.ConversationType.APP_PUBLIC_SERVICE.getName().equals(typeName)) {
            final Conversation.PublicServiceType type = Conversation.ConversationType.PUBLIC_SERVICE.getName().equals(typeName)
                    ? Conversation.PublicServiceType.PUBLIC_SERVICE : Conversation.PublicServiceType.APP_PUBLIC_SERVICE;
            return new IContainerItemProvider.ConversationProvider() {
                @Override
                public String getTitle(String targetId) {
                    PublicServiceProfile p = RongUserInfoManager.getInstance().getPublicServiceProfile(type, targetId);
                    return p == null ? null : p.getName();
                }

                @Override
                public Uri getPortraitUri(String targetId) {
                    PublicServiceProfile p = RongUserInfoManager.getInstance().getPublicServiceProfile(type, targetId);
                    return p == null ? null : p.getPortraitUri();
                }
            };
        }
        return new IContainerItemProvider.ConversationProvider() {
            @Override
            public String getTitle(String targetId) {
                UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
                return user == null ? null : user.getName();
            }

            @Override
            public Uri getPortraitUri(String targetId) {
                UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
                return user == null ? null : user.getPortraitUri();
            }
        };
    }
}
