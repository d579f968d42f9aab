/*
 * Keeps listeners for user changes: a list of user-count listeners, and a map from each
 * update-type key to a pair of state-listener lists split by thread mode. A state listener is
 * filed under every key its updateTypeMask overlaps and removed by the same mask test.
 * getUserListenerParamByType hands out the lists for one key. All lists are CopyOnWriteArrayLists,
 * so they can be iterated while listeners are added or removed.
 */
package com.drabefen.manager.model;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UserHelper {
    public CopyOnWriteArrayList<UserCountChangedListener> userCountChangedListeners = new CopyOnWriteArrayList<>();

    public Map<Integer, UserListenerParam> listenersMap;

    public UserHelper() {
        initListenersMap();
    }

    @SuppressLint("UseSparseArrays")
    private void initListenersMap() {
        // There are 15 keys, one per UserUpdateType bit from ADD_USER (bit 0) to
        // ONLINEINVITATION_STATE (bit 14). A listener's mask selects the entries it joins.
        listenersMap = new HashMap<>(36);
        listenersMap.put(UserUpdateType.ADD_USER, new UserListenerParam());
        listenersMap.put(UserUpdateType.BATCH_ADD_USER, new UserListenerParam());
        listenersMap.put(UserUpdateType.REMOVE_USER, new UserListenerParam());
        listenersMap.put(UserUpdateType.AVINFO_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.AUDIO_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.VIDEO_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.MAIN_SPEAKER, new UserListenerParam());
        listenersMap.put(UserUpdateType.VNC_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.VNC_AUDIO_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.MEDIA_SHARE_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.USER_INFO, new UserListenerParam());
        listenersMap.put(UserUpdateType.WBMARK_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.CHAT_STATE, new UserListenerParam());
        listenersMap.put(UserUpdateType.USER_RIGHT, new UserListenerParam());
        listenersMap.put(UserUpdateType.ONLINEINVITATION_STATE, new UserListenerParam());
    }

    public List<UserCountChangedListener> getUserCountChangedListeners() {
        return userCountChangedListeners;
    }

    /**
     * The key must be exactly one UserUpdateType value. A combined mask or any other number
     * returns null.
     */
    public UserListenerParam getUserListenerParamByType(int type) {
        return listenersMap.get(type);
    }

    public static  abstract class UserPermissionChangeListener {
        public abstract void onUserPermissionChange();
    }


    /**
     * The contains check keeps a listener from being added twice.
     */
    public void addUserCountChangedListener(UserCountChangedListener listener) {
        if (!userCountChangedListeners.contains(listener)) {
            userCountChangedListeners.add(listener);
        }
    }

    public void removeUserCountChangedListener(UserCountChangedListener listener) {
        userCountChangedListeners.remove(listener);
    }

    /**
     * Example: a mask of ADD_USER | REMOVE_USER overlaps those two keys, and the listener joins
     * their postingListeners or mainListeners list depending on its threadMode. If the listener is
     * already in a matching list, the method returns at once, so entries after it in the map's
     * iteration order are not visited.
     */
    public void addUserStateUpdateListener(UserStateUpdateListener listener) {
        if (listener == null) {
            return;
        }

        for (Map.Entry<Integer, UserListenerParam> entry : listenersMap.entrySet()) {
            if ((entry.getKey() & listener.updateTypeMask) == 0) {
                continue;
            }

            UserListenerParam listenerParam = entry.getValue();

            if (listener.threadMode == UserStateUpdateListener.ThreadMode.POSTING) {
                if (listenerParam.postingListeners.contains(listener)) {
                    return;
                }
                listenerParam.postingListeners.add(listener);
            } else {
                if (listenerParam.mainListeners.contains(listener)) {
                    return;
                }
                listenerParam.mainListeners.add(listener);
            }
        }
    }

    /**
     * Reads the listener's current mask and threadMode. They must still match the values used when
     * it was added, or it stays in lists it joined.
     */
    public void removeUserStateUpdateListener(UserStateUpdateListener listener) {
        for (Map.Entry<Integer, UserListenerParam> entry : listenersMap.entrySet()) {
            if ((entry.getKey() & listener.updateTypeMask) == 0) {
                continue;
            }

            UserListenerParam listenerParam = entry.getValue();

            if (listener.threadMode == UserStateUpdateListener.ThreadMode.POSTING) {
                listenerParam.postingListeners.remove(listener);
            } else {
                listenerParam.mainListeners.remove(listener);
            }
        }
    }

    /**
     * Empties every list but keeps the map entries, so listeners can be registered again
     * afterwards.
     */
    public void clear() {
        userCountChangedListeners.clear();
        for (Map.Entry<Integer, UserListenerParam> entry : listenersMap.entrySet()) {
            UserListenerParam listenerParam = entry.getValue();
            listenerParam.postingListeners.clear();
            listenerParam.mainListeners.clear();
        }
    }

    public interface UserCountChangedListener {
        void onUserCountChanged(int userCount);
    }

    /**
     * Holds one update type's listeners. Each listener sits in exactly one of the two lists,
     * chosen by its threadMode.
     */
    public static class UserListenerParam {
        public final List<UserStateUpdateListener> postingListeners = new CopyOnWriteArrayList<>();
        public final List<UserStateUpdateListener> mainListeners = new CopyOnWriteArrayList<>();
    }

    public static abstract class UserStateUpdateListener {
        public int updateTypeMask;
        public ThreadMode threadMode;

        public UserStateUpdateListener(int mask, UserStateUpdateListener.ThreadMode threadMode) {
            this.updateTypeMask = mask;
            // A null thread mode falls back to POSTING.
            this.threadMode = (threadMode == null ?
                    UserStateUpdateListener.ThreadMode.POSTING : threadMode);
        }

        public abstract void onUserStateUpdate(int updateType, BaseUser informer, BaseUser[] users);

        public enum ThreadMode {
            // 在通知所在线程回调
            POSTING,
            // UI线程回调
            MAIN
        }
    }
}
