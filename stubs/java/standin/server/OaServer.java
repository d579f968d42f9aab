// Stand-in for the OA client's servers (single sign-on, the portal API with organisation, apps and
// notices, and the IM server with users, friends and groups): one local HTTP server holding its
// data and uploaded files in memory. Sign-in is a plain stand-in: an SMS code is made up and kept
// for the mobile number (readable through smsCode), tokens are random strings issued to a user the
// server holds.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class OaServer extends LocalServer<OaServer.Req> {
    public static final int OK_SSO = 0;
    public static final int OK_IM = 10000;


    public final SecureRandom random = new SecureRandom();

    // data
    public final Map<String, Dept> depts = new LinkedHashMap<>();
    public final Map<String, Person> people = new LinkedHashMap<>();
    public final Map<String, App> apps = new LinkedHashMap<>();
    public final Map<String, Notice> notices = new LinkedHashMap<>();
    public final Map<String, FriendRequest> friendRequests = new LinkedHashMap<>();
    public final Map<String, Group> groups = new LinkedHashMap<>();
    public final List<Application> applications = new ArrayList<>();
    public final Map<String, Tag> tags = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, String> accessTokens = new HashMap<>();
    public final Map<String, String> refreshTokens = new HashMap<>();
    public final Map<String, String> imSessions = new HashMap<>();
    /** The IM sessions of desktop clients (type 1); the others are phones. */
    public final Set<String> desktopSessions = new HashSet<>();
    /** The login codes desktop clients show: waiting (null) until a signed-in phone confirms one, then the desktop's session. */
    public final Map<String, String> qrLogins = new HashMap<>();
    /** The codes web sign-in pages show: waiting (null) until a signed-in phone scans one, then that phone's mobile. */
    public final Map<String, String> scans = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public String latestVersion;
    /** The notice lists of the managing screens and the statuses (zt) they hold: 1 to audit, 6 audited,
     *  2 to publish, 3 refused, 4 published (zt 0 new, 1 agreed, 2 refused, 3 published, 4 cancelled). */
    public static final Map<String, String> NOTICE_LISTS = Map.of("1", "0", "6", "12", "2", "1", "3", "2", "4", "3");
    public int nextId = 1000;

    /** Starts the server on the port, or hands back the one already running there. */
    public static OaServer start(int port) throws IOException {
        return start(OaServer.class, port, OaServer::new);
    }

    public OaServer(int port) throws IOException {
        super(port);
        routes();
        seed();
        open();
    }

    /** Puts the data back as it was at the start. */
    public synchronized void reset() {
        depts.clear();
        people.clear();
        apps.clear();
        notices.clear();
        friendRequests.clear();
        groups.clear();
        applications.clear();
        tags.clear();
        smsCodes.clear();
        accessTokens.clear();
        refreshTokens.clear();
        imSessions.clear();
        desktopSessions.clear();
        qrLogins.clear();
        scans.clear();
        files.clear();
        seed();
    }

    /** The code last sent by SMS to this number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---------------------------------------------------------------- data

    public static class Dept {
        public String id, pid, name, code;
        public int treeOperation;
    }

    public static class Identity {
        public String id, code, name, deptId;
    }

    public static class Person {
        public String id, name, mobile, deptId, job, icard, imPassword, role;
        public int flag, authType;
        public final List<Identity> identities = new ArrayList<>();
        public Identity current;
        public final List<String> friends = new ArrayList<>();
    }

    public static class App {
        public String sysid, sysname, url, ver, color;
        public boolean proxy;
        public final List<String> codes = new ArrayList<>();
    }

    public static class Notice {
        public String id, content, time, publisherId, type, status, attachments;
        public final Map<String, Boolean> receivers = new LinkedHashMap<>();
        /** What a receiver sent back: the receipt or the reason of a refusal. */
        public final Map<String, String> replies = new LinkedHashMap<>();
    }

    public static class FriendRequest {
        public String id, from, to, content;
        public int state = 1, readState;
    }

    public static class Group {
        public String id, name, ownerId, notice = "", noticeCreator = "";
        public long noticeTime;
        public int type, status, allMute, quitForbid = 1, inviteMember = 7;
        public final Map<String, Member> members = new LinkedHashMap<>();
    }

    /** An application for access to a business system: audit result 0 pending, 1 granted, 2 refused. */
    public static class Application {
        public String sysid, personId, remark, createDate, auditResult = "0", auditMsg = "", auditCzsj = "";
    }

    /** A contact tag (label) and the people under it. */
    public static class Tag {
        public String aid, name;
        public final List<String> members = new ArrayList<>();
    }

    public static class Member {
        public String id, alias = "";
        /** 1 owner, 2 admin, 3 member: the app sorts members by role as text and takes the first as the owner. */
        public int role, muteStatus;
    }

    public void seed() {
        dept("d1", "", "示例教育厅", "JYT");
        dept("d11", "d1", "办公室", "JYT-BGS");
        dept("d12", "d1", "基础教育处", "JYT-JCJY");
        dept("d2", "", "示例第一中学", "YZ");
        dept("d21", "d2", "教务处", "YZ-JWC");

        // Each person's id is the mobile: the notice screens read a receiver both as the user id and as a mobile.
        Person zhang = person("13800000001", "张三", "13800000001", "d11", "主任", "110101199003077571", "im-zhang");
        zhang.flag = 1;
        zhang.role = "1";
        identity(zhang, "t1", "teacher", "教职工", "d1");
        Person li = person("13800000002", "李四", "13800000002", "d11", "科员", "", "im-li");
        identity(li, "t1", "teacher", "教职工", "d1");
        identity(li, "t2", "parent", "家长", "d2");
        Person wang = person("13800000003", "王五", "13800000003", "d12", "处长", "", "im-wang");
        identity(wang, "t1", "teacher", "教职工", "d1");
        Person zhao = person("13800000004", "赵六", "13800000004", "d21", "教师", "", "im-zhao");
        identity(zhao, "t1", "teacher", "教职工", "d2");
        zhang.friends.add("13800000002");
        li.friends.add("13800000001");

        app("oa", "办公自动化", "#FF2774D8", true, "teacher");
        app("hst", "视频会议", "#FF36A86B", true, "teacher");
        app("mail", "电子邮件", "#FFE0853A", true);
        app("notice", "通知公告", "#FF9A5BD0", false, "teacher", "parent");
        app("leave", "请假审批", "#FFD24B5A", false, "teacher");

        Notice n1 = notice("n1", "关于召开年度工作会议的通知", "13800000001", "1", "3");
        n1.receivers.put("13800000002", false);
        n1.receivers.put("13800000003", true);
        Notice n2 = notice("n2", "关于做好假期安全工作的通知", "13800000001", "1", "3");
        n2.receivers.put("13800000002", false);

        FriendRequest request = new FriendRequest();
        request.id = "r1";
        request.from = "13800000003";
        request.to = "13800000001";
        request.content = "我是王五";
        friendRequests.put(request.id, request);

        Group group = new Group();
        group.id = "g1";
        group.name = "办公室工作群";
        group.ownerId = "13800000001";
        member(group, "13800000001", 1);
        member(group, "13800000002", 3);
        member(group, "13800000003", 3);
        groups.put(group.id, group);

        // the release the server offers (older than this build, so no update is due)
        latestVersion = "0.9.0";

        tag("1", "领导", "13800000001", "13800000003");
        tag("2", "教职工", "13800000001", "13800000002", "13800000003", "13800000004");
    }

    public void tag(String aid, String name, String... members) {
        Tag t = new Tag();
        t.aid = aid;
        t.name = name;
        t.members.addAll(java.util.Arrays.asList(members));
        tags.put(aid, t);
    }

    /** Whether the person reaches the system: one of their identities may use it, or an application was granted. */
    public boolean hasSystem(Person p, App a) {
        for (Identity i : p.identities) {
            if (a.codes.contains(i.code)) {
                return true;
            }
        }
        for (Application ap : applications) {
            if (ap.personId.equals(p.id) && ap.sysid.equals(a.sysid) && ap.auditResult.equals("1")) {
                return true;
            }
        }
        return false;
    }

    public Dept dept(String id, String pid, String name, String code) {
        Dept d = new Dept();
        d.id = id;
        d.pid = pid;
        d.name = name;
        d.code = code;
        depts.put(id, d);
        return d;
    }

    public Person person(String id, String name, String mobile, String deptId, String job, String icard, String imPassword) {
        Person p = new Person();
        p.id = id;
        p.name = name;
        p.mobile = mobile;
        p.deptId = deptId;
        p.job = job;
        p.icard = icard;
        p.imPassword = imPassword;
        people.put(id, p);
        return p;
    }

    public void identity(Person p, String id, String code, String name, String deptId) {
        Identity i = new Identity();
        i.id = id;
        i.code = code;
        i.name = name;
        i.deptId = deptId;
        p.identities.add(i);
    }

    public void app(String sysid, String name, String color, boolean proxy, String... codes) {
        App a = new App();
        a.sysid = sysid;
        a.sysname = name;
        a.url = base + "/h5/" + sysid;
        a.ver = "1";
        a.color = color;
        a.proxy = proxy;
        a.codes.addAll(java.util.Arrays.asList(codes));
        apps.put(sysid, a);
    }

    public Notice notice(String id, String content, String publisherId, String type, String status) {
        Notice n = new Notice();
        n.id = id;
        n.content = content;
        n.publisherId = publisherId;
        n.type = type;
        n.status = status;
        n.time = now();
        n.attachments = "[]";
        notices.put(id, n);
        return n;
    }

    public void member(Group g, String personId, int role) {
        Member m = new Member();
        m.id = personId;
        m.role = role;
        g.members.put(personId, m);
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    public String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public Person byMobile(String mobile) {
        for (Person p : people.values()) {
            if (p.mobile.equals(mobile)) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON shapes

    public JSONObject publicUser(Person p) throws JSONException {
        JSONObject user = new JSONObject().put("id", p.id).put("mobile", p.mobile);
        if (!p.icard.isEmpty() || p.flag == 1) {
            user.put("personal", new JSONObject().put("id", p.id).put("name", p.name).put("icard", p.icard)
                    .put("flag", p.flag).put("authType", p.authType).put("mobile", p.mobile));
        }
        if (p.current != null) {
            Dept d = depts.get(p.current.deptId);
            user.put("appCurrPersonalType", new JSONObject()
                    .put("personalType", new JSONObject().put("id", p.current.id).put("code", p.current.code).put("name", p.current.name))
                    .put("unit", unit(d)));
        }
        return user;
    }

    public JSONObject unit(Dept d) throws JSONException {
        return new JSONObject().put("deptId", d.id).put("deptName", d.name).put("deptCode", d.code)
                .put("deptPid", d.pid).put("tree_operation", d.treeOperation);
    }

    public JSONObject tokens(Person p) throws JSONException {
        String access = token();
        String refresh = token();
        accessTokens.put(access, p.id);
        refreshTokens.put(refresh, p.id);
        return new JSONObject().put("access_token", access).put("refresh_token", refresh).put("public_user", publicUser(p));
    }

    public JSONObject contact(Person p) throws JSONException {
        Dept d = depts.get(p.deptId);
        return new JSONObject().put("id", p.id).put("name", p.name).put("mobile", p.mobile)
                .put("deptId", p.deptId).put("deptName", d.name).put("zw", p.job);
    }

    public JSONObject deptJson(Dept d) throws JSONException {
        return new JSONObject().put("id", d.id).put("pid", d.pid).put("name", d.name).put("code", d.code);
    }

    public JSONObject appJson(App a) throws JSONException {
        return new JSONObject().put("sysid", a.sysid).put("sysname", a.sysname).put("icon", base + "/icons/" + a.sysid + ".png")
                .put("url", a.url).put("ver", a.ver).put("color", a.color);
    }

    public JSONObject imUser(Person p) throws JSONException {
        return new JSONObject().put("id", p.id).put("name", p.name).put("mobile", p.mobile).put("portrait_url", "");
    }

    public JSONObject groupJson(Group g) throws JSONException {
        return new JSONObject().put("id", g.id).put("name", g.name).put("type", g.type).put("creator_id", g.ownerId)
                .put("group_status", g.status).put("member_count", g.members.size()).put("is_all_mute", g.allMute)
                .put("invite_member", g.inviteMember).put("quit_forbid", g.quitForbid);
    }

    public JSONObject memberJson(Group g, Member m) throws JSONException {
        Person p = people.get(m.id);
        return new JSONObject().put("id", m.id).put("name", p.name).put("alias", m.alias).put("portrait_url", "")
                .put("mobile", p.mobile).put("role", m.role).put("status", 1).put("mute_status", m.muteStatus);
    }

    public static JSONObject sso(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    public static JSONObject ssoData(Object data) throws JSONException {
        return new JSONObject().put("code", OK_SSO).put("msg", "成功").put("data", data);
    }

    public static JSONObject im(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    public static JSONObject imResult(Object result) throws JSONException {
        return new JSONObject().put("code", OK_IM).put("result", result);
    }

    // ---------------------------------------------------------------- requests

    /** One request, and the caller it names. */
    public class Req extends LocalServer.Request {
        /** The signed-in portal user: by access token, else by the mobile the request names. */
        public Person user() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                String id = accessTokens.get(auth.substring(7));
                if (id != null) {
                    return people.get(id);
                }
            }
            return params.containsKey("mobile") ? byMobile(param("mobile")) : null;
        }

        /** The IM user of the session cookie. */
        public Person imUser() {
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("rce_session") && imSessions.containsKey(kv[1])) {
                        return people.get(imSessions.get(kv[1]));
                    }
                }
            }
            return null;
        }
    }

    @Override
    protected Req request() {
        return new Req();
    }

    // ---------------------------------------------------------------- endpoints

    public void routes() {
        // sign-in
        route("GET", "/auth/mobile/sendSmsCode", r -> {
            Person p = byMobile(r.param("mobile"));
            if (p == null) {
                return sso(1, "该手机号未注册");
            }
            smsCodes.put(p.mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
            return sso(OK_SSO, "发送成功");
        });
        route("POST", "/auth/mobile/token", r -> {
            Person p = byMobile(r.param("mobile"));
            String code = p == null ? null : smsCodes.get(p.mobile);
            if (code == null || !code.equals(r.param("captcha"))) {
                return sso(1, "验证码错误");
            }
            smsCodes.remove(p.mobile);
            return ssoData(tokens(p));
        });
        route("POST", "/auth/oauth/token", r -> {
            String id = refreshTokens.remove(r.param("refresh_token"));
            if (id == null) {
                return sso(401, "登录已过期，请重新登录");
            }
            return ssoData(tokens(people.get(id)));
        });
        route("GET", "/auth/user/info", r -> {
            Person p = r.user();
            return p == null ? sso(401, "登录已过期，请重新登录") : ssoData(tokens(p));
        });
        route("POST", "/auth/logout", r -> {
            String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                accessTokens.remove(auth.substring(7));
            }
            return sso(OK_SSO, "成功");
        });
        // scan login: a web page asks for a code and shows it; a phone reports the code it scanned, then confirms it
        route("GET", "/auth/scan/uuid", r -> {
            String uuid = "sso&" + token();
            scans.put(uuid, null);
            return ssoData(uuid);
        });
        route("POST", "/auth/scan/code", r -> {
            if (byMobile(r.param("mobile")) == null || !scans.containsKey(r.param("uuid")) || scans.get(r.param("uuid")) != null) {
                return sso(1, "二维码无效");
            }
            scans.put(r.param("uuid"), r.param("mobile"));
            return sso(OK_SSO, "成功");
        });
        route("*", "/auth/verify", r -> {
            String mobile = r.exchange.getRequestHeaders().getFirst("mobile");
            String scanned = scans.get(r.param("uuid"));
            if (scanned == null || !scanned.equals(mobile)) {
                return sso(1, "二维码已失效");
            }
            scans.remove(r.param("uuid"));
            return sso(OK_SSO, "成功");
        });
        route("POST", "/auth/scan/login", r -> new JSONObject().put("success", byMobile(r.param("mobile")) != null && !r.param("data").isEmpty())
                .put("msg", "验证失败"));
        route("GET", "/auth/scan/guid", r -> new JSONObject().put("success", r.user() != null && !r.param("data").isEmpty())
                .put("msg", "验证失败"));

        // the user's identities
        route("GET", "/portal-api/api/personal/identityList", r -> {
            Person p = r.user();
            if (p == null) {
                return sso(401, "登录已过期，请重新登录");
            }
            JSONArray list = new JSONArray();
            for (Identity i : p.identities) {
                Dept d = depts.get(i.deptId);
                list.put(new JSONObject().put("id", i.id).put("code", i.code).put("name", i.name)
                        .put("deptId", d.id).put("deptName", d.name).put("deptCode", d.code).put("deptPid", d.pid)
                        .put("tree_operation", String.valueOf(d.treeOperation)).put("jtbm", d.code).put("jtmc", "")
                        .put("orgcode", d.code).put("bool", "0").put("data", ""));
            }
            return ssoData(list);
        });
        route("POST", "/portal-api/api/personal/setCurrentPersonalType", r -> {
            Person p = people.get(r.param("personalId"));
            if (p == null) {
                p = r.user();
            }
            if (p == null) {
                return sso(401, "登录已过期，请重新登录");
            }
            JSONObject body = r.json();
            String id = body.getJSONObject("personalType").optString("id");
            String deptId = body.getJSONObject("unit").optString("deptId");
            for (Identity i : p.identities) {
                if (i.id.equals(id) && i.deptId.equals(deptId)) {
                    p.current = i;
                    return sso(OK_SSO, "切换成功");
                }
            }
            return sso(1, "无此身份");
        });
        route("GET", "/portal-api/api/personal/vpnPassword", r -> {
            Person p = r.user();
            return p == null ? sso(401, "登录已过期，请重新登录") : ssoData(new JSONObject().put("vpnpwd", p.imPassword));
        });
        route("*", "/portal-api/api/identityAuth/bind", r -> {
            Person p = r.user();
            Person old = byMobile(r.param("oldMobile"));
            if (p == null || old == null || old != p) {
                return sso(1, "原手机号不符");
            }
            p.identities.clear();
            p.current = null;
            return sso(OK_SSO, "解绑成功");
        });
        route("*", "/edu-api/api/personal/(certification|studentCertification|updateCertification|updateStudentCertification)", r -> {
            Person p = r.user();
            if (p == null) {
                return sso(401, "登录已过期，请重新登录");
            }
            // the form arrives as Base64 of its JSON (the encoder breaks its lines)
            JSONObject info = new JSONObject(new String(java.util.Base64.getMimeDecoder().decode(r.param("baseInfo")), StandardCharsets.UTF_8));
            String name = info.optString("name", info.optString("xm"));
            String icard = info.optString("icard", info.optString("sfz"));
            if (icard.isEmpty()) {
                return sso(1, "证件号码不能为空");
            }
            if (!name.isEmpty()) {
                p.name = name;
            }
            p.icard = icard;
            p.authType = info.optInt("authType", p.authType);
            return sso(OK_SSO, "认证成功");
        });
        route("POST", "/edu-api/head/uploadFiles", this::upload);

        // organisation
        route("*", "/portal-api/api/company/getDeptByIdAndMobile", r -> {
            if (r.user() == null) {
                return sso(401, "登录已过期，请重新登录");
            }
            String deptId = r.param("deptId");
            JSONArray contact = new JSONArray();
            JSONArray dept = new JSONArray();
            for (Dept d : depts.values()) {
                if (d.pid.equals(deptId)) {
                    dept.put(deptJson(d));
                }
            }
            for (Person p : people.values()) {
                if (p.deptId.equals(deptId)) {
                    contact.put(contact(p));
                }
            }
            return ssoData(new JSONObject().put("contact", contact).put("dept", dept));
        });
        route("GET", "/portal-api/api/company/searchPerson", r -> {
            String keyword = r.param("keyword");
            JSONArray found = new JSONArray();
            for (Person p : people.values()) {
                if (!keyword.isEmpty() && (p.name.contains(keyword) || p.mobile.contains(keyword))) {
                    found.put(contact(p));
                }
            }
            return ssoData(found);
        });

        route("GET", "/portal-api/api/company/getRootDept", r -> {
            Person p = r.user();
            if (p == null) {
                return sso(401, "登录已过期，请重新登录");
            }
            JSONArray list = new JSONArray();
            for (Dept d : depts.values()) {
                if (d.pid.equals(companyOf(p))) {
                    list.put(deptJson(d));
                }
            }
            return ssoData(list);
        });

        // apps
        route("GET", "/portal-api/api/app/getProxySys", r -> {
            JSONArray list = new JSONArray();
            for (App a : apps.values()) {
                if (a.proxy) {
                    list.put(appJson(a));
                }
            }
            return ssoData(list);
        });
        route("GET", "/portal-api/api/app/getMyApps", r -> {
            JSONArray list = new JSONArray();
            for (App a : apps.values()) {
                if (!a.proxy && a.codes.contains(r.param("code"))) {
                    list.put(appJson(a));
                }
            }
            return ssoData(list);
        });
        // access to the business systems (those reached through the proxy)
        route("GET", "/portal-api/api/app/getApplySys", r -> {
            Person p = r.user();
            if (p == null) {
                return sso(1, "用户不存在");
            }
            JSONArray list = new JSONArray();
            for (App a : apps.values()) {
                if (a.proxy) {
                    list.put(new JSONObject().put("sysid", a.sysid).put("sysname", a.sysname).put("isHaveStatue", hasSystem(p, a) ? 1 : 0));
                }
            }
            return ssoData(list);
        });
        route("POST", "/portal-api/api/app/applySys", r -> {
            Person p = r.user();
            App a = apps.get(r.param("sysid"));
            if (p == null || a == null || !a.proxy) {
                return sso(1, p == null ? "用户不存在" : "系统不存在");
            }
            if (hasSystem(p, a)) {
                return sso(1, "已拥有该系统权限");
            }
            for (Application ap : applications) {
                if (ap.personId.equals(p.id) && ap.sysid.equals(a.sysid) && ap.auditResult.equals("0")) {
                    return sso(1, "已提交申请，请等待审核");
                }
            }
            Application ap = new Application();
            ap.sysid = a.sysid;
            ap.personId = p.id;
            ap.remark = r.param("remark");
            ap.createDate = now();
            applications.add(ap);
            return sso(OK_SSO, "成功");
        });
        route("GET", "/portal-api/api/app/getApplySysList", r -> {
            Person p = r.user();
            JSONArray list = new JSONArray();
            List<String> listed = new ArrayList<>();
            for (Application ap : applications) {
                if (p != null && ap.personId.equals(p.id) && !listed.contains(ap.sysid)) {
                    listed.add(ap.sysid);
                    list.put(new JSONObject().put("sysid", ap.sysid).put("sysname", apps.get(ap.sysid).sysname));
                }
            }
            return ssoData(list);
        });
        // the auditors are the people with the managing role
        route("GET", "/portal-api/api/app/getApplyHistory", r -> {
            Person p = r.user();
            JSONArray auditors = new JSONArray();
            for (Person q : people.values()) {
                if ("1".equals(q.role)) {
                    auditors.put(new JSONObject().put("name", q.name).put("mobile", q.mobile));
                }
            }
            JSONArray list = new JSONArray();
            for (Application ap : applications) {
                if (p != null && ap.personId.equals(p.id) && ap.sysid.equals(r.param("sysid"))) {
                    list.put(new JSONObject().put("sysname", apps.get(ap.sysid).sysname).put("createDate", ap.createDate)
                            .put("auditResult", ap.auditResult).put("auditors", auditors.toString())
                            .put("auditMsg", ap.auditMsg).put("auditCzsj", ap.auditCzsj));
                }
            }
            return ssoData(list);
        });

        // contact tags
        route("GET", "/portal-api/api/tag/getTags", r -> {
            JSONArray list = new JSONArray();
            for (Tag t : tags.values()) {
                list.put(new JSONObject().put("aid", t.aid).put("tag", t.name));
            }
            return new JSONObject().put("success", r.user() != null).put("data", list);
        });
        route("GET", "/portal-api/api/tag/getContactsByTag", r -> {
            Tag t = tags.get(r.param("tag"));
            if (r.user() == null || t == null) {
                return new JSONObject().put("success", false).put("msg", "标签不存在");
            }
            JSONArray list = new JSONArray();
            for (String id : t.members) {
                list.put(new JSONObject().put("xm", people.get(id).name).put("sjhm", people.get(id).mobile));
            }
            return new JSONObject().put("success", true).put("data", list);
        });

        route("GET", "/portal-api/api/app/version", r -> ssoData(new JSONObject().put("version", latestVersion)
                .put("bz", "").put("dex", "").put("appUrl", base + "/files/app-" + latestVersion + ".apk")
                .put("yszcUrl", base + "/privacy")));
        // the privacy policy whose address the version check hands out
        route("GET", "/privacy", r -> new Html("<html><head><title>隐私政策</title></head><body><h1>隐私政策</h1>"
                + "<p>本应用仅为登录、通讯和办公所需收集手机号、姓名及身份信息。</p></body></html>"));
        route("GET", "/icons/(\\w+)\\.png", r -> icon(apps.get(r.path(1))));
        // an app's start page: its name and the user it was opened for
        route("GET", "/h5/(\\w+)", r -> {
            App a = apps.get(r.path(1));
            Person p = r.user();
            return new Html("<html><head><title>" + (a == null ? "" : a.sysname) + "</title></head><body><h1>"
                    + (a == null ? "" : a.sysname) + "</h1><p>" + (p == null ? "" : p.name) + "</p></body></html>");
        });

        // notices
        route("GET", "/portal-api/api/businotice/getRole", r -> {
            Person p = byMobile(r.param("mobile"));
            if (p == null) {
                return sso(1, "用户不存在");
            }
            JSONObject data = new JSONObject();
            if (p.role != null) {
                data.put("role", new JSONObject().put("role", p.role).put("companyId", companyOf(p)));
            }
            return ssoData(data);
        });
        route("GET", "/portal-api/api/businotice/getListByType", r -> {
            JSONArray list = new JSONArray();
            Person p = byMobile(r.param("mobile"));
            for (Notice n : notices.values()) {
                if (NOTICE_LISTS.getOrDefault(r.param("type"), "-").contains(n.status) && p != null && (n.publisherId.equals(p.id)
                        || "1".equals(p.role) && companyOf(p).equals(companyOf(people.get(n.publisherId))))) {
                    list.put(noticeJson(n));
                }
            }
            return ssoData(list);
        });
        route("GET", "/portal-api/api/businotice/getById", r -> {
            Notice n = notices.get(r.param("noticeId"));
            return n == null ? sso(1, "通知不存在") : ssoData(noticeJson(n));
        });
        route("GET", "/portal-api/api/businotice/getReceivers", r -> {
            Notice n = notices.get(r.param("noticeId"));
            if (n == null) {
                return sso(1, "通知不存在");
            }
            JSONArray list = new JSONArray();
            for (String id : n.receivers.keySet()) {
                list.put(new JSONObject().put("personalName", people.get(id).name).put("receiver", people.get(id).mobile)
                        .put("dqzt", n.receivers.get(id) ? "1" : "0"));
            }
            return ssoData(list);
        });
        route("GET", "/portal-api/api/businotice/countUnread", r -> {
            Person p = byMobile(r.param("mobile"));
            int unread = 0;
            for (Notice n : notices.values()) {
                if (p != null && Boolean.FALSE.equals(n.receivers.get(p.id)) && n.status.equals("3")) {
                    unread++;
                }
            }
            return ssoData(unread);
        });
        route("POST", "/portal-api/api/businotice/updateMeeting", r -> {
            JSONObject body = r.json();
            Notice n = notices.get(body.optString("aid", body.optString("noticeId")));
            if (n == null) {
                return sso(1, "通知不存在");
            }
            if (body.has("nr")) {
                n.content = body.optString("nr");
            }
            if (body.has("zt")) {
                n.status = body.optString("zt");
            }
            return sso(OK_SSO, "修改成功");
        });
        route("POST", "/ynedu-api/api/businotice/cancelNotice", r -> {
            Notice n = notices.get(r.param("noticeId"));
            if (n == null) {
                return sso(1, "通知不存在");
            }
            n.status = "4";
            return sso(OK_SSO, "撤销成功");
        });
        route("POST", "/portal-api/api/businotice/save", r -> {
            JSONObject body = r.json();
            Person publisher = byMobile(body.optString("fbr"));
            if (publisher == null) {
                return sso(1, "用户不存在");
            }
            // a new notice waits for its audit
            Notice n = notice(newId("n"), body.optString("nr"), publisher.id, "1", "0");
            n.time = body.optString("fbsj").isEmpty() ? n.time : body.optString("fbsj");
            n.attachments = body.optString("fj", n.attachments);
            JSONArray receivers = body.optJSONArray("receivers");
            for (int i = 0; receivers != null && i < receivers.length(); i++) {
                Person q = byMobile(receivers.optString(i));
                if (q != null) {
                    n.receivers.put(q.id, false);
                }
            }
            return sso(OK_SSO, "发起成功");
        });
        route("POST", "/portal-api/api/businotice/uploadFile", this::upload);
        route("GET", "/files/(\\w+)", r -> files.containsKey(r.path(1)) ? files.get(r.path(1)) : sso(1, "文件不存在"));
        // the offered release's package (appUrl of app/version), kept in files under its name
        route("GET", "/files/(app-[\\w.]+\\.apk)", r -> files.containsKey(r.path(1)) ? files.get(r.path(1)) : sso(1, "文件不存在"));
        // a document that the WPS link opens, /files/<id>/<file name>: downloaded by id (none: an error status),
        // replaced by the file of an upload to the same address
        route("GET", "/files/(\\w+)/[^/]+", r -> {
            if (!files.containsKey(r.path(1))) {
                throw new IOException("no file " + r.path(1));
            }
            return files.get(r.path(1));
        });
        route("POST", "/files/(\\w+)/[^/]+", r -> {
            JSONObject answer = upload(r);
            if (answer.has("data")) {
                String kept = answer.getJSONArray("data").getString(0);
                files.put(r.path(1), files.remove(kept.substring(kept.lastIndexOf('/') + 1)));
                return sso(OK_SSO, "保存成功");
            }
            return answer;
        });
        // the published notices the user received: type 0 the unread, 1 the read ones
        route("GET", "/portal-api/api/businotice/getReceivedList", r -> {
            JSONArray list = new JSONArray();
            Person p = byMobile(r.param("mobile"));
            for (Notice n : notices.values()) {
                Boolean read = p == null ? null : n.receivers.get(p.id);
                if (read != null && n.status.equals("3") && read == r.param("type").equals("1")) {
                    list.put(noticeJson(n).put("dqzt", read ? "1" : "0"));
                }
            }
            return ssoData(list);
        });
        // a receiver reads a notice, sends the receipt or refuses it (with a reason)
        route("POST", "/portal-api/api/businotice/(updateReadState|receipt|refuse)", r -> {
            JSONObject body = r.path(1).equals("refuse") ? r.json() : new JSONObject(r.params);
            Notice n = notices.get(body.optString("noticeId"));
            Person p = byMobile(body.optString("mobile"));
            if (n == null || p == null || !n.receivers.containsKey(p.id)) {
                return sso(1, "通知不存在");
            }
            n.receivers.put(p.id, true);
            if (!r.path(1).equals("updateReadState")) {
                n.replies.put(p.id, r.path(1).equals("receipt") ? "回执" : "拒绝：" + body.optString("reason"));
            }
            return sso(OK_SSO, "成功");
        });

        // IM: users
        route("POST", "/api/user/login", r -> {
            JSONObject body = r.json();
            Person p = byMobile(body.optString("mobile"));
            if (p == null) {
                return im(10100, "用户不存在");
            }
            if (!p.imPassword.equals(body.optString("password"))) {
                return im(10101, "密码错误");
            }
            String session = token();
            imSessions.put(session, p.id);
            r.responseHeaders.put("Set-Cookie", "rce_session=" + session + "; Path=/");
            // the IM token names the user
            return imResult(new JSONObject().put("token", p.id).put("staff", imUser(p)));
        });
        route("*", "/api/user/logout", r -> {
            Person p = r.imUser();
            if (p != null) {
                imSessions.values().remove(p.id);
            }
            return im(OK_IM, "成功");
        });
        // signs the caller's desktop clients (type 1) out
        route("POST", "/api/user/kickoff", r -> {
            Person p = r.imUser();
            if (p == null) {
                return im(10001, "未登录");
            }
            if (r.json().optInt("type") == 1) {
                desktopSessions.removeIf(s -> p.id.equals(imSessions.get(s)) && imSessions.remove(s) != null);
            }
            return im(OK_IM, "成功");
        });
        // a desktop client asks for a login code, shows it and asks until a phone has confirmed it
        route("GET", "/api/user/qrcode/login", r -> {
            String code = token();
            qrLogins.put(code, null);
            return imResult(new JSONObject().put("token", code).put("qrcode", "RCE_LOGIN@" + code + "@"));
        });
        route("GET", "/api/user/qrcode/login/([^/]+)", r -> {
            String session = qrLogins.get(r.path(1));
            if (session == null || !imSessions.containsKey(session)) {
                return im(10002, qrLogins.containsKey(r.path(1)) ? "等待确认" : "二维码无效");
            }
            qrLogins.remove(r.path(1));
            r.responseHeaders.put("Set-Cookie", "rce_session=" + session + "; Path=/");
            return imResult(new JSONObject().put("staff", imUser(people.get(imSessions.get(session)))));
        });
        route("*", "/api/user/qrcode/login/confirm/(.*)", r -> {
            Person p = r.imUser();
            if (p == null || !qrLogins.containsKey(r.path(1)) || qrLogins.get(r.path(1)) != null) {
                return im(10001, "二维码无效");
            }
            String session = token();
            imSessions.put(session, p.id);
            desktopSessions.add(session);
            qrLogins.put(r.path(1), session);
            return im(OK_IM, "成功");
        });
        route("POST", "/api/user/query_by_mobiles", r -> {
            JSONArray mobiles = new JSONArray(r.body);
            JSONArray found = new JSONArray();
            for (int i = 0; i < mobiles.length(); i++) {
                Person p = byMobile(mobiles.optString(i));
                if (p != null) {
                    found.put(new JSONObject().put("mobile", p.mobile).put("id", p.id));
                }
            }
            return imResult(found);
        });
        route("GET", "/api/user/groups", r -> {
            Person me = r.imUser();
            if (me == null) {
                return im(10001, "未登录");
            }
            JSONArray list = new JSONArray();
            for (Group g : groups.values()) {
                if (g.members.containsKey(me.id)) {
                    list.put(groupJson(g));
                }
            }
            return imResult(new JSONObject().put("total_count", list.length()).put("data", list));
        });
        route("GET", "/api/user/([^/]+)", r -> {
            Person p = people.get(r.path(1));
            return p == null ? im(10404, "用户不存在") : imResult(imUser(p));
        });

        // IM: friends
        route("GET", "/api/friends/request_list", r -> {
            Person me = r.imUser();
            if (me == null) {
                return im(10001, "未登录");
            }
            JSONArray list = new JSONArray();
            for (FriendRequest q : friendRequests.values()) {
                if (q.to.equals(me.id)) {
                    list.put(new JSONObject().put("requestId", q.id).put("uid", q.from).put("name", people.get(q.from).name)
                            .put("content", q.content).put("state", q.state).put("read_state", q.readState));
                }
            }
            return imResult(new JSONObject().put("data", list));
        });
        route("GET", "/api/friends/all", r -> {
            Person me = r.imUser();
            if (me == null) {
                return im(10001, "未登录");
            }
            JSONArray list = new JSONArray();
            for (String id : me.friends) {
                list.put(imUser(people.get(id)));
            }
            return imResult(new JSONObject().put("data", list));
        });
        route("PUT", "/api/friends/clear_unread", r -> {
            Person me = r.imUser();
            for (FriendRequest q : friendRequests.values()) {
                if (me != null && q.to.equals(me.id)) {
                    q.readState = 1;
                }
            }
            return me == null ? im(10001, "未登录") : im(OK_IM, "成功");
        });
        route("POST", "/api/friends/accept/([^/]+)", r -> {
            FriendRequest q = friendRequests.get(r.path(1));
            Person me = r.imUser();
            if (q == null || me == null || !q.to.equals(me.id)) {
                return im(10404, "申请不存在");
            }
            q.state = 2;
            befriend(q.from, q.to);
            return im(OK_IM, "成功");
        });
        route("DELETE", "/api/friends/request_list/([^/]+)", r -> friendRequests.remove(r.path(1)) == null
                ? im(10404, "申请不存在") : im(OK_IM, "成功"));
        route("POST", "/api/friends/invite", r -> {
            Person me = r.imUser();
            JSONObject body = r.json();
            Person to = people.get(body.optString("id"));
            if (me == null) {
                return im(10001, "未登录");
            }
            if (to == null) {
                return im(10404, "用户不存在");
            }
            if (me.friends.contains(to.id)) {
                return im(10400, "已是好友");
            }
            FriendRequest q = new FriendRequest();
            q.id = newId("r");
            q.from = me.id;
            q.to = to.id;
            q.content = body.optString("content");
            friendRequests.put(q.id, q);
            return im(OK_IM, "成功");
        });
        route("GET", "/api/friends/([^/]+)", r -> {
            Person me = r.imUser();
            Person other = people.get(r.path(1));
            if (me == null || other == null || !me.friends.contains(other.id)) {
                return im(10402, "不是好友");
            }
            return imResult(imUser(other));
        });
        route("DELETE", "/api/friends/([^/]+)", r -> {
            Person me = r.imUser();
            Person other = people.get(r.path(1));
            if (me == null || other == null) {
                return im(10404, "用户不存在");
            }
            me.friends.remove(other.id);
            other.friends.remove(me.id);
            return im(OK_IM, "成功");
        });

        // IM: groups
        route("POST", "/api/groups", r -> {
            Person me = r.imUser();
            if (me == null) {
                return im(10001, "未登录");
            }
            JSONObject body = r.json();
            Group g = new Group();
            g.id = newId("g");
            g.name = body.optString("name");
            g.type = body.optInt("int_p1");
            g.ownerId = me.id;
            JSONObject permission = body.optJSONObject("permission");
            if (permission != null) {
                g.quitForbid = permission.optInt("quit_forbid", g.quitForbid);
                g.inviteMember = permission.optInt("invite_member", g.inviteMember);
            }
            member(g, me.id, 1);
            JSONArray ids = body.optJSONArray("member_ids");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                if (people.containsKey(ids.optString(i)) && !g.members.containsKey(ids.optString(i))) {
                    member(g, ids.optString(i), 3);
                }
            }
            groups.put(g.id, g);
            return imResult(new JSONObject().put("id", g.id));
        });
        route("GET", "/api/groups/([^/]+)", r -> {
            Group g = groups.get(r.path(1));
            return g == null ? im(10404, "群组不存在") : imResult(groupJson(g));
        });
        route("GET", "/api/groups/([^/]+)/members", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            JSONArray list = new JSONArray();
            for (Member m : g.members.values()) {
                list.put(memberJson(g, m));
            }
            return imResult(new JSONObject().put("data", list));
        });
        route("GET", "/api/groups/([^/]+)/members/([^/]+)", r -> {
            Group g = groups.get(r.path(1));
            Member m = g == null ? null : g.members.get(r.path(2));
            return m == null ? im(10404, "不是群成员") : imResult(memberJson(g, m));
        });
        route("PUT", "/api/groups/([^/]+)/name", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            g.name = r.json().optString("name");
            return im(OK_IM, "成功");
        });
        route("PUT", "/api/groups/([^/]+)/members/([^/]+)/alias", r -> {
            Group g = groups.get(r.path(1));
            Member m = g == null ? null : g.members.get(r.path(2));
            if (m == null) {
                return im(10404, "不是群成员");
            }
            m.alias = r.json().optString("alias");
            return im(OK_IM, "成功");
        });
        route("DELETE", "/api/groups/([^/]+)/members/([^/]+)/alias", r -> {
            Group g = groups.get(r.path(1));
            Member m = g == null ? null : g.members.get(r.path(2));
            if (m == null) {
                return im(10404, "不是群成员");
            }
            m.alias = "";
            return im(OK_IM, "成功");
        });
        route("POST", "/api/groups/([^/]+)/gag/set_all_mute", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            Object status = r.json().opt("mute_status");
            g.allMute = Boolean.TRUE.equals(status) || "1".equals(String.valueOf(status)) ? 1 : 0;
            return im(OK_IM, "成功");
        });
        route("POST", "/api/groups/([^/]+)/gag/set_member_mute", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            JSONArray data = r.json().optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                Member m = g.members.get(data.getJSONObject(i).optString("member_id"));
                if (m != null) {
                    m.muteStatus = data.getJSONObject(i).optInt("mute_status");
                }
            }
            return im(OK_IM, "成功");
        });
        route("POST", "/api/groups/([^/]+)/notice/publish", r -> {
            Group g = groups.get(r.path(1));
            Person me = r.imUser();
            if (g == null || me == null) {
                return im(10404, "群组不存在");
            }
            g.notice = r.json().optString("content");
            g.noticeTime = System.currentTimeMillis();
            g.noticeCreator = me.id;
            return im(OK_IM, "成功");
        });
        route("PUT", "/api/groups/([^/]+)/transfer_manager", r -> {
            Group g = groups.get(r.path(1));
            Member to = g == null ? null : g.members.get(r.json().optString("id"));
            if (to == null) {
                return im(10404, "不是群成员");
            }
            g.members.get(g.ownerId).role = 3;
            to.role = 1;
            g.ownerId = to.id;
            return im(OK_IM, "成功");
        });
        route("GET", "/api/groups/([^/]+)/notice", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            return g.notice.isEmpty() ? im(10639, "群公告不存在") : imResult(new JSONObject().put("content", g.notice)
                    .put("create_dt", g.noticeTime).put("creator_id", g.noticeCreator));
        });
        route("DELETE", "/api/groups/([^/]+)/notice", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            g.notice = "";
            g.noticeCreator = "";
            g.noticeTime = 0;
            return im(OK_IM, "成功");
        });
        route("POST", "/api/groups/([^/]+)/quit", r -> {
            Group g = groups.get(r.path(1));
            Person me = r.imUser();
            if (g == null || me == null || !g.members.containsKey(me.id)) {
                return im(10404, "不是群成员");
            }
            if (me.id.equals(g.ownerId)) {
                return im(10403, "群主请先转让群主或解散该群");
            }
            g.members.remove(me.id);
            return im(OK_IM, "成功");
        });
        route("POST", "/api/groups/([^/]+)/dismiss", r -> {
            Group g = groups.get(r.path(1));
            Person me = r.imUser();
            if (g == null || me == null || !me.id.equals(g.ownerId)) {
                return im(10403, "只有群主可以解散该群");
            }
            groups.remove(g.id);
            return im(OK_IM, "成功");
        });
        // invite adds the people named by ids, remove takes members (not the owner) out
        route("POST", "/api/groups/([^/]+)/(invite|remove)", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            JSONArray ids = r.json().optJSONArray("ids");
            for (int i = 0; ids != null && i < ids.length(); i++) {
                String id = ids.optString(i);
                if (r.path(2).equals("remove") && !id.equals(g.ownerId)) {
                    g.members.remove(id);
                } else if (r.path(2).equals("invite") && people.containsKey(id) && !g.members.containsKey(id)) {
                    member(g, id, 3);
                }
            }
            return im(OK_IM, "成功");
        });
        route("PUT", "/api/groups/([^/]+)/permission", r -> {
            Group g = groups.get(r.path(1));
            if (g == null) {
                return im(10404, "群组不存在");
            }
            JSONObject body = r.json();
            g.inviteMember = body.optInt("invite_member", g.inviteMember);
            g.quitForbid = body.optInt("quit_forbid", g.quitForbid);
            return im(OK_IM, "成功");
        });
        // the meeting client's config center (private server): it hands out the meeting cloud's services
        // as paths under this server, which passes them on to the meeting cloud stand-in (see handle)
        route("POST", "/fmapi/servers/addresses", r -> {
            MeetingCloudServer cloud = running(MeetingCloudServer.class);
            return MeetingCloudServer.addresses("", cloud == null ? "" : cloud.ftpServer);
        });
    }

    /** Requests for the private server's meeting services are answered by the meeting cloud stand-in. */
    @Override
    public void handle(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        MeetingCloudServer cloud = running(MeetingCloudServer.class);
        if (cloud != null && exchange.getRequestURI().getPath().startsWith(MeetingCloudServer.PREFIX + "/")) {
            cloud.handle(exchange);
        } else {
            super.handle(exchange);
        }
    }

    /** Keeps the file part of a multipart upload under a new address and answers that address. */
    public JSONObject upload(Req r) throws JSONException {
        for (byte[] file : r.files().values()) {
            String id = newId("f");
            files.put(id, file);
            return ssoData(new JSONArray().put(base + "/files/" + id));
        }
        return sso(1, "没有文件");
    }

    public void befriend(String a, String b) {
        if (!people.get(a).friends.contains(b)) {
            people.get(a).friends.add(b);
        }
        if (!people.get(b).friends.contains(a)) {
            people.get(b).friends.add(a);
        }
    }

    public String companyOf(Person p) {
        Dept d = depts.get(p.deptId);
        while (d != null && !d.pid.isEmpty()) {
            d = depts.get(d.pid);
        }
        return d == null ? "" : d.id;
    }

    public JSONObject noticeJson(Notice n) throws JSONException {
        Person publisher = people.get(n.publisherId);
        JSONArray receivers = new JSONArray();
        for (String id : n.receivers.keySet()) {
            receivers.put(new JSONObject().put("name", people.get(id).name).put("url", ""));
        }
        return new JSONObject().put("aid", n.id).put("nr", n.content).put("sj", n.time).put("xm", publisher.name)
                .put("zt", n.status).put("lx", n.type).put("fj", n.attachments).put("receivers", receivers);
    }

    /** A square in the app's colour. */
    public byte[] icon(App app) {
        return png(app == null ? Color.GRAY : new Color((int) Long.parseLong(app.color.substring(3), 16)), 48, 48);
    }
}
