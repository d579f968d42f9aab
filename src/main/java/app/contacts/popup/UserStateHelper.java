package app.contacts.popup;

import com.ixrodor.meeting.entities.BaseUser;

import java.util.Collections;

/**
 * 用户状态变化时通知登记了该用户的容器
 */
public class UserStateHelper {

    public static UserStateHelper instance;

    public static synchronized UserStateHelper getInstance() {
        if (instance == null) {
            instance = new UserStateHelper();
        }
        return instance;
    }

    public void update(BaseUser user, String containerName) {
        ContainerManager manager = ContainerManager.getInstance();
        ContainerManager.ContainerListener container;
        synchronized (manager) {
            if (!manager.isRegistered(user, containerName)) {
                return;
            }
            container = manager.containers.get(containerName);
        }
        if (container != null) {
            container.onUsersUpdated(Collections.singletonList(user));
        }
    }
}
