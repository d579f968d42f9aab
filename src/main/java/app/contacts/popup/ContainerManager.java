package app.contacts.popup;

import com.ixrodor.meeting.entities.BaseUser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会中界面容器的登记处：每个容器按名字登记，并记下它关心的用户，用户状态变化时由
 * UserStateHelper 通知到对应容器
 */
public class ContainerManager {

    public static ContainerManager instance;

    /**
     * 容器名 -> 容器
     */
    public final Map<String, ContainerListener> containers = new HashMap<>();

    /**
     * 容器名 -> 容器关心的用户 id
     */
    public final Map<String, Set<Long>> users = new HashMap<>();

    public static synchronized ContainerManager getInstance() {
        if (instance == null) {
            instance = new ContainerManager();
        }
        return instance;
    }

    public synchronized void register(BaseUser user, String containerName) {
        if (user == null || containerName == null) {
            return;
        }
        Set<Long> ids = users.get(containerName);
        if (ids == null) {
            ids = new HashSet<>();
            users.put(containerName, ids);
        }
        ids.add(user.getUserId());
    }

    /**
     * 只有登记在该名字下的正是这个容器时才移除
     */
    public synchronized void unregister(ContainerListener container, String containerName) {
        if (containers.get(containerName) == container) {
            containers.remove(containerName);
            users.remove(containerName);
        }
    }

    public synchronized boolean isRegistered(BaseUser user, String containerName) {
        Set<Long> ids = users.get(containerName);
        return ids != null && user != null && ids.contains(user.getUserId());
    }

    public interface ContainerListener {
        void onUsersUpdated(List<BaseUser> updateUsers);
    }
}
