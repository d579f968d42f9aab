// Stand-in for the vendor's native meeting engine (the library behind the native methods of
// com.drabefen.nativeapi.interfaces.*), which is not available here. It keeps what the app writes
// (config, login and network params, device settings, room state) and answers reads from it. A
// login or room entry is answered through the callbacks the Java side registered, as the engine
// would for one local user alone in a room of the server the app names; a room the meeting cloud
// stand-in holds with a password is entered with that password only, and its chair is granted
// for its chair password only. The Shadow* classes of this package route the native methods here.
package nativeengine;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.nativeapi.adaptor.AudioChannel;
import com.drabefen.nativeapi.adaptor.ClientConfig;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.RoomConfig;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfStateNotify;

import org.robolectric.RuntimeEnvironment;

import standin.server.LocalServer;
import standin.server.MeetingCloudServer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MeetingEngine {

    /** Error the startup reports when the room to enter is not known (the app maps it to "room does not exist"). */
    public static final int ERROR_ROOM_NOT_EXIST = 8450;
    /** reqChairRight's answer when the room has a chair password and the request does not name it. */
    public static final int CHAIR_PASSWORD_ERROR = 8468;
    /** enterRoom's answer when the room has a password and the login param does not name it. */
    public static final int NEED_ROOM_PASSWORD = -1;
    /** Session could not be created: no server address is set. */
    public static final int ERROR_SESSION_CREATE = 0x1002;
    /** Parent guid of the room's root document folder. */
    public static final String ROOT_PARENT_GUID = "00000000,0000,0000,00,00,00,00,00,00,00,00";

    private static MeetingEngine engine;

    /** The engine of the running app: a new app (as each test starts one) starts a new engine. */
    public static synchronized MeetingEngine get() {
        Object app = RuntimeEnvironment.getApplication();
        if (engine == null || engine.app != app) {
            engine = new MeetingEngine(app);
        }
        return engine;
    }

    private final Object app;

    private MeetingEngine(Object app) {
        this.app = app;
    }

    // core init
    public String libPath;
    public String configText = "";
    public String publishPath;
    public String logPath;
    public int maxRecordOrientation;
    public String deviceId;

    /** Saved config (ConfConfig), one entry per param class; video params per stream. */
    public final Map<Class<?>, Object> config = new HashMap<>();
    public final Map<Byte, Object> videoParams = new HashMap<>();
    /** Login and network params cached for the next login (ConfDataContainer). */
    public LoginParam loginCache;
    public NetworkParam networkCache;
    /** Other values the app writes to the engine, by name. */
    public final Map<String, Object> values = java.util.Collections.synchronizedMap(new HashMap<>());

    // room
    public RoomInfo room;
    public RoomConfig roomConfig;
    public boolean inRoom;
    public long localUserId;
    public final Map<Long, RoomUserInfo> users = new LinkedHashMap<>();
    public final List<WbFileListItem> files = new ArrayList<>();

    /** Registered callbacks by handle; a handle of 0 means "not registered". */
    private final Map<Integer, Object> handles = new HashMap<>();
    private int nextHandle = 1;
    /** Ids the engine hands out; 1 and 2 are the app's own share ids (media, screen share). */
    private long nextId = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------- handles and callbacks

    public synchronized int register(Object callback) {
        int handle = nextHandle++;
        handles.put(handle, callback);
        return handle;
    }

    public synchronized void unregister(int handle) {
        handles.remove(handle);
    }

    public synchronized Object callback(int handle) {
        return handles.get(handle);
    }

    public synchronized long nextId() {
        return nextId++;
    }

    /** Callbacks registered under any handle that are of the given type. */
    public synchronized <T> List<T> callbacks(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Object o : handles.values()) {
            if (type.isInstance(o)) {
                list.add(type.cast(o));
            }
        }
        return list;
    }

    /**
     * Calls back later on the main thread, as the engine answers from its own loop; nothing is
     * delivered once the handle has been destroyed.
     */
    @SuppressWarnings("unchecked")
    public <T> void notify(int handle, Consumer<T> call) {
        handler.post(() -> {
            Object cb = callback(handle);
            if (cb != null) {
                call.accept((T) cb);
            }
        });
    }

    /** Tells every registered room callback. */
    public void notifyRoom(Consumer<MeetingRoomConfStateNotify> call) {
        handler.post(() -> {
            for (MeetingRoomConfStateNotify n : callbacks(MeetingRoomConfStateNotify.class)) {
                call.accept(n);
            }
        });
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    // ---------------------------------------------------------------- config

    public synchronized void init(String libPath, String config, String publishPath, String logPath, int orientation) {
        this.libPath = libPath;
        this.configText = config == null ? "" : config;
        this.publishPath = publishPath;
        this.logPath = logPath;
        this.maxRecordOrientation = orientation;
        // config.xml: elements named like the fields of ClientConfig set them (repeated elements fill arrays)
        ClientConfig clientConfig = read(ClientConfig.class);
        Map<String, List<String>> elements = new LinkedHashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(configText);
        while (m.find()) {
            elements.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(m.group(2).trim());
        }
        for (Map.Entry<String, List<String>> e : elements.entrySet()) {
            // elements inside <config> and <clientCapa> set the room config and the capability
            if (!setField(clientConfig, e.getKey(), e.getValue())
                    && !setField(clientConfig.config, e.getKey(), e.getValue())) {
                setField(clientConfig.clientCapa, e.getKey(), e.getValue());
            }
        }
        write(clientConfig);
    }

    /** A copy of the saved param of that class, a fresh one with defaults when none was written. */
    public synchronized <T> T read(Class<T> type) {
        Object saved = config.get(type);
        return saved != null ? copy(type.cast(saved)) : create(type);
    }

    public synchronized void write(Object param) {
        if (param != null) {
            config.put(param.getClass(), copy(param));
        }
    }

    public synchronized LoginParam loginCache() {
        if (loginCache == null) {
            loginCache = read(LoginParam.class);
        }
        return loginCache;
    }

    public synchronized NetworkParam networkCache() {
        if (networkCache == null) {
            networkCache = read(NetworkParam.class);
        }
        return networkCache;
    }

    /** The server the app names: the cached login address when set, else the first default server of the config. */
    public synchronized String serverAddress() {
        LoginParam login = loginCache();
        if (login.isSetServerAddr && login.strLastServerAddr != null && !login.strLastServerAddr.isEmpty()) {
            return login.strLastServerAddr;
        }
        ClientConfig clientConfig = read(ClientConfig.class);
        if (clientConfig.lsDefServer != null && clientConfig.lsDefServer.length > 0) {
            return clientConfig.lsDefServer[0];
        }
        return login.strLastServerAddr == null ? "" : login.strLastServerAddr;
    }

    // ---------------------------------------------------------------- room

    /** The room the app chose (setCurrentRoomInfo or the login param's room id), 0 when none. */
    public synchronized long chosenRoomId() {
        if (room != null && room.dwRoomID != 0) {
            return room.dwRoomID;
        }
        return loginCache().dwLoginRoomID;
    }

    /** The room as the running meeting cloud stand-in holds it (its name and passwords), or null. */
    static MeetingCloudServer.Room heldRoom(long roomId) {
        MeetingCloudServer cloud = LocalServer.running(MeetingCloudServer.class);
        return cloud == null ? null : cloud.rooms.get(roomId);
    }

    /**
     * Enters the chosen room as its one local user. Returns 0, NEED_ROOM_PASSWORD for a room of the
     * meeting cloud whose password the login param does not name, or the error code the startup
     * reports.
     */
    public synchronized int enterRoom() {
        if (serverAddress().isEmpty()) {
            return ERROR_SESSION_CREATE;
        }
        long roomId = chosenRoomId();
        if (roomId == 0) {
            return ERROR_ROOM_NOT_EXIST;
        }
        LoginParam login = loginCache();
        MeetingCloudServer.Room held = heldRoom(roomId);
        if (held != null && !held.password.isEmpty() && !held.password.equals(login.strRoomPassword)) {
            return NEED_ROOM_PASSWORD;
        }
        if (room == null || room.dwRoomID != roomId) {
            room = create(RoomInfo.class);
            room.dwRoomID = roomId;
        }
        if (room.strRoomName == null || room.strRoomName.isEmpty()) {
            room.strRoomName = login.strLastLoginRoomName != null && !login.strLastLoginRoomName.isEmpty()
                    ? login.strLastLoginRoomName : held != null ? held.roomName : String.valueOf(roomId);
        }
        room.dwRealRoomID = roomId;
        room.isEnableChat = 1;
        room.isEnableP2PChat = 1;
        room.isEnablePubChat = 1;
        room.isEnableSendFile = 1;
        room.isEnableSaveWB = 1;
        room.dwMaxUserCount = Math.max(room.dwMaxUserCount, 1);
        room.dwCurUserCount = 1;
        room.startTime = System.currentTimeMillis() / 1000;
        roomConfig = create(RoomConfig.class);

        users.clear();
        localUserId = 1;
        RoomUserInfo user = new RoomUserInfo();
        fillDefaults(user);
        user.dwUserID = localUserId;
        user.strUserName = login.strLastUserName != null && !login.strLastUserName.isEmpty()
                ? login.strLastUserName : login.strLastNickName;
        user.strNickName = login.strLastNickName != null && !login.strLastNickName.isEmpty()
                ? login.strLastNickName : user.strUserName;
        user.terminalType = RoomUserInfo.MOBILE_ANDROID;
        user.userType = (byte) RoomUserInfo.MOBILE_CLIENT;
        user.userState = (byte) RoomUserInfo.USER_ONLINE;
        user.userRight = (byte) RoomUserInfo.USERRIGHT_ATTENDER;
        user.strRole = ShadowRolePermissionEngine.ROLES[user.userRight - 1];
        user.isEnableChat = 1;
        user.audioChannel.hasAudio = AudioChannel.AUDIO_HAS;
        VideoChannel camera = new VideoChannel();
        camera.id = 0;
        camera.hasVideo = 1;
        camera.strName = "camera";
        user.vclmgr.addChannel(camera);
        users.put(localUserId, user);

        files.clear();
        WbFileListItem rootDir = create(WbFileListItem.class);
        rootDir.guidFile = newGuid();
        rootDir.guidParent = ROOT_PARENT_GUID;
        rootDir.fileType = 4;
        rootDir.wszFileDisplayName = room.strRoomName;
        files.add(rootDir);
        inRoom = true;
        return 0;
    }

    public synchronized void leaveRoom() {
        inRoom = false;
        users.clear();
        localUserId = 0;
    }

    public synchronized RoomUserInfo user(long userId) {
        return users.get(userId);
    }

    public synchronized RoomUserInfo[] userArray() {
        RoomUserInfo[] list = new RoomUserInfo[users.size()];
        int i = 0;
        for (RoomUserInfo user : users.values()) {
            list[i++] = copy(user);
        }
        return list;
    }

    public static String newGuid() {
        String hex = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        StringBuilder guid = new StringBuilder(hex.substring(0, 8)).append(',').append(hex, 8, 12)
                .append(',').append(hex, 12, 16);
        for (int i = 16; i < 32; i += 2) {
            guid.append(',').append(hex, i, i + 2);
        }
        return guid.toString();
    }

    // ---------------------------------------------------------------- structs

    /** A new struct as the engine hands it out: strings empty rather than null, nested structs made. */
    public static <T> T create(Class<T> type) {
        try {
            T t = type.getDeclaredConstructor().newInstance();
            fillDefaults(t);
            return t;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }

    private static void fillDefaults(Object o) {
        for (Field f : fields(o.getClass())) {
            try {
                if (f.get(o) != null) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(o, "");
                } else if (t.isArray()) {
                    f.set(o, Array.newInstance(t.getComponentType(), 0));
                } else if (isStruct(t)) {
                    f.set(o, create(t));
                } else if (t == android.graphics.Point.class) {
                    f.set(o, new android.graphics.Point());
                }
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /** A deep copy of a struct, as a read from the engine returns. */
    @SuppressWarnings("unchecked")
    public static <T> T copy(T src) {
        if (src == null) {
            return null;
        }
        Class<?> type = src.getClass();
        if (type.isArray()) {
            int n = Array.getLength(src);
            Object dst = Array.newInstance(type.getComponentType(), n);
            for (int i = 0; i < n; i++) {
                Array.set(dst, i, copy(Array.get(src, i)));
            }
            return (T) dst;
        }
        if (src instanceof ArrayList) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (ArrayList<?>) src) {
                list.add(copy(item));
            }
            return (T) list;
        }
        if (!isStruct(type)) {
            return src;
        }
        try {
            Object dst = type.getDeclaredConstructor().newInstance();
            for (Field f : fields(type)) {
                f.set(dst, copy(f.get(src)));
            }
            return (T) dst;
        } catch (ReflectiveOperationException e) {
            return src;
        }
    }

    /** Field by field comparison of two structs. */
    public static boolean same(Object a, Object b) {
        if (a == null || b == null || a.getClass() != b.getClass()) {
            return a == b;
        }
        if (a.getClass().isArray()) {
            int n = Array.getLength(a);
            if (n != Array.getLength(b)) {
                return false;
            }
            for (int i = 0; i < n; i++) {
                if (!same(Array.get(a, i), Array.get(b, i))) {
                    return false;
                }
            }
            return true;
        }
        if (!isStruct(a.getClass())) {
            return a.equals(b);
        }
        try {
            for (Field f : fields(a.getClass())) {
                if (!same(f.get(a), f.get(b))) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    private static boolean isStruct(Class<?> t) {
        if (!t.getName().startsWith("com.drabefen.nativeapi.adaptor.") || t.isEnum() || t.isInterface()) {
            return false;
        }
        try {
            t.getDeclaredConstructor();
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static boolean setField(Object o, String name, List<String> texts) {
        try {
            Field f = o.getClass().getField(name);
            Class<?> t = f.getType();
            String text = texts.get(0);
            if (t == String.class) {
                f.set(o, text);
            } else if (t == String[].class) {
                f.set(o, texts.toArray(new String[0]));
            } else if (t == int.class) {
                f.setInt(o, Integer.parseInt(text));
            } else if (t == long.class) {
                f.setLong(o, Long.parseLong(text));
            } else if (t == byte.class) {
                f.setByte(o, Byte.parseByte(text));
            } else if (t == boolean.class) {
                f.setBoolean(o, "1".equals(text) || Boolean.parseBoolean(text));
            }
            return true;
        } catch (NoSuchFieldException | IllegalAccessException | NumberFormatException ignored) {
            // other elements of config.xml are not fields of this struct
            return false;
        }
    }
}
