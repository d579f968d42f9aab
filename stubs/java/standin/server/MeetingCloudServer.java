// Stand-in for the meeting cloud's web services (com.drabefen.*): the config centre that hands out the
// address of each service, OAuth sign-in and accounts with registration, the company's departments,
// users and contact groups, meeting rooms, scheduled and instant meetings, join records, meeting
// rights, PaaS sign-in, features, the latest release, analytics and product logs, and the H5 pages.
// One local HTTP server on the port of the meeting_cloud_url setting, holding its data in memory; all
// services are under PREFIX, so a private deployment's config centre (OaServer) can hand out the same
// paths and pass them on here. Sign-in is a plain stand-in: its own accounts, made-up SMS codes and
// random tokens.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MeetingCloudServer extends LocalServer<MeetingCloudServer.Req> {
    /** The path every service of this server is under. */
    public static final String PREFIX = "/meeting-resource-server";
    public static final int OK = 1;


    /** The service keys the app reads from the config centre and the path (under PREFIX) answering each. */
    public static final Map<String, String> SERVICES = new LinkedHashMap<>();
    /** The H5 pages: the page name the config centre tags each with, and its path under PREFIX. */
    public static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        String[][] services = {
                {"INTERFACE_HOMEPAGE", ""},
                {"OAUTH_GET_TOKEN", "/oauth/token"},
                {"INTERFACE_QUERY_USERINFO", "/security/user/info"},
                {"INTERFACE_QUERY_MOBILECODE", "/open/mobile/code"},
                {"INTERFACE_MOBLIE_AVAILABLE", "/open/mobile/available"},
                {"INTERFACE_CREATE_USER_V2", "/open/user/register"},
                {"INTERFACE_CREATE_BINDINFO", "/security/user/binding/"},
                {"INTERFACE_QUERY_ALLMEETINGROOM", "/security/room/list"},
                {"INTERFACE_QUERY_ALLMANAGERMEEINGROOM", "/security/room/managed"},
                {"INTERFACE_QUERY_MEETINGROOMINFO", "/security/room/info"},
                {"INTERFACE_QUERY_MEETINGROOMINFO_NEW", "/open/room/info"},
                {"INTERFACE_CREATE_MEETINGROOM", "/security/room/create"},
                {"INTERFACE_EDIT_MEETINGROOM", "/security/room/edit"},
                {"INTERFACE_REMOVE_MEETINGROOM", "/security/room/remove"},
                {"INTERFACE_MEETING_SCHEDULE_PAGE", "/security/schedule/page"},
                {"INTERFACE_INSTANT_MEETING", "/security/instant"},
                {"INTERFACE_ADD_INSTANT_MEETING_USER", "/security/instant"},
                {"INTERFACE_MEETING_FUNCTION", "/security/user/functions"},
                {"INTERFACE_QUERY_REMINDMESSAGE", "/security/product/remind"},
                {"INTERFACE_QUERY_COMPANY_DEPARTMENTS", "/security/company/departments"},
                {"INTERFACE_QUERY_DEPARTMENTS_USERS", "/security/departments"},
                {"INTERFACE_QUERY_COMPANY_USERS", "/security/company/users"},
                {"INTERFACE_GROUPS", "/security/groups"},
                {"INTERFACE_QUERY_REGISTER_PAAS_AUTH_INFO", "/security/paas/auth"},
                {"INTERFACE_QUERY_ANONYMOUS_PAAS_AUTH_INFO", "/open/paas/auth"},
                {"CONFIG_QUERY_NETFEATURES", "/config/netfeatures"},
                {"PRIVATE_CONFIG_NETFEATURES", "/config/netfeatures"},
                {"CONFIG_QUERY_LOCALFEATURES", "/config/localfeatures"},
                {"PRIVATE_CONFIG_LOCALFEATURES", "/config/localfeatures"},
                {"ANALYSIS_CHECK_UPDATE", "/update/check"},
                {"PRIVATE_CONFIG_CHECKUPDATE", "/update/check"},
                {"ANALYSIS_POST_EVENT", "/analysis/event"},
                {"ANALYSIS_POST_CLIENTDATA", "/analysis/clientdata"},
                {"ANALYSIS_POST_DEVICES", "/analysis/devices"},
                {"ANALYSIS_POST_CRASHINFO", "/analysis/crashinfo"},
                {"WS_ENTRY", "/h5/account"},
                {"WS_USER_CENTER", "/h5/account"},
        };
        for (String[] service : services) {
            SERVICES.put(service[0], service[1]);
        }
        PAGES.put("register", "/h5/register");
        PAGES.put("meetingDetail", "/h5/meetingDetail");
        PAGES.put("createMeeting", "/h5/createMeeting");
        PAGES.put("fileShare", "/h5/fileShare");
        PAGES.put("roomInfo", "/h5/roomInfo");
    }

    public final SecureRandom random = new SecureRandom();
    /** Where this server takes FTP uploads ("host:port"), handed out as the error-report address. */
    public String ftpServer = "";

    // data
    public final Map<Long, Account> accounts = new LinkedHashMap<>();
    public final Map<Integer, Dept> depts = new LinkedHashMap<>();
    public final Map<Long, Group> groups = new LinkedHashMap<>();
    public final Map<Long, Room> rooms = new LinkedHashMap<>();
    public final List<Schedule> schedules = new ArrayList<>();
    public final List<Instant> instants = new ArrayList<>();
    public final List<JoinRecord> joinRecords = new ArrayList<>();
    public final Map<String, Long> accessTokens = new HashMap<>();
    public final Map<String, Long> refreshTokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The account each third-party identity (QQ or WeChat openId) is bound to. */
    public final Map<String, Long> bindings = new HashMap<>();
    /** The end of each company's trial (by company id), as registration gives it. */
    public final Map<Integer, Calendar> trialEnds = new HashMap<>();
    /** What the analytics and log services were sent, by path. */
    public final Map<String, List<JSONObject>> posts = new LinkedHashMap<>();
    /** The net features of the company (config centre items). */
    public final Map<String, String> features = new LinkedHashMap<>();
    public Release release;
    public long nextId = 9000;

    /** Starts the server on the port, or hands back the one already running there. */
    public static MeetingCloudServer start(int port) throws IOException {
        return start(MeetingCloudServer.class, port, MeetingCloudServer::new);
    }

    public MeetingCloudServer(int port) throws IOException {
        super(port);
        routes();
        seed();
        open();
    }

    /** Puts the data back as it was at the start. */
    public synchronized void reset() {
        accounts.clear();
        depts.clear();
        groups.clear();
        rooms.clear();
        schedules.clear();
        instants.clear();
        joinRecords.clear();
        accessTokens.clear();
        refreshTokens.clear();
        smsCodes.clear();
        bindings.clear();
        trialEnds.clear();
        posts.clear();
        features.clear();
        seed();
    }

    /** The code last sent by SMS to this number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** What was posted to the service of this key, in order. */
    public synchronized List<JSONObject> posted(String key) {
        return new ArrayList<>(posts.getOrDefault(PREFIX + SERVICES.get(key), new ArrayList<>()));
    }

    // ---------------------------------------------------------------- data

    public static class Account {
        public long userId;
        public int companyId, depId;
        public String userName, password, name, mobile, email = "", userLevel = "1";
        public final List<String> functions = new ArrayList<>();
    }

    public static class Dept {
        public int depId, parentDepId;
        public String name;
    }

    public static class Group {
        public long id, ownerId;
        public String name, type;
        public final List<Long> userIds = new ArrayList<>();
    }

    public static class Room {
        public long roomId, ownerId;
        public String roomName, chairPassword = "", password = "";
        public int verifyMode = 1, maxUserCount = 10;
        public final List<Long> userIds = new ArrayList<>();
    }

    public static class Schedule {
        public long roomId, userId;
        public String roomName, start, end, inviteCode;
    }

    public static class Instant {
        public long roomId, creatorId;
        public int meetingType;
        public String meetingName, inviteCode, createTime;
        public final List<Long> userIds = new ArrayList<>();
    }

    public static class JoinRecord {
        public int id;
        public long userId;
        public String joinValue, roomName;
    }

    public static class Release {
        public String version, title, desc, url;
        public boolean optional = true;
    }

    public void seed() {
        dept(1, 0, "示例科技有限公司");
        dept(2, 1, "研发部");
        dept(3, 1, "市场部");
        Account zhang = account(7001, "zhangsan", "123456", "张三", "13900000001", 2);
        zhang.functions.add("meeting_now");
        zhang.functions.add("schedule_meeting");
        zhang.functions.add("online_call");
        account(7002, "lisi", "123456", "李四", "13900000002", 2);
        account(7003, "wangwu", "123456", "王五", "13900000003", 3);
        room(3801, "研发例会", 7001, 7002);
        room(3802, "产品评审", 7001, 7002, 7003);
        room(3803, "市场周会", 7003);
        schedule(3801, 7001, 1, 9);
        schedule(3802, 7001, 2, 14);
        Instant instant = new Instant();
        instant.roomId = 3811;
        instant.creatorId = 7001;
        instant.meetingType = 2;
        instant.meetingName = "张三的即时会议";
        instant.inviteCode = "381101";
        instant.createTime = time(Calendar.getInstance());
        instant.userIds.add(7001L);
        instant.userIds.add(7002L);
        instants.add(instant);
        features.put("fsp.login.enable", "true");
        release = new Release();
        release.version = "9.0.0";
        release.title = "V9.0.0";
        release.desc = "会议更稳定";
        release.url = base + PREFIX + "/download/app.apk";
    }

    public Dept dept(int id, int parent, String name) {
        Dept d = new Dept();
        d.depId = id;
        d.parentDepId = parent;
        d.name = name;
        depts.put(id, d);
        return d;
    }

    public Account account(long id, String userName, String password, String name, String mobile, int depId) {
        Account a = new Account();
        a.userId = id;
        a.userName = userName;
        a.password = password;
        a.name = name;
        a.mobile = mobile;
        a.companyId = 1;
        a.depId = depId;
        accounts.put(id, a);
        return a;
    }

    /** The account's company gets a trial that ends the days from now. */
    public void trial(Account a, int days) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, days);
        trialEnds.put(a.companyId, end);
    }

    public Room room(long id, String name, long ownerId, long... userIds) {
        Room r = new Room();
        r.roomId = id;
        r.roomName = name;
        r.ownerId = ownerId;
        r.userIds.add(ownerId);
        for (long userId : userIds) {
            r.userIds.add(userId);
        }
        rooms.put(id, r);
        return r;
    }

    /** A meeting in the room for the user, days from today at the hour, lasting an hour. */
    public void schedule(long roomId, long userId, int days, int hour) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, days);
        start.set(Calendar.HOUR_OF_DAY, hour);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Schedule s = new Schedule();
        s.roomId = roomId;
        s.userId = userId;
        s.roomName = rooms.get(roomId).roomName;
        s.start = time(start);
        start.add(Calendar.HOUR_OF_DAY, 1);
        s.end = time(start);
        s.inviteCode = String.valueOf(roomId) + days;
        schedules.add(s);
    }

    public static String time(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.getTime());
    }

    public String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public Account byName(String name) {
        for (Account a : accounts.values()) {
            if (a.userName.equals(name) || a.mobile.equals(name)) {
                return a;
            }
        }
        return null;
    }

    /** The rooms the user may enter, those whose name holds the text when it is not empty. */
    public List<Room> roomsOf(Account user, String name) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.userIds.contains(user.userId) && (name.isEmpty() || r.roomName.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))) {
                list.add(r);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- answers

    /** The answer of the config centre: each service at base + PREFIX + its path (base empty for a private deployment's relative paths). */
    public static JSONObject addresses(String base, String ftpServer) throws JSONException {
        JSONArray result = new JSONArray();
        for (Map.Entry<String, String> service : SERVICES.entrySet()) {
            // the analytics, public feature and web-account services are the public cloud's (the client
            // reads them as whole addresses); a private deployment has its PRIVATE_CONFIG_* ones
            if (base.isEmpty() && service.getKey().matches("(ANALYSIS|CONFIG_QUERY|WS)_.*")) {
                continue;
            }
            result.put(new JSONObject().put("type", service.getKey()).put("multiAddress", false)
                    .put("addresses", new JSONArray().put(new JSONObject().put("url", base + PREFIX + service.getValue()))));
        }
        JSONArray pages = new JSONArray();
        for (Map.Entry<String, String> page : PAGES.entrySet()) {
            pages.put(new JSONObject().put("url", base + PREFIX + page.getValue())
                    .put("attrs", new JSONObject().put("terminal", "MOBILE").put("page", page.getKey())));
        }
        result.put(new JSONObject().put("type", "MEETING_H5_PAGE").put("multiAddress", false).put("addresses", pages));
        // the PaaS access point is this server's host and port
        String host = base.isEmpty() ? "" : base.substring(base.indexOf("//") + 2);
        result.put(new JSONObject().put("type", "FSP_ACCESS").put("multiAddress", false)
                .put("addresses", new JSONArray().put(new JSONObject().put("url", host.isEmpty() ? "127.0.0.1" : host))));
        // the OAuth client the app signs its token and open requests with (a private deployment's under its own keys)
        String client = base.isEmpty() ? "private_" : "";
        result.put(new JSONObject().put("type", client + "outhid").put("multiAddress", false)
                .put("addresses", new JSONArray().put(new JSONObject().put("url", CLIENT_ID))));
        result.put(new JSONObject().put("type", client + "outhvalue").put("multiAddress", false)
                .put("addresses", new JSONArray().put(new JSONObject().put("url", CLIENT_SECRET))));
        if (!ftpServer.isEmpty()) {
            result.put(new JSONObject().put("type", "ERR_HOMEPAGE").put("multiAddress", false)
                    .put("addresses", new JSONArray().put(new JSONObject().put("url", "ftp://" + ftpServer + "/android/manual")
                            .put("attrs", new JSONObject().put("username", FEEDBACK_FTP_USER).put("password", FEEDBACK_FTP_PASSWORD)))));
        }
        return new JSONObject().put("resCode", OK).put("resMessage", "success").put("result", result);
    }

    /** The OAuth client the config centre hands out and the token service checks (HTTP Basic). */
    public static final String CLIENT_ID = "fastmeeting-android";
    public static final String CLIENT_SECRET = "fm-client-secret";

    /** The FTP account the app's feedback upload signs in with. */
    public static final String FEEDBACK_FTP_USER = "errorreport";
    public static final String FEEDBACK_FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";

    public static JSONObject ok() throws JSONException {
        return new JSONObject().put("resCode", OK).put("resMessage", "success").put("code", OK).put("message", "success");
    }

    public static JSONObject fail(int code, String message) throws JSONException {
        return new JSONObject().put("resCode", code).put("resMessage", message).put("code", code).put("message", message);
    }

    public JSONObject userInfo(Account a) throws JSONException {
        return new JSONObject().put("userId", String.valueOf(a.userId)).put("userName", a.userName)
                .put("name", a.name).put("displayName", a.name).put("userLevel", a.userLevel)
                .put("companyId", a.companyId).put("email", a.email).put("mobile", a.mobile);
    }

    public JSONObject roomJson(Room r, Account user) throws JSONException {
        return new JSONObject().put("roomId", r.roomId).put("roomName", r.roomName)
                .put("maxUserCount", r.maxUserCount).put("curUserCount", 0)
                .put("ifChairPwd", r.chairPassword.isEmpty() ? "0" : "1").put("ifRoomPwd", r.password.isEmpty() ? "0" : "1")
                .put("verifyMode", r.verifyMode).put("userRight", user != null && user.userId == r.ownerId ? 3 : 2)
                .put("regUserAttendURL", base + PREFIX + PAGES.get("meetingDetail") + "?roomId=" + r.roomId)
                .put("nonRegUserAttendURL", base + PREFIX + PAGES.get("meetingDetail") + "?roomId=" + r.roomId);
    }

    /** A user as a contact: both the names the contact lists read. */
    public JSONObject contact(Account a) throws JSONException {
        return new JSONObject().put("userId", a.userId).put("name", a.name).put("nickName", a.name)
                .put("depId", a.depId).put("kind", 1);
    }

    /** A department with its sub-departments, in both the contacts tab's and the address book's names. */
    public JSONObject deptTree(Dept d, int depth) throws JSONException {
        JSONArray children = new JSONArray();
        for (Dept child : depts.values()) {
            if (child.parentDepId == d.depId) {
                children.put(deptTree(child, depth + 1));
            }
        }
        int count = 0;
        for (Account a : accounts.values()) {
            count += a.depId == d.depId ? 1 : 0;
        }
        return new JSONObject().put("depId", d.depId).put("depName", d.name).put("parentDepId", d.parentDepId)
                .put("currentDepartmentNumber", count).put("subDepartments", children)
                .put("nodeId", d.depId).put("label", d.name).put("depth", depth).put("kind", 0).put("children", children);
    }

    public JSONObject instantJson(Instant i) throws JSONException {
        JSONArray users = new JSONArray();
        for (long id : i.userIds) {
            if (accounts.containsKey(id)) {
                users.put(contact(accounts.get(id)));
            }
        }
        return new JSONObject().put("roomId", i.roomId).put("meetingName", i.meetingName).put("inviteCode", i.inviteCode)
                .put("creatorId", i.creatorId).put("createTime", i.createTime).put("openTime", i.createTime)
                .put("maxUserCount", 10).put("verifyMode", 1).put("meetingTemplate", i.meetingType).put("userInfos", users);
    }

    public JSONObject groupJson(Group g) throws JSONException {
        return new JSONObject().put("id", g.id).put("name", g.name).put("type", g.type).put("userNum", g.userIds.size())
                .put("groupId", String.valueOf(g.id)).put("groupName", g.name).put("groupCount", g.userIds.size());
    }

    public JSONArray contacts(List<Long> ids) throws JSONException {
        JSONArray list = new JSONArray();
        for (long id : ids) {
            if (accounts.containsKey(id)) {
                list.put(contact(accounts.get(id)));
            }
        }
        return list;
    }

    public static List<Long> ids(JSONArray array) throws JSONException {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ids.add(array.getLong(i));
        }
        return ids;
    }

    public static Html page(String title, String body) {
        return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>");
    }

    /** One request. */
    public class Req extends LocalServer.Request {
        /** The account of the bearer token, or null (then the answer is 403, as for an expired token). */
        public Account user() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Long id = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7)) : null;
            if (id == null) {
                status = 403;
                return null;
            }
            return accounts.get(id);
        }

        /** The JSON a form's content field or the body carries. */
        public JSONObject content() throws JSONException {
            return params.containsKey("content") ? new JSONObject(param("content")) : json();
        }
    }

    @Override
    protected Req request() {
        return new Req();
    }

    // ---------------------------------------------------------------- routes

    public void route(String method, String key, String suffix, Handler<Req> handler) {
        route(method, PREFIX + SERVICES.get(key) + suffix, handler);
    }

    public void routes() {
        // the public cloud's config centre: every service at this server
        route("POST", "/conf/v2/servers/addresses", r -> addresses(base, ftpServer));

        route("POST", "OAUTH_GET_TOKEN", "", r -> {
            // a request signed with a client (HTTP Basic) must name the one the config centre hands out
            String client = "Basic " + java.util.Base64.getEncoder().encodeToString((CLIENT_ID + ":" + CLIENT_SECRET).getBytes());
            String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Basic ") && !auth.equals(client)) {
                r.status = 401;
                return new JSONObject().put("error", "invalid_client").put("error_description", "Bad client credentials");
            }
            Account a;
            if ("refresh_token".equals(r.param("grant_type"))) {
                Long id = refreshTokens.remove(r.param("refresh_token"));
                a = id == null ? null : accounts.get(id);
            } else if (r.param("grant_type").startsWith("third_party_")) {
                Long id = bindings.get(r.param("username"));
                a = id == null ? null : accounts.get(id);
            } else {
                a = byName(r.param("username"));
                boolean sms = "sms_code".equals(r.param("grant_type"));
                if (a != null && !(sms ? r.param("password").equals(smsCodes.get(a.mobile)) : a.password.equals(r.param("password")))) {
                    a = null;
                }
            }
            if (a == null) {
                r.status = 400;
                return new JSONObject().put("error", "invalid_grant").put("error_description", "Bad credentials");
            }
            String access = token();
            String refresh = token();
            accessTokens.put(access, a.userId);
            refreshTokens.put(refresh, a.userId);
            return new JSONObject().put("access_token", access).put("refresh_token", refresh)
                    .put("token_type", "bearer").put("expires_in", 7200);
        });
        route("GET", "INTERFACE_QUERY_USERINFO", "", r -> {
            Account a = r.user();
            return a == null ? fail(403, "forbidden") : ok().put("userInfo", userInfo(a));
        });
        route("POST", "INTERFACE_CREATE_BINDINFO", "(\\d+)", r -> {
            Account a = r.user();
            if (a == null || !r.path(1).equals(String.valueOf(a.userId))) {
                return fail(403, "forbidden");
            }
            bindings.put(r.param("bindingValue"), a.userId);
            return ok();
        });
        route("GET", "INTERFACE_MEETING_FUNCTION", "", r -> {
            Account a = r.user();
            return a == null ? fail(403, "forbidden") : ok().put("result", new JSONArray(a.functions));
        });

        // registration and SMS codes
        route("POST", "INTERFACE_QUERY_MOBILECODE", "", r -> {
            String mobile = r.param("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return fail(-1, "手机号格式不正确");
            }
            smsCodes.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            return ok();
        });
        route("GET", "INTERFACE_MOBLIE_AVAILABLE", "", r -> {
            // "login" asks whether an account uses the number; otherwise whether it is still free
            boolean used = byName(r.param("mobile")) != null;
            return "login".equals(r.param("type")) == used ? ok() : fail(-1, used ? "手机号已注册" : "手机号未注册");
        });
        route("POST", "INTERFACE_CREATE_USER_V2", "", r -> {
            String mobile = r.param("mobile");
            if (byName(mobile) != null) {
                return fail(-999, "fail").put("errorInfo", new JSONObject().put("mobileMsg", "手机号已注册").put("verifyCodeMsg", "手机号已注册"));
            }
            if (!r.param("verifyCode").equals(smsCodes.get(mobile))) {
                return fail(-999, "success").put("errorInfo", new JSONObject().put("verifyCodeMsg", "验证码错误"));
            }
            // the code sent by SMS is the new account's password; a trial room comes with it
            Account a = account(nextId++, mobile, smsCodes.remove(mobile), r.param("nickName"), mobile, 1);
            Room trial = room(nextId++, r.param("nickName") + "的会议室", a.userId);
            trial(a, 30);
            return ok().put("roomId", trial.roomId).put("productName", "试用版").put("tryDays", 30).put("tryPoint", 100)
                    .put("validityPeriodMsg", "30天");
        });

        // rooms
        route("POST", "INTERFACE_QUERY_ALLMEETINGROOM", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            List<Room> list = roomsOf(a, r.param("roomName"));
            int size = r.param("pageSize").isEmpty() ? list.size() : Integer.parseInt(r.param("pageSize"));
            JSONArray rows = new JSONArray();
            for (Room room : list.subList(0, Math.min(size, list.size()))) {
                rows.put(roomJson(room, a));
            }
            return ok().put("totalCount", list.size()).put("roomList", rows);
        });
        route("POST", "INTERFACE_QUERY_ALLMANAGERMEEINGROOM", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            JSONArray rows = new JSONArray();
            for (Room room : rooms.values()) {
                if (room.ownerId == a.userId) {
                    rows.put(roomJson(room, a));
                }
            }
            return ok().put("totalCount", rows.length()).put("roomList", rows);
        });
        route("POST", "INTERFACE_QUERY_MEETINGROOMINFO", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            Room room = rooms.get(Long.parseLong(r.param("roomId")));
            return room == null ? fail(20401, "会议室不存在") : ok().put("roomInfo", roomJson(room, a));
        });
        route("POST", "INTERFACE_QUERY_MEETINGROOMINFO_NEW", "", r -> {
            Room room = rooms.get(Long.parseLong(r.param("roomId")));
            return room == null ? fail(20401, "会议室不存在") : ok().put("roomInfo", new JSONObject().put("roomId", room.roomId)
                    .put("roomName", room.roomName).put("companyId", 1).put("meetingType", 1).put("roomDesc", ""));
        });
        route("POST", "INTERFACE_CREATE_MEETINGROOM", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            Room room = room(nextId++, r.param("roomName"), a.userId);
            editRoom(room, r);
            return ok().put("roomInfo", roomJson(room, a));
        });
        route("POST", "INTERFACE_EDIT_MEETINGROOM", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            Room room = rooms.get(Long.parseLong(r.param("roomId")));
            if (room == null || room.ownerId != a.userId) {
                return fail(-1, "没有权限");
            }
            room.roomName = r.param("roomName");
            editRoom(room, r);
            return ok().put("roomInfo", roomJson(room, a));
        });
        route("POST", "INTERFACE_REMOVE_MEETINGROOM", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            Room room = rooms.get(Long.parseLong(r.param("roomId")));
            if (room == null || room.ownerId != a.userId) {
                return fail(-1, "没有权限");
            }
            rooms.remove(room.roomId);
            return ok();
        });
        route("POST", "INTERFACE_QUERY_REMINDMESSAGE", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            // a reminder once the company's trial is within a week of its end or past it
            Calendar end = trialEnds.get(a.companyId);
            Calendar soon = Calendar.getInstance();
            soon.add(Calendar.DAY_OF_MONTH, 7);
            String remind = end == null || end.after(soon) ? ""
                    : "您的试用版" + (end.before(Calendar.getInstance()) ? "已于 " : "将于 ") + time(end).substring(0, 10) + " 到期";
            return ok().put("remindInfo", remind).put("telephone", "");
        });

        // scheduled and instant meetings
        route("POST", "INTERFACE_MEETING_SCHEDULE_PAGE", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            JSONObject query = r.json();
            String name = query.optString("roomName");
            int page = Math.max(query.optInt("currentPage", 1), 1);
            int size = query.optInt("pageSize", 20);
            List<Schedule> mine = new ArrayList<>();
            for (Schedule s : schedules) {
                if (s.userId == a.userId && s.roomName.contains(name)) {
                    mine.add(s);
                }
            }
            JSONArray items = new JSONArray();
            for (Schedule s : mine.subList(Math.min((page - 1) * size, mine.size()), Math.min(page * size, mine.size()))) {
                items.put(new JSONObject().put("roomId", s.roomId).put("roomName", s.roomName)
                        .put("hopeStartTime", s.start).put("hopeEndTime", s.end).put("inviteCode", s.inviteCode));
            }
            return ok().put("result", new JSONObject().put("currentPage", page).put("pageSize", size)
                    .put("totalRowsAmount", mine.size()).put("items", items));
        });
        route("GET", "INTERFACE_INSTANT_MEETING", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            JSONArray items = new JSONArray();
            for (Instant i : instants) {
                if (i.userIds.contains(a.userId) && String.valueOf(i.meetingType).equals(r.param("meetingType"))) {
                    items.put(instantJson(i));
                }
            }
            return ok().put("result", new JSONObject().put("currentPage", 1).put("pageSize", items.length())
                    .put("totalRowsAmount", items.length()).put("items", items));
        });
        route("POST", "INTERFACE_INSTANT_MEETING", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            if (!a.functions.contains("meeting_now")) {
                return fail(20820, "没有权限");
            }
            JSONObject param = r.json();
            Instant i = new Instant();
            i.roomId = nextId++;
            i.creatorId = a.userId;
            i.meetingType = param.optInt("meetingType", 1);
            i.meetingName = param.optString("roomName");
            i.inviteCode = String.valueOf(i.roomId) + "01";
            i.createTime = time(Calendar.getInstance());
            i.userIds.add(a.userId);
            JSONArray users = param.optJSONArray("userIds");
            i.userIds.addAll(users == null ? new ArrayList<>() : ids(users));
            instants.add(i);
            return ok().put("result", instantJson(i));
        });
        route("POST", "INTERFACE_ADD_INSTANT_MEETING_USER", "/(\\d+)/users", r -> {
            if (r.user() == null) {
                return fail(403, "forbidden");
            }
            for (Instant i : instants) {
                if (i.inviteCode.equals(r.path(1)) || String.valueOf(i.roomId).equals(r.path(1))) {
                    i.userIds.addAll(ids(new JSONArray(r.body)));
                    return ok();
                }
            }
            return fail(-1, "会议不存在");
        });

        // join records
        route("GET", "INTERFACE_HOMEPAGE", "/security/meeting/record", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            JSONArray list = new JSONArray();
            int size = r.param("size").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(r.param("size"));
            for (int i = joinRecords.size() - 1; i >= 0 && list.length() < size; i--) {
                JoinRecord record = joinRecords.get(i);
                if (record.userId == a.userId) {
                    list.put(new JSONObject().put("id", record.id).put("joinValue", record.joinValue).put("roomName", record.roomName));
                }
            }
            return ok().put("result", list);
        });
        route("POST", "INTERFACE_HOMEPAGE", "/security/meeting/record", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            JoinRecord record = new JoinRecord();
            record.id = (int) nextId++;
            record.userId = a.userId;
            record.joinValue = r.json().optString("joinValue");
            Room room = record.joinValue.matches("\\d+") ? rooms.get(Long.parseLong(record.joinValue)) : null;
            record.roomName = room == null ? record.joinValue : room.roomName;
            joinRecords.removeIf(old -> old.userId == a.userId && old.joinValue.equals(record.joinValue));
            joinRecords.add(record);
            return ok();
        });
        route("DELETE", "INTERFACE_HOMEPAGE", "/security/meeting/record(\\d*)", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            String id = r.path(1);
            joinRecords.removeIf(record -> record.userId == a.userId && (id.isEmpty() || String.valueOf(record.id).equals(id)));
            return ok();
        });

        // the company's address book and contact groups
        route("GET", "INTERFACE_QUERY_COMPANY_DEPARTMENTS", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            for (Dept d : depts.values()) {
                if (d.parentDepId == 0) {
                    return ok().put("result", deptTree(d, 0));
                }
            }
            return fail(20822, "没有部门");
        });
        route("GET", "INTERFACE_QUERY_DEPARTMENTS_USERS", "/(\\d+)/users", r -> {
            if (r.user() == null) {
                return fail(403, "forbidden");
            }
            List<Long> ids = new ArrayList<>();
            for (Account a : accounts.values()) {
                if (String.valueOf(a.depId).equals(r.path(1))) {
                    ids.add(a.userId);
                }
            }
            return ok().put("result", contacts(ids));
        });
        route("GET", "INTERFACE_QUERY_COMPANY_USERS", "", r -> {
            Account user = r.user();
            if (user == null) {
                return fail(403, "forbidden");
            }
            int page = Math.max(r.param("currentPage").isEmpty() ? 1 : Integer.parseInt(r.param("currentPage")), 1);
            int size = r.param("pageSize").isEmpty() ? 20 : Integer.parseInt(r.param("pageSize"));
            List<Long> all = new ArrayList<>();
            for (Account a : accounts.values()) {
                if (a.companyId == user.companyId) {
                    all.add(a.userId);
                }
            }
            JSONArray items = contacts(all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
            int pages = (all.size() + size - 1) / size;
            return ok().put("result", new JSONObject().put("currentPage", page).put("pageSize", size)
                    .put("totalRowsAmount", all.size()).put("items", items)
                    .put("records", new JSONObject().put("pages", pages).put("records", items)));
        });
        route("GET", "INTERFACE_GROUPS", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            JSONArray list = new JSONArray();
            for (Group g : groups.values()) {
                if (g.ownerId == a.userId && (r.param("type").isEmpty() || r.param("type").equals(g.type))) {
                    list.put(groupJson(g));
                }
            }
            return ok().put("result", list);
        });
        route("POST", "INTERFACE_GROUPS", "", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            JSONObject param = r.json();
            Group g = new Group();
            g.id = nextId++;
            g.ownerId = a.userId;
            g.name = param.optString("name");
            g.type = param.optString("type");
            g.userIds.addAll(ids(param.optJSONArray("userIds") == null ? new JSONArray() : param.getJSONArray("userIds")));
            groups.put(g.id, g);
            return ok().put("result", groupJson(g));
        });
        route("*", "INTERFACE_GROUPS", "/(\\d+)(/users)?", r -> {
            Account a = r.user();
            if (a == null) {
                return fail(403, "forbidden");
            }
            Group g = groups.get(Long.parseLong(r.path(1)));
            if (g == null || g.ownerId != a.userId) {
                return fail(-1, "群组不存在");
            }
            String method = r.exchange.getRequestMethod();
            if (r.path(2) == null) {
                if (method.equals("DELETE")) {
                    groups.remove(g.id);
                } else if (method.equals("PUT")) {
                    JSONObject param = r.json();
                    g.name = param.optString("name", g.name);
                    g.userIds.clear();
                    g.userIds.addAll(ids(param.optJSONArray("userIds") == null ? new JSONArray() : param.getJSONArray("userIds")));
                }
                return ok().put("result", groupJson(g));
            }
            if (method.equals("POST")) {
                for (long id : ids(new JSONArray(r.body))) {
                    if (!g.userIds.contains(id)) {
                        g.userIds.add(id);
                    }
                }
            } else if (method.equals("DELETE")) {
                g.userIds.removeAll(ids(new JSONArray(r.body)));
            }
            return ok().put("result", contacts(g.userIds));
        });

        // PaaS sign-in for online calls
        route("GET", "INTERFACE_QUERY_REGISTER_PAAS_AUTH_INFO", "", r -> {
            Account a = r.user();
            return a == null ? fail(403, "forbidden") : ok().put("result", new JSONObject().put("appId", "meeting-cloud")
                    .put("token", token()).put("exclusionGroup", new JSONObject().put("terminalAndroid", 2)));
        });
        route("*", "INTERFACE_QUERY_ANONYMOUS_PAAS_AUTH_INFO", "", r -> ok().put("result", new JSONObject()
                .put("appId", "meeting-cloud").put("token", token()).put("exclusionGroup", new JSONObject().put("terminalAndroid", 2))));

        // features, updates, analytics and logs
        route("POST", "CONFIG_QUERY_NETFEATURES", "", r -> {
            JSONArray items = new JSONArray();
            for (Map.Entry<String, String> feature : features.entrySet()) {
                items.put(new JSONObject().put("code", feature.getKey()).put("value", feature.getValue()));
            }
            return ok().put("result", items);
        });
        route("POST", "CONFIG_QUERY_LOCALFEATURES", "", r -> ok().put("result", new JSONArray()));
        route("POST", "ANALYSIS_CHECK_UPDATE", "", r -> {
            String current = r.content().optString("curversion");
            boolean newer = compareVersions(release.version, current) > 0;
            return new JSONObject().put("hasNewVersion", newer).put("optionalUpdate", release.optional)
                    .put("newVersion", release.version).put("title", release.title).put("desc", release.desc)
                    .put("updateUrl", release.url);
        });
        route("GET", PREFIX + "/download/app\\.apk", r -> new byte[]{'P', 'K', 3, 4});
        route("POST", PREFIX + "/(analysis/\\w+|security/productlog|open/productlog)", r -> {
            JSONObject sent = r.params.containsKey("content") || r.body.startsWith("{") ? r.content() : new JSONObject(r.params);
            posts.computeIfAbsent(PREFIX + "/" + r.path(1), k -> new ArrayList<>()).add(sent);
            return new JSONObject().put("code", "0").put("flag", 1).put("msg", "ok").put("resCode", OK);
        });

        // the H5 pages
        route("GET", PREFIX + PAGES.get("register"), r -> page("注册", "<form method=\"post\"><input name=\"mobile\" placeholder=\"手机号\">"
                + "<input name=\"verifyCode\" placeholder=\"验证码\"><input name=\"nickName\" placeholder=\"昵称\"><button>注册</button></form>"));
        route("GET", PREFIX + "/h5/(meetingDetail|roomInfo)", r -> {
            Room room = r.param("roomId").matches("\\d+") ? rooms.get(Long.parseLong(r.param("roomId"))) : null;
            return room == null ? page("会议详情", "<p>会议室不存在</p>")
                    : page("会议详情", "<p>" + room.roomName + "</p><p>会议室号：" + room.roomId + "</p>");
        });
        route("GET", PREFIX + PAGES.get("createMeeting"), r -> page("预约会议", "<form method=\"post\"><input name=\"roomName\" placeholder=\"会议主题\">"
                + "<input name=\"hopeStartTime\" placeholder=\"开始时间\"><button>预约</button></form>"));
        route("GET", PREFIX + PAGES.get("fileShare"), r -> page("文件共享", "<p>没有共享文件</p>"));
        route("GET", PREFIX + SERVICES.get("WS_ENTRY"), r -> {
            Long id = accessTokens.get(r.param("accessToken"));
            Account a = id == null ? null : accounts.get(id);
            return a == null ? page("账号信息", "<p>请先登录</p>") : page("账号信息", "<p>" + a.name + "</p><p>" + a.mobile + "</p>");
        });
    }

    /** Sets a room's entry mode, size and passwords from the form of the create and edit requests. */
    public static void editRoom(Room room, Req r) {
        room.verifyMode = r.param("verifyMode").isEmpty() ? room.verifyMode : Integer.parseInt(r.param("verifyMode"));
        room.maxUserCount = r.param("maxUserCount").isEmpty() ? room.maxUserCount : Integer.parseInt(r.param("maxUserCount"));
        room.chairPassword = "1".equals(r.param("ifChairPwd")) ? r.param("chairPassword") : "";
        room.password = "1".equals(r.param("ifRoomPwd")) ? r.param("password") : "";
    }

    /** Compares dotted version numbers part by part. */
    public static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length && pa[i].matches("\\d+") ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length && pb[i].matches("\\d+") ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
