// Stand-in for the servers of the client's older generation (com.ixronix outside jytusm): the single
// sign-on and portal hosts of com.ixronix.config.AppConstants, the IM helper, the ApiConfig endpoints,
// the contacts sync service of wzlib.wzcontact and the workflow server of wzlib.wzweboa. One local HTTP
// server on the port of the legacy_server_url setting, holding its data in memory. Sign-in is a plain
// stand-in: made-up SMS codes and random tokens for the users it holds.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LegacyServer extends LocalServer<LegacyServer.Req> {


    public final SecureRandom random = new SecureRandom();
    public final Map<String, byte[]> files = new HashMap<>();
    public int nextId = 1000;

    /** Starts the server on the port, or hands back the one already running there. */
    public static LegacyServer start(int port) throws IOException {
        return start(LegacyServer.class, port, LegacyServer::new);
    }

    public LegacyServer(int port) throws IOException {
        super(port);
        shellRoutes();
        moduleRoutes();
        seed();
        open();
    }

    /** Puts the data back as it was at the start. */
    public synchronized void reset() {
        files.clear();
        resetShell();
        seed();
    }

    public void seed() {
        seedShell();
        seedModules();
    }

    public String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** One request. */
    public class Req extends LocalServer.Request {
        /**
         * The signed-in user: the one whose mobile number signs the request (_keycode is the MD5 of
         * the number, its last four digits and _timestamp), else the one the cookie SJHM names.
         */
        public User user() {
            String key = param("_keycode");
            for (User u : users.values()) {
                String phone = u.phone;
                if (!key.isEmpty() && key.equals(md5(phone + phone.substring(phone.length() - 4) + param("_timestamp")))) {
                    return u;
                }
            }
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String cookie : cookies.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("SJHM")) {
                        return users.get(kv[1]);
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

    // ------------------------------------------------ the shell: login, start-up, apps, versions, friend circle

    /** A user of the portal: mobile number, id, name, group (jtbm/jtmc), organisation, department, post, ID number. */
    public static class User {
        public String phone, uid, xm, jtbm, jtmc, orgcode, bm, zw, sfz = "";
    }

    /** A web system or app the portal offers. */
    public static class WebSystem {
        public String sysid, sysname, ver;
        public Color color;
    }

    /** A notice ("1") or help document ("2"), and who has read it. */
    public static class Notice {
        public String aid, tzlx, title, content;
        public final Set<String> readers = new LinkedHashSet<>();
    }

    /** A friend-circle post and what was said to it (likes are comments with praise "1"). */
    public static class Post {
        public int aid;
        public String ch, xm, jgbm, jtbm, nr, sj, ryat = "";
        public final List<String> tp = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public int aid;
        public String ch, xm, fhid, fhch, fhxm, cmt, cmtjson, cmttime, praise;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<WebSystem> funcs = new ArrayList<>();
    public final List<WebSystem> webSystems = new ArrayList<>();
    public final List<WebSystem> h5s = new ArrayList<>();
    public final List<WebSystem> apps = new ArrayList<>();
    public final Map<String, Notice> notices = new LinkedHashMap<>();
    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    public final List<Map<String, String>> feedback = new ArrayList<>();
    public final Map<String, String> scanLogins = new HashMap<>();
    public final List<String> visits = new ArrayList<>();
    /** The newest version of the app: its code and what it brings. */
    public int latestVersion = 2;
    public String latestNotes = "修复并优化了一些已知问题";

    /** The code last sent by SMS to this number, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public void resetShell() {
        users.clear();
        smsCodes.clear();
        funcs.clear();
        webSystems.clear();
        h5s.clear();
        apps.clear();
        notices.clear();
        posts.clear();
        feedback.clear();
        scanLogins.clear();
        visits.clear();
        latestVersion = 2;
    }

    public void seedShell() {
        // the people of the module section's contacts and workflow, as portal users
        user("13800000001", "u1", "张三", "JYT-BGS", "办公室", "科长");
        user("13800000002", "u2", "李四", "JYT-BGS", "办公室", "科员");
        user("13800000003", "u3", "王五", "JYT-JCJY", "基础教育处", "处长");
        system(funcs, "func_tzgg", "通知公告", Color.ORANGE);
        system(funcs, "func_bzwd", "帮助文档", Color.CYAN);
        system(funcs, "func_txl", "通讯录", Color.BLUE);
        system(funcs, "func_gzq", "工作圈", Color.GREEN);
        system(funcs, "func_lcgl", "流程管理", Color.RED);
        system(funcs, "func_scan", "扫一扫", Color.MAGENTA);
        system(webSystems, "oa", "办公系统", Color.BLUE);
        system(webSystems, "mail", "邮件系统", Color.RED);
        system(h5s, "news", "校园新闻", Color.PINK);
        system(h5s, "score", "成绩查询", Color.YELLOW);
        system(apps, "classroom", "智慧课堂", Color.DARK_GRAY);
        notice("1", "1", "开学通知", "请各位老师按时返校。");
        notice("2", "1", "放假通知", "国庆放假七天。");
        notice("3", "2", "使用帮助", "点击图标打开服务。");
        files.put("/YOUR_CLIENT_ID/upload/startup.png", png(Color.ORANGE, 120, 200));
        files.put("/YOUR_CLIENT_ID/upload/advert1.png", png(Color.CYAN, 160, 60));
        files.put("/files/app-" + latestVersion + ".apk", "apk".getBytes(StandardCharsets.UTF_8));
        files.put("/files/classroom.apk", "apk".getBytes(StandardCharsets.UTF_8));
        files.put("/portalflow/upload/seed1.png", png(Color.GREEN, 40, 40));
        post(users.get("13800000002"), "欢迎大家使用工作圈", "2024-09-01 08:00:00").tp.add("/portalflow/upload/seed1.png");
        post(users.get("13800000003"), "今天的教研活动很成功[微笑]", "2024-09-02 09:30:00");
    }

    public User user(String phone, String uid, String xm, String orgcode, String bm, String zw) {
        User u = new User();
        u.phone = phone;
        u.uid = uid;
        u.xm = xm;
        u.jtbm = "JYT";
        u.jtmc = "示例教育厅";
        u.orgcode = orgcode;
        u.bm = bm;
        u.zw = zw;
        users.put(phone, u);
        return u;
    }

    public void system(List<WebSystem> list, String sysid, String name, Color color) {
        WebSystem w = new WebSystem();
        w.sysid = sysid;
        w.sysname = name;
        w.ver = "1";
        w.color = color;
        list.add(w);
    }

    public void notice(String aid, String tzlx, String title, String content) {
        Notice n = new Notice();
        n.aid = aid;
        n.tzlx = tzlx;
        n.title = title;
        n.content = content;
        notices.put(aid, n);
    }

    public Post post(User author, String nr, String sj) {
        Post p = new Post();
        p.aid = nextId++;
        p.ch = author.phone;
        p.xm = author.xm;
        p.jgbm = author.orgcode;
        p.jtbm = author.jtbm;
        p.nr = nr;
        p.sj = sj;
        posts.put(p.aid, p);
        return p;
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public JSONObject userJson(User u) throws JSONException {
        return new JSONObject().put("uid", u.uid).put("xm", u.xm).put("odsid", "").put("bm", u.bm).put("zw", u.zw)
                .put("sfz", u.sfz).put("jtbm", u.jtbm).put("jtmc", u.jtmc).put("orgcode", u.orgcode);
    }

    public JSONArray systemsJson(List<WebSystem> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (WebSystem w : list) {
            array.put(new JSONObject().put("sysid", w.sysid).put("sysname", w.sysname).put("url", base + "/web/" + w.sysid)
                    .put("icon", base + "/icons/" + w.sysid + ".png").put("ver", w.ver));
        }
        return array;
    }

    public JSONObject postJson(Post p, String viewer) throws JSONException {
        int likes = 0, said = 0;
        boolean liked = false;
        for (Comment c : p.comments) {
            if ("1".equals(c.praise)) {
                likes++;
                liked |= c.ch.equals(viewer);
            } else {
                said++;
            }
        }
        return new JSONObject().put("aid", String.valueOf(p.aid)).put("ch", p.ch).put("xm", p.xm).put("jgbm", p.jgbm)
                .put("jtbm", p.jtbm).put("nr", p.nr).put("sj", p.sj).put("tpsl", String.valueOf(p.tp.size()))
                .put("tp", new JSONArray(p.tp)).put("dz", String.valueOf(likes)).put("pl", String.valueOf(said))
                .put("praise", liked ? "1" : "0");
    }

    public void shellRoutes() {
        // the portal's pages, chosen by _page
        route("*", "/YOUR_CLIENT_ID/servlet/home", r -> {
            String page = r.param("_page");
            User u = r.user();
            if (u == null && users.containsKey(r.field("sjhm"))) {
                u = users.get(r.field("sjhm"));
            }
            switch (page) {
                case "com.wz.AppCommon.login": {
                    User found = users.get(r.param("sjhm"));
                    return found == null ? new JSONObject().put("success", false).put("msg", "该手机号未开通服务")
                            : new JSONObject().put("success", true).put("user", userJson(found));
                }
                case "com.wz.APPCover.getstartup":
                    return new JSONObject().put("success", true).put("startup",
                            new JSONObject().put("startpic", base + "/YOUR_CLIENT_ID/upload/startup.png").put("delay", 3));
                case "com.wz.APPCover.getadvert":
                    return new JSONObject().put("success", true).put("advert",
                            new JSONArray().put(new JSONObject().put("startpic", base + "/YOUR_CLIENT_ID/upload/advert1.png")));
                case "com.wz.FuncItems.getfuncs": {
                    JSONArray items = new JSONArray();
                    for (WebSystem f : funcs) {
                        items.put(new JSONObject().put("funcid", f.sysid).put("funcname", f.sysname)
                                .put("icon", base + "/icons/" + f.sysid + ".png"));
                    }
                    return u == null ? new JSONObject().put("success", false) : new JSONObject().put("success", true).put("funcitems", items);
                }
                case "com.wz.ProxySys.getwebs":
                    return u == null ? new JSONObject().put("success", false)
                            : new JSONObject().put("success", true).put("websystems", systemsJson(webSystems));
                case "com.wz.PublicSys.geth5s":
                    return new JSONObject().put("success", true).put("websystems", systemsJson(h5s));
                case "com.wz.PublicSys.getapps": {
                    JSONArray list = new JSONArray();
                    for (WebSystem a : apps) {
                        list.put(new JSONObject().put("sysid", a.sysid).put("title", a.sysname).put("url", base + "/files/" + a.sysid + ".apk")
                                .put("icon", base + "/icons/" + a.sysid + ".png").put("ver", a.ver));
                    }
                    return new JSONObject().put("success", true).put("apps", list);
                }
                case "com.wz.Notice.getlist": {
                    JSONArray list = new JSONArray();
                    for (Notice n : notices.values()) {
                        if (n.tzlx.equals(r.param("tzlx"))) {
                            list.put(new JSONObject().put("aid", n.aid).put("title", n.title).put("tzlx", n.tzlx)
                                    .put("read", u != null && n.readers.contains(u.phone)));
                        }
                    }
                    return u == null ? new JSONObject().put("success", false) : new JSONObject().put("success", true).put("notices", list);
                }
                case "com.wz.Notice.detail": {
                    Notice n = notices.get(r.param("aid"));
                    if (n == null || u == null) {
                        return new Html("<html><body><p>通知不存在</p></body></html>");
                    }
                    n.readers.add(u.phone);
                    return new Html("<html><head><title>" + n.title + "</title></head><body><h1>" + n.title + "</h1><p>"
                            + n.content + "</p></body></html>");
                }
                case "com.wz.Advice.suggestClient": {
                    Map<String, String> report = new HashMap<>();
                    report.put("ch", r.field("ch"));
                    report.put("package", r.field("package"));
                    report.put("bbh", r.field("bbh"));
                    report.put("yjfk", new String(Base64.getMimeDecoder().decode(r.field("yjfk")), StandardCharsets.UTF_8));
                    feedback.add(report);
                    return new JSONObject().put("success", true);
                }
                case "com.wz.Advice.advicePage":
                    return new Html("<html><head><title>意见反馈</title></head><body><h1>意见反馈</h1><p>" + (u == null ? "" : u.xm)
                            + "</p></body></html>");
                case "com.wz.AppCommon.scanlogin":
                    if (u == null || r.field("uuid").isEmpty()) {
                        return new JSONObject().put("success", false).put("msg", "二维码无效");
                    }
                    scanLogins.put(r.field("uuid"), u.phone);
                    return new JSONObject().put("success", true);
                case "com.wz.AppCommon.visit":
                    if (u != null) {
                        visits.add(u.phone);
                    }
                    return new JSONObject().put("success", u != null);
                default:
                    // the identity pages of the module section
                    return page.startsWith("com.wz.Identity.") ? identityPage(r)
                            : new JSONObject().put("success", false).put("msg", "no page " + page);
            }
        });
        // the SMS gateway: sends a code to a number the portal knows, and answers with the code's MD5
        route("GET", "/cmpp_client/servlet/CheckCodeV2", r -> {
            String phone = r.param("sjhm");
            if (!users.containsKey(phone)) {
                return new JSONObject().put("success", false).put("msg", "该手机号未开通服务");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            return new JSONObject().put("success", true).put("checkcode", md5(code));
        });
        // the version service: code^result^message^force^address\aversion\anotes\adex checksum\aprivacy page
        route("GET", "/dhtxl_com/itf", r -> "0^0^OK^0^url=" + base + "/files/app-" + latestVersion + ".apk\\a" + latestVersion
                + "\\a" + latestNotes + "\\a\\a" + base + "/privacy");
        // what the app reaches to tell that the network works; with a number it counts as that user's visit
        route("GET", "/", r -> new Html("<html><body>ok</body></html>"));
        route("GET", "/activehit.html", r -> {
            if (users.containsKey(r.param("sjhm"))) {
                visits.add(r.param("sjhm"));
            }
            return new Html("<html><body>ok</body></html>");
        });
        route("GET", "/privacy", r -> new Html("<html><head><title>隐私政策</title></head><body><h1>隐私政策</h1></body></html>"));
        route("GET", "/web/(\\w+)", r -> new Html("<html><head><title>" + r.path(1) + "</title></head><body><p>"
                + r.param("wz_userid") + "</p></body></html>"));
        // each function's, web system's and app's icon in its own colour
        route("GET", "/icons/(\\w+)\\.png", r -> {
            for (List<WebSystem> list : java.util.Arrays.asList(funcs, webSystems, h5s, apps)) {
                for (WebSystem w : list) {
                    if (w.sysid.equals(r.path(1))) {
                        return png(w.color, 48, 48);
                    }
                }
            }
            return png(Color.GRAY, 48, 48);
        });
        route("GET", "/(files|YOUR_CLIENT_ID/upload|portalflow/upload)/.+", r -> {
            byte[] file = files.get(r.exchange.getRequestURI().getPath());
            r.status = file == null ? 404 : 200;
            return file == null ? new byte[0] : file;
        });
        // the friend circle
        route("*", "/portalflow/servlet/Pyq", r -> {
            User u = r.user();
            switch (r.param("ACTION")) {
                case "GETINFO": {
                    int id = Integer.parseInt(r.param("ID"));
                    int count = Integer.parseInt(r.param("COUNT"));
                    String math = r.param("MATH");
                    List<Post> list = new ArrayList<>(posts.values());
                    java.util.Collections.reverse(list);
                    JSONArray msg = new JSONArray();
                    for (Post p : list) {
                        boolean wanted = math.equals("=") ? p.aid == id : math.equals("<") ? p.aid < id : p.aid > id;
                        if (wanted && p.jtbm.equals(r.param("JTBM")) && msg.length() < count) {
                            msg.put(postJson(p, r.param("SJHM")));
                        }
                    }
                    return new JSONObject().put("SUCCESS", msg.length() > 0).put("MSG", msg);
                }
                case "GETCMTINFO": {
                    Post p = posts.get(Integer.parseInt(r.param("ID")));
                    JSONArray msg = new JSONArray();
                    for (Comment c : p == null ? new ArrayList<Comment>() : p.comments) {
                        msg.put(new JSONObject().put("aid", String.valueOf(c.aid)).put("jtbm", p.jtbm).put("pyqid", String.valueOf(p.aid))
                                .put("fhid", c.fhid).put("fhch", c.fhch).put("fhxm", c.fhxm).put("ch", c.ch).put("xm", c.xm)
                                .put("cmt", c.cmt).put("cmtjson", c.cmtjson).put("cmttime", c.cmttime).put("praise", c.praise));
                    }
                    return new JSONObject().put("SUCCESS", p != null).put("MSG", msg);
                }
                case "SETCOMMMENT": {
                    Post p = posts.get(Integer.parseInt(r.field("PYQID")));
                    if (p == null || u == null) {
                        return new JSONObject().put("SUCCESS", false);
                    }
                    boolean like = "1".equals(r.field("PRAISE"));
                    for (Comment c : p.comments) {
                        if (like && "1".equals(c.praise) && c.ch.equals(u.phone)) {
                            return new JSONObject().put("SUCCESS", true);
                        }
                    }
                    Comment c = new Comment();
                    c.aid = nextId++;
                    c.ch = u.phone;
                    c.xm = u.xm;
                    c.fhid = r.field("FHID");
                    c.fhch = r.field("FHCH");
                    c.fhxm = r.field("FHXM");
                    c.cmt = r.field("CMT");
                    c.cmtjson = like ? "" : r.field("CMTJSON");
                    c.cmttime = now();
                    c.praise = like ? "1" : "0";
                    p.comments.add(c);
                    return new JSONObject().put("SUCCESS", true);
                }
                case "DELCOMMMENT": {
                    Post p = posts.get(Integer.parseInt(r.param("AID")));
                    boolean own = p != null && u != null && p.ch.equals(u.phone);
                    if (own) {
                        posts.remove(p.aid);
                    }
                    return new JSONObject().put("SUCCESS", own);
                }
                case "UPLOAD": {
                    User author = users.get(r.field("CH"));
                    if (u == null || author == null || !author.phone.equals(u.phone)) {
                        return new JSONObject().put("SUCCESS", false);
                    }
                    Post p = post(author, r.field("NR"), r.field("SJ"));
                    p.ryat = r.field("RYAT");
                    for (byte[] photo : r.files().values()) {
                        String path = "/portalflow/upload/" + newId("p") + ".jpg";
                        files.put(path, photo);
                        p.tp.add(path);
                    }
                    return new JSONObject().put("SUCCESS", true);
                }
                default:
                    return new JSONObject().put("SUCCESS", false);
            }
        });
    }

    // ------------------------------------------------ the modules: contacts, workflow, meeting notices, identity, company, tags

    /** A workflow user: one person may hold several roles, each its own user name. */
    public static class FlowUser {
        public String username, name, sjhm, org, orgcode, orgname, role, bmbm;
    }

    public static class FlowDef {
        public String key, name, deploymentId, ifbl;
    }

    /** A started flow and the fields its start form submitted. */
    public static class FlowInstance {
        public String piid, key, title, starter, startTime, endTime = "";
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    public static class FlowTask {
        public String id, piid, name, taskKey, assignee, createTime, endTime = "", operator = "";
    }

    /** An official document and its receivers' states (dqzt 0 unsigned, 1 signed). */
    public static class Doc {
        public String aid, title, sender, sendTime, piid;
        public final Map<String, String> receivers = new LinkedHashMap<>();
    }

    public final Map<String, FlowUser> flowUsers = new LinkedHashMap<>();
    public final Map<String, FlowDef> flowDefs = new LinkedHashMap<>();
    public final Map<String, FlowInstance> instances = new LinkedHashMap<>();
    public final List<FlowTask> tasks = new ArrayList<>();
    public final Map<String, Doc> docs = new LinkedHashMap<>();
    /** A person of the portal as its tags, meeting notices and identity read one. */
    public static class Member {
        public String sjhm, xm, pinyin, jtbm, orgcode, bmmc, userid;
    }

    public static class Tag {
        public String aid, name;
        public final List<String> members = new ArrayList<>();
    }

    /** A request to change company; zt 0 waiting, 1 agreed, 2 refused. */
    public static class ChangeApply {
        public String userid, sjhm, newjtbm, sqsj, zt = "0", reason = "";
        public byte[] file;
    }

    /** A meeting notice of the client notice service; zt 0 to review, 1 passed, 2 refused, 3 published. */
    public static class ClientNotice {
        public String aid, sjhm, jtbm, mnr, msj, mtype, zt = "0", fqsj, shsj = "", fbsj = "", msg = "";
        public final Map<String, Receipt> receivers = new LinkedHashMap<>();
    }

    /** A receiver's answer: dqzt 0 not yet confirmed, 1 confirmed; ydwd 1 read. */
    public static class Receipt {
        public String dqzt = "0", msg = "", czsj = "", ydwd = "0";
    }

    public final Map<String, ClientNotice> clientNotices = new LinkedHashMap<>();

    /** A meeting published to its participants; dqzt 0 on, 1 cancelled. */
    public static class Meeting {
        public String aid, sjhm, title, content, meetingdate, czsj, dqzt = "0";
        public final Map<String, Receipt> receivers = new LinkedHashMap<>();
    }

    public final Map<String, Meeting> meetings = new LinkedHashMap<>();
    public final Map<String, Member> members = new LinkedHashMap<>();
    /** Identity: the types, the organisation tree (a root's pid is its own id), each county's schools. */
    public final List<JSONObject> personalTypes = new ArrayList<>();
    public final Map<Long, JSONObject> organizations = new LinkedHashMap<>();
    public final Map<Long, List<JSONObject>> schools = new LinkedHashMap<>();
    /** By phone: the real-name record; by phone and type id: the certification asked for. */
    public final Map<String, JSONObject> personals = new LinkedHashMap<>();
    public final Map<String, JSONObject> certifications = new LinkedHashMap<>();
    public final Map<String, Tag> tags = new LinkedHashMap<>();
    public final Map<String, String> companies = new LinkedHashMap<>();
    public final List<ChangeApply> applies = new ArrayList<>();
    /** The company contacts, each the fifteen columns the contacts library stores (jgbm .. qq). */
    public final List<String[]> contacts = new ArrayList<>();
    public int contactsVersion;

    public void seedModules() {
        clientNotices.clear();
        meetings.clear();
        members.clear();
        tags.clear();
        companies.clear();
        applies.clear();
        member("13800000001", "张三", "zhangsan", "JYT", "JYT-BGS", "办公室", "u1");
        member("13800000002", "李四", "lisi", "JYT", "JYT-BGS", "办公室", "u2");
        member("13800000003", "王五", "wangwu", "JYT", "JYT-JCJY", "基础教育处", "u3");
        member("13800000004", "赵六", "zhaoliu", "YZ", "YZ-JWC", "教务处", "u4");
        tag("办公室", "13800000001", "13800000002");
        tag("处室负责人", "13800000001", "13800000003");
        companies.put("JYT", "示例教育厅");
        companies.put("YZ", "示例第一中学");
        companies.put("EZ", "示例第二中学");
        companies.put("BF", "Bright Future School");
        contacts.clear();
        contactsVersion = 1;
        // contacts: unit code, group code, short number, group, region, department, name, pinyin,
        // initials, mobile, kind, desk phone, order, e-mail, QQ
        contacts.add(new String[] {"JYT-BGS", "JYT", "60001", "示例教育厅", "示例教育厅", "办公室", "张三", "ZHANGSAN", "zs",
                "13800000001", "1", "0871-6000001", "1", "zhangsan@example.com", ""});
        contacts.add(new String[] {"JYT-JCJY", "JYT", "60002", "示例教育厅", "示例教育厅", "基础教育处", "李四", "LISI", "ls",
                "13800000002", "1", "0871-6000002", "2", "lisi@example.com", ""});
        contacts.add(new String[] {"JYT-JCJY", "JYT", "60003", "示例教育厅", "示例教育厅", "基础教育处", "王五", "WANGWU", "ww",
                "13800000003", "1", "0871-6000003", "3", "wangwu@example.com", ""});
        seedIdentity();
        flowUsers.clear();
        flowDefs.clear();
        instances.clear();
        tasks.clear();
        docs.clear();

        // workflow: 张三 holds two roles
        flowUser("zhangsan", "张三", "13800000001", "JYT", "示例教育厅", "科长", "JYT-BGS");
        flowUser("zhangsan_yz", "张三", "13800000001", "YZ", "示例第一中学", "教师", "YZ-JWC");
        flowUser("lisi", "李四", "13800000002", "JYT", "示例教育厅", "科员", "JYT-BGS");
        flowUser("wangwu", "王五", "13800000003", "JYT", "示例教育厅", "处长", "JYT-JCJY");
        flowUser("zhaoliu", "赵六", "13800000004", "YZ", "示例第一中学", "教师", "YZ-JWC");
        flowDef("leave", "请假流程", "1");
        flowDef("purchase", "采购申请", "1");
        startFlow("leave", "zhangsan", "张三的请假申请", "lisi");
        startFlow("purchase", "zhangsan", "办公用品采购", "wangwu");
        startFlow("leave", "lisi", "李四的请假申请", "zhangsan");
        startFlow("purchase", "wangwu", "实验器材采购", "zhangsan");
        doc("关于期末考试安排的通知", "wangwu", "zhangsan");
        doc("关于教师培训的通知", "wangwu", "zhangsan");
    }

    public FlowUser flowUser(String username, String name, String sjhm, String org, String orgname, String role, String bmbm) {
        FlowUser u = new FlowUser();
        u.username = username;
        u.name = name;
        u.sjhm = sjhm;
        u.org = org;
        u.orgcode = org;
        u.orgname = orgname;
        u.role = role;
        u.bmbm = bmbm;
        flowUsers.put(username, u);
        return u;
    }

    public void flowDef(String key, String name, String ifbl) {
        FlowDef d = new FlowDef();
        d.key = key;
        d.name = name;
        d.deploymentId = newId("dep");
        d.ifbl = ifbl;
        flowDefs.put(key, d);
    }

    /** Starts a flow: its first task, the department's approval, goes to the approver. */
    public FlowInstance startFlow(String key, String starter, String title, String approver) {
        FlowInstance pi = new FlowInstance();
        pi.piid = newId("pi");
        pi.key = key;
        pi.title = title;
        pi.starter = starter;
        pi.startTime = now();
        instances.put(pi.piid, pi);
        FlowTask t = new FlowTask();
        t.id = newId("task");
        t.piid = pi.piid;
        t.name = "部门审批";
        t.taskKey = "approve";
        t.assignee = approver;
        t.createTime = now();
        tasks.add(t);
        return pi;
    }

    public Doc doc(String title, String sender, String... receivers) {
        Doc d = new Doc();
        d.aid = newId("doc");
        d.title = title;
        d.sender = sender;
        d.sendTime = now();
        d.piid = newId("pi");
        for (String r : receivers) {
            d.receivers.put(r, "0");
        }
        docs.put(d.aid, d);
        return d;
    }

    public String nameOf(String username) {
        FlowUser u = flowUsers.get(username);
        return u == null ? username : u.name;
    }

    public JSONObject okData(Object data) throws JSONException {
        return new JSONObject().put("success", true).put("data", data);
    }

    public JSONObject failMsg(String msg) throws JSONException {
        return new JSONObject().put("success", false).put("msg", msg);
    }

    public JSONObject taskRow(FlowTask t) throws JSONException {
        FlowInstance pi = instances.get(t.piid);
        FlowUser assignee = flowUsers.get(t.assignee);
        return new JSONObject().put("ID_", t.id).put("PROC_INST_ID_", t.piid).put("NAME_", t.name)
                .put("TASK_DEF_KEY_", t.taskKey).put("CREATE_TIME_", t.createTime).put("START_TIME_", t.createTime)
                .put("END_TIME_", t.endTime).put("KEY_", pi.key).put("flowname", flowDefs.get(pi.key).name)
                .put("piname", pi.title).put("title", pi.title).put("fqr", nameOf(pi.starter))
                .put("bmbm", assignee.bmbm).put("orgcode", assignee.orgcode).put("czy", t.operator).put("dbr", assignee.name);
    }

    public JSONObject docRow(Doc d, String username) throws JSONException {
        List<String> names = new ArrayList<>();
        for (String r : d.receivers.keySet()) {
            names.add(nameOf(r));
        }
        String state = d.receivers.get(username);
        return new JSONObject().put("aid", d.aid).put("title", d.title).put("piid", d.piid)
                .put("senduserfullname", nameOf(d.sender)).put("sendtime", d.sendTime)
                .put("firstsendfullname", nameOf(d.sender)).put("czsj", d.sendTime)
                .put("dqzt", state == null ? "0" : state).put("href", "/ynjyflow/ynjyclient/doc?aid=" + d.aid)
                .put("recvuserfullname", d.sender.equals(username) ? String.join(",", names) : "");
    }

    public Member member(String sjhm, String xm, String pinyin, String jtbm, String orgcode, String bmmc, String userid) {
        Member m = new Member();
        m.sjhm = sjhm;
        m.xm = xm;
        m.pinyin = pinyin;
        m.jtbm = jtbm;
        m.orgcode = orgcode;
        m.bmmc = bmmc;
        m.userid = userid;
        members.put(sjhm, m);
        return m;
    }

    public Tag tag(String name, String... sjhms) {
        Tag t = new Tag();
        t.aid = newId("tag");
        t.name = name;
        t.members.addAll(java.util.Arrays.asList(sjhms));
        tags.put(t.aid, t);
        return t;
    }

    public JSONObject memberRow(Member m) throws JSONException {
        return new JSONObject().put("sjhm", m.sjhm).put("xm", m.xm).put("pinyin", m.pinyin).put("jtbm", m.jtbm)
                .put("orgcode", m.orgcode).put("bmmc", m.bmmc).put("bmbm", m.orgcode).put("userid", m.userid);
    }

    public void moduleRoutes() {
        contactRoutes();
        workflowRoutes();
        portalRoutes();
        clientNoticeRoutes();
        meetingRoutes();
    }

    public JSONObject meetingRow(Meeting m, String asker) throws JSONException {
        Member publisher = members.get(m.sjhm);
        Receipt mine = m.receivers.get(asker);
        return new JSONObject().put("aid", m.aid).put("meetingid", m.aid).put("title", m.title).put("content", m.content)
                .put("meetingdate", m.meetingdate).put("czsj", m.czsj).put("meetingczsj", m.czsj).put("meetingdqzt", m.dqzt)
                .put("sjhm", m.sjhm).put("xm", publisher.xm).put("jtbm", publisher.jtbm).put("orgcode", publisher.orgcode)
                .put("bmbm", publisher.orgcode).put("orgname", companies.get(publisher.jtbm)).put("bmmc", publisher.bmmc)
                .put("receiver", asker).put("dqzt", mine == null ? m.dqzt : mine.dqzt).put("msg", mine == null ? "" : mine.msg);
    }

    /** A page of meetings, the latest first: those before the date given (none given: from the latest). */
    public JSONArray meetingPage(Req req, java.util.function.Predicate<Meeting> of) throws JSONException {
        List<Meeting> listed = new ArrayList<>();
        for (Meeting m : meetings.values()) {
            if (of.test(m) && (req.param("meetingdate").isEmpty() || m.meetingdate.compareTo(req.param("meetingdate")) < 0)) {
                listed.add(m);
            }
        }
        listed.sort((a, b) -> b.meetingdate.compareTo(a.meetingdate));
        JSONArray rows = new JSONArray();
        for (Meeting m : listed.subList(0, Math.min(10, listed.size()))) {
            rows.put(meetingRow(m, req.param("sjhm")));
        }
        return rows;
    }

    /** The meeting-notice service: who may publish, publishing, my meetings and my answer, what I published. */
    public void meetingRoutes() {
        route("GET", "/[^/]+/clientmeeting/getpublishright", req -> okData(members.containsKey(req.param("sjhm"))));
        route("GET", "/[^/]+/clientmeetingpro/getrylist", req -> {
            JSONArray rows = new JSONArray();
            for (Member m : members.values()) {
                if (m.jtbm.equals(req.param("jtbm"))) {
                    rows.put(memberRow(m).put("jp", m.pinyin.substring(0, 1)));
                }
            }
            return okData(rows);
        });
        route("GET", "/[^/]+/clientmeeting/add", req -> {
            if (!members.containsKey(req.param("sjhm")) || req.param("title").isEmpty()) {
                return failMsg("请填写会议标题");
            }
            Meeting m = new Meeting();
            m.aid = newId("mt");
            m.sjhm = req.param("sjhm");
            m.title = req.param("title");
            m.content = req.param("content");
            m.meetingdate = req.param("meetingdate");
            m.czsj = now();
            for (String r : req.param("receivers").split(",")) {
                if (members.containsKey(r)) {
                    m.receivers.put(r, new Receipt());
                }
            }
            meetings.put(m.aid, m);
            return okData(m.aid);
        });
        route("GET", "/[^/]+/clientmeeting/getmymeetings", req -> okData(meetingPage(req, m -> m.receivers.containsKey(req.param("sjhm")))));
        route("GET", "/[^/]+/clientmeeting/getmypublish", req -> okData(meetingPage(req, m -> m.sjhm.equals(req.param("sjhm")))));
        route("GET", "/[^/]+/clientmeeting/getmydetail", req -> {
            Meeting m = meetings.get(req.param("aid"));
            return m == null || !m.receivers.containsKey(req.param("sjhm")) ? failMsg("会议不存在") : okData(meetingRow(m, req.param("sjhm")));
        });
        route("GET", "/[^/]+/clientmeeting/getpublishdetail", req -> {
            Meeting m = meetings.get(req.param("meetingid"));
            if (m == null || !m.sjhm.equals(req.param("sjhm"))) {
                return failMsg("会议不存在");
            }
            JSONArray receivers = new JSONArray();
            for (Map.Entry<String, Receipt> r : m.receivers.entrySet()) {
                receivers.put(new JSONObject().put("sjhm", r.getKey()).put("xm", members.get(r.getKey()).xm)
                        .put("dqzt", r.getValue().dqzt).put("msg", r.getValue().msg));
            }
            return okData(meetingRow(m, "").put("dqzt", m.dqzt).put("receivers", receivers));
        });
        route("GET", "/[^/]+/clientmeeting/signmeeting", req -> {
            Meeting m = meetings.get(req.param("aid"));
            Receipt mine = m == null ? null : m.receivers.get(req.param("sjhm"));
            if (mine == null) {
                return failMsg("会议不存在");
            }
            mine.dqzt = req.param("dqzt").isEmpty() ? "1" : req.param("dqzt");
            mine.msg = req.param("msg");
            mine.czsj = now();
            return okData("");
        });
        route("GET", "/[^/]+/clientmeeting/cancelmeeting", req -> {
            Meeting m = meetings.get(req.param("meetingid"));
            if (m == null || !m.sjhm.equals(req.param("sjhm"))) {
                return failMsg("会议不存在");
            }
            m.dqzt = "1";
            return okData("");
        });
    }

    public JSONObject clientNoticeRow(ClientNotice n, String asker) throws JSONException {
        Member m = members.get(n.sjhm);
        Receipt mine = n.receivers.get(asker);
        return new JSONObject().put("aid", n.aid).put("jtbm", n.jtbm).put("orgcode", m.orgcode).put("bmbm", m.orgcode)
                .put("sjhm", n.sjhm).put("xm", m.xm).put("orgname", companies.get(m.jtbm)).put("bmmc", m.bmmc)
                .put("mnr", n.mnr).put("msj", n.msj).put("mtype", n.mtype).put("zt", n.zt).put("fqsj", n.fqsj)
                .put("shsj", n.shsj).put("fbsj", n.fbsj).put("msg", n.msg)
                .put("dqzt", mine == null ? "" : mine.dqzt).put("ydwd", mine == null ? "" : mine.ydwd);
    }

    /**
     * The client meeting-notice service: notices sent in for review, reviewed, published to their
     * receivers, confirmed. Its lists: 1 to review, 6 reviewed, 2 mine passed, 3 mine refused,
     * 4 mine published, 5 received.
     */
    public void clientNoticeRoutes() {
        route("POST", "/[^/]+/clientmeetingpro/add", req -> {
            if (!members.containsKey(req.param("sjhm")) || req.param("nr").isEmpty()) {
                return failMsg("请填写会议内容");
            }
            ClientNotice n = new ClientNotice();
            n.aid = newId("cm");
            n.sjhm = req.param("sjhm");
            n.jtbm = req.param("jtbm");
            n.mnr = req.param("nr");
            n.msj = req.param("sj");
            n.mtype = req.param("lx");
            n.fqsj = now();
            for (String r : req.param("receivers").split(",")) {
                if (members.containsKey(r)) {
                    n.receivers.put(r, new Receipt());
                }
            }
            clientNotices.put(n.aid, n);
            return okData(n.aid);
        });
        route("GET", "/[^/]+/clientmeetingpro/meetinglist", req -> {
            String me = req.param("sjhm");
            JSONArray rows = new JSONArray();
            for (ClientNotice n : clientNotices.values()) {
                String date = n.msj.length() >= 10 ? n.msj.substring(0, 10) : n.msj;
                if (!req.param("st").isEmpty() && (date.compareTo(req.param("st")) < 0 || date.compareTo(req.param("nd")) > 0)) {
                    continue;
                }
                boolean mine = n.sjhm.equals(me);
                boolean listed;
                switch (req.param("type")) {
                    case "1": listed = n.jtbm.equals(req.param("jtbm")) && n.zt.equals("0"); break;
                    case "6": listed = n.jtbm.equals(req.param("jtbm")) && (n.zt.equals("1") || n.zt.equals("2")); break;
                    case "2": listed = mine && n.zt.equals("1"); break;
                    case "3": listed = mine && n.zt.equals("2"); break;
                    case "4": listed = mine && n.zt.equals("3"); break;
                    case "5": listed = n.receivers.containsKey(me) && n.zt.equals("3"); break;
                    default: listed = false;
                }
                if (listed) {
                    rows.put(clientNoticeRow(n, me));
                }
            }
            return okData(rows);
        });
        route("GET", "/[^/]+/clientmeetingpro/meetingry", req -> {
            ClientNotice n = clientNotices.get(req.param("aid"));
            if (n == null) {
                return failMsg("通知不存在");
            }
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, Receipt> r : n.receivers.entrySet()) {
                rows.put(new JSONObject().put("xm", members.get(r.getKey()).xm).put("receiver", r.getKey())
                        .put("dqzt", r.getValue().dqzt).put("msg", r.getValue().msg).put("czsj", r.getValue().czsj));
            }
            return okData(rows);
        });
        route("GET", "/[^/]+/clientmeetingpro/(changezt|cancelmeeting|signmeeting|changeydwd)", req -> {
            ClientNotice n = clientNotices.get(req.param(req.path(1).equals("changeydwd") ? "noticeid" : "aid"));
            if (n == null) {
                return failMsg("通知不存在");
            }
            Receipt mine = n.receivers.get(req.param("sjhm"));
            switch (req.path(1)) {
                case "changezt":
                    n.zt = req.param("zt");
                    n.msg = req.param("msg");
                    if (n.zt.equals("3")) {
                        n.fbsj = now();
                    } else {
                        n.shsj = now();
                    }
                    break;
                case "cancelmeeting":
                    clientNotices.remove(n.aid);
                    break;
                case "signmeeting":
                    if (mine == null) {
                        return failMsg("您不是通知人员");
                    }
                    mine.dqzt = "1";
                    mine.msg = req.param("msg");
                    mine.czsj = now();
                    break;
                default:
                    if (mine != null) {
                        mine.ydwd = "1";
                    }
            }
            return okData("");
        });
    }

    /** The portal of the older modules: who the user is, tags and their people, the change of company. */
    public void portalRoutes() {
        route("GET", "/[^/]+/clientmeetingpro/getryinfo", req -> members.containsKey(req.param("sjhm"))
                ? okData(memberRow(members.get(req.param("sjhm")))) : failMsg("您不在通讯录中"));
        route("GET", "/[^/]+/client/tag/gettag", req -> {
            JSONArray rows = new JSONArray();
            for (Tag t : tags.values()) {
                rows.put(new JSONObject().put("aid", t.aid).put("name", t.name).put("count", t.members.size()));
            }
            return okData(rows);
        });
        route("GET", "/[^/]+/client/tag/getry", req -> {
            Tag t = tags.get(req.param("aid"));
            if (t == null) {
                return failMsg("没有这个标签");
            }
            JSONArray rows = new JSONArray();
            for (String sjhm : t.members) {
                rows.put(memberRow(members.get(sjhm)));
            }
            return okData(rows);
        });
        route("GET", "/[^/]+/client/changejtbm/getjtlist", req -> {
            JSONArray rows = new JSONArray();
            for (Map.Entry<String, String> c : companies.entrySet()) {
                if (!req.param("partjtmc").isEmpty() && c.getValue().contains(req.param("partjtmc"))) {
                    rows.put(new JSONObject().put("jtbm", c.getKey()).put("jtmc", c.getValue()));
                }
            }
            return okData(rows);
        });
        route("POST", "/[^/]+/client/changejtbm/addapply", req -> {
            if (!companies.containsKey(req.field("newjtbm")) || req.files().get("applyfile") == null) {
                return failMsg("请选择单位并上传证明材料");
            }
            ChangeApply a = new ChangeApply();
            a.userid = req.field("userid");
            a.sjhm = req.field("sjhm");
            a.newjtbm = req.field("newjtbm");
            a.file = req.files().get("applyfile");
            a.sqsj = now();
            applies.add(a);
            return okData("");
        });
        route("GET", "/[^/]+/client/changejtbm/getapplylist", req -> {
            JSONArray rows = new JSONArray();
            for (ChangeApply a : applies) {
                if (a.sjhm.equals(req.param("sjhm"))) {
                    rows.put(new JSONObject().put("jtmc", companies.get(a.newjtbm)).put("sqsj", a.sqsj)
                            .put("zt", a.zt).put("reason", a.reason));
                }
            }
            return okData(rows);
        });
    }

    public void seedIdentity() {
        try {
            seedIdentityData();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void seedIdentityData() throws JSONException {
        personalTypes.clear();
        organizations.clear();
        schools.clear();
        personals.clear();
        certifications.clear();
        String[] types = {"教师", "教体局行政人员", "学校行政人员"};
        for (int i = 0; i < types.length; i++) {
            personalTypes.add(new JSONObject().put("id", i + 1).put("name", types[i]));
        }
        organization(1, 1, "云南省");
        organization(2, 1, "昆明市");
        organization(3, 2, "五华区", "办公室", "基础教育科");
        organization(4, 2, "盘龙区", "办公室");
        organization(5, 1, "曲靖市");
        organization(6, 5, "麒麟区", "办公室");
        school(3, 301, "五华区第一中学", "教务处", "德育处");
        school(3, 302, "Wuhua Experimental School", "教务处");
        school(4, 401, "盘龙区第一小学", "教务处");
    }

    public JSONObject organization(long id, long pid, String name, String... departments) throws JSONException {
        JSONArray depts = new JSONArray();
        for (int i = 0; i < departments.length; i++) {
            depts.put(new JSONObject().put("id", id * 10 + i + 1).put("name", departments[i]));
        }
        JSONObject o = new JSONObject().put("id", id).put("pid", pid).put("name", name).put("departments", depts);
        organizations.put(id, o);
        return o;
    }

    public JSONObject school(long organization, long id, String name, String... departments) throws JSONException {
        JSONArray depts = new JSONArray();
        for (int i = 0; i < departments.length; i++) {
            depts.put(new JSONObject().put("id", id * 10 + i + 1).put("name", departments[i]));
        }
        JSONObject school = new JSONObject().put("id", id).put("name", name).put("departments", depts);
        schools.computeIfAbsent(organization, k -> new ArrayList<>()).add(school);
        return school;
    }

    /** Whether the list of {id, name} objects holds the id. */
    public static boolean holds(JSONArray list, String id) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.getJSONObject(i).optString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    public Object identityPage(Req req) throws Exception {
        String sjhm = req.param("sjhm");
        switch (req.param("_page")) {
            case "com.wz.Identity.types":
                return new JSONObject().put("success", true).put("types", new JSONArray(personalTypes));
            case "com.wz.Identity.organizations":
                return new JSONObject().put("success", true).put("organizations", new JSONArray(organizations.values()));
            case "com.wz.Identity.schools": {
                JSONArray found = new JSONArray();
                for (JSONObject school : schools.getOrDefault(Long.valueOf(req.param("organizationId")), new ArrayList<>())) {
                    if (school.getString("name").contains(req.param("keywords"))) {
                        found.put(school);
                    }
                }
                return new JSONObject().put("success", true).put("schools", found);
            }
            case "com.wz.Identity.auth": {
                JSONObject c = certifications.get(sjhm + "/" + req.param("typeId"));
                return new JSONObject().put("success", true).put("state", c == null ? "none" : c.getString("state"));
            }
            case "com.wz.Identity.apply": {
                if (!personals.containsKey(sjhm)) {
                    return failMsg("请先实名认证");
                }
                JSONObject org = organizations.get(Long.valueOf(req.param("organizationId")));
                JSONObject school = null;
                for (JSONObject s : schools.getOrDefault(Long.valueOf(req.param("organizationId")), new ArrayList<>())) {
                    if (s.optString("id").equals(req.param("schoolId"))) {
                        school = s;
                    }
                }
                String type = req.param("typeId");
                boolean needsSchool = !type.equals("2");
                boolean ok = org != null && (!needsSchool || school != null)
                        && (type.equals("1") || holds((type.equals("2") ? org : school).getJSONArray("departments"), req.param("deptId")));
                if (!ok) {
                    return failMsg("请选择完整的认证信息");
                }
                certifications.put(sjhm + "/" + type, new JSONObject().put("state", "pending").put("organizationId", req.param("organizationId"))
                        .put("schoolId", req.param("schoolId")).put("deptId", req.param("deptId")));
                return new JSONObject().put("success", true);
            }
            case "com.wz.Identity.upload": {
                JSONArray urls = new JSONArray();
                for (byte[] picture : req.files().values()) {
                    String path = "/YOUR_CLIENT_ID/upload/" + newId("idcard") + ".jpg";
                    files.put(path, picture);
                    urls.put(base + path);
                }
                return urls.length() == 0 ? failMsg("没有收到图片") : new JSONObject().put("success", true).put("urls", urls);
            }
            case "com.wz.Identity.submitIdCard":
            case "com.wz.Identity.updateIdCard": {
                JSONObject personal = new JSONObject(req.param("personal"));
                JSONArray pictures = new JSONArray(personal.optString("icardurl", "[]"));
                if (personal.optString("name").isEmpty() || personal.optString("icard").length() != 18 || pictures.length() != 2) {
                    return failMsg("请填写姓名、身份证号并上传身份证正反面照片");
                }
                if (req.param("_page").endsWith("updateIdCard") != personals.containsKey(sjhm)) {
                    return failMsg(personals.containsKey(sjhm) ? "您已实名认证" : "您还未实名认证");
                }
                personals.put(sjhm, personal);
                return new JSONObject().put("success", true).put("personal", personal);
            }
            case "com.wz.Identity.personal":
                return new JSONObject().put("success", true).put("personal", personals.getOrDefault(sjhm, new JSONObject()));
            default:
                return failMsg("no page " + req.param("_page"));
        }
    }

    /**
     * The contacts sync service of the contacts library: the whole list as text (a "^"-joined header
     * of kind, increment flag, version and failure flag, then the rows joined by the two characters
     * \\r\\n and their fields by \\a), its count, and the heads of the people the user knows.
     */
    public void contactRoutes() {
        route("GET", "/[^/]+/client/rylist", req -> {
            List<String> rows = new ArrayList<>();
            for (String[] c : contacts) {
                rows.add(String.join("\\a", c));
            }
            return "1^0^" + contactsVersion + "^0^" + String.join("\\r\\n", rows);
        });
        route("GET", "/[^/]+/client/rycount", req -> contacts.size() + "^0^OK^0^JGMC" + contacts.get(0)[3] + "\\a" + contacts.size());
        route("GET", "/[^/]+/servlet/ImQuestServ", req -> {
            JSONArray heads = new JSONArray();
            for (String[] c : contacts) {
                heads.put(new JSONObject().put("userid", c[9]).put("usernickname", c[6]).put("userdescription", "")
                        .put("userhead", "0").put("ishavehead", "0"));
            }
            return new JSONObject().put("SUCCESS", true).put("MSG", heads.toString());
        });
    }

    /** The workflow server of the web-OA library: roles, flows, to-do tasks and official documents. */
    public void workflowRoutes() {
        route("GET", "/ynjyflow/client/getuserinfo/?", req -> {
            JSONArray rows = new JSONArray();
            for (FlowUser u : flowUsers.values()) {
                if (u.sjhm.equals(req.param("sjhm"))) {
                    rows.put(new JSONObject().put("username", u.username).put("name", u.name).put("sjhm", u.sjhm)
                            .put("org", u.org).put("orgcode", u.orgcode).put("orgname", u.orgname)
                            .put("role", u.role).put("bmbm", u.bmbm));
                }
            }
            return okData(rows).put("total", rows.length());
        });
        route("GET", "/ynjyflow/client/flowlist/?", req -> {
            JSONArray rows = new JSONArray();
            for (FlowDef d : flowDefs.values()) {
                rows.put(new JSONObject().put("KEY_", d.key).put("NAME_", d.name).put("DEPLOYMENT_ID_", d.deploymentId).put("ifbl", d.ifbl));
            }
            return okData(rows);
        });
        route("GET", "/ynjyflow/([^/]+)/chkstart", req -> flowDefs.containsKey(req.path(1)) && flowUsers.containsKey(req.param("username"))
                ? okData("") : failMsg("您没有发起该流程的权限"));
        route("GET", "/ynjyflow/([^/]+)/form/([^/]+)", req -> new Html("<html><body><form method=\"post\">"
                + "<input name=\"title\"/><input type=\"hidden\" name=\"__username\" value=\"" + req.param("__username") + "\"/>"
                + "<input type=\"hidden\" name=\"__taskid\" value=\"" + req.param("__taskid") + "\"/></form>"
                + "<script>jsObject.getInfo('setInfo')</script></body></html>"));
        route("POST", "/ynjyflow/([^/]+)/form/([^/]+)", req -> {
            if (req.path(2).equals("start")) {
                FlowInstance pi = startFlow(req.path(1), req.param("__username"), req.param("title"), req.param("__username"));
                pi.fields.putAll(req.params);
                return okData(pi.piid);
            }
            for (FlowTask t : tasks) {
                if (t.id.equals(req.param("__taskid"))) {
                    t.endTime = now();
                    t.operator = nameOf(req.param("__username"));
                }
            }
            return okData("");
        });
        route("GET", "/ynjyflow/client/mytasklist", req -> {
            JSONArray rows = new JSONArray();
            for (FlowTask t : tasks) {
                if (t.assignee.equals(req.param("username")) && t.endTime.isEmpty()) {
                    rows.put(taskRow(t));
                }
            }
            return okData(rows);
        });
        route("GET", "/ynjyflow/client/mypilist", req -> {
            JSONArray rows = new JSONArray();
            for (FlowInstance pi : instances.values()) {
                if (pi.starter.equals(req.param("username"))) {
                    FlowUser starter = flowUsers.get(pi.starter);
                    String current = "";
                    for (FlowTask t : tasks) {
                        if (t.piid.equals(pi.piid)) {
                            current = t.name;
                        }
                    }
                    rows.put(new JSONObject().put("PROC_INST_ID_", pi.piid).put("START_TIME_", pi.startTime)
                            .put("END_TIME_", pi.endTime).put("PROC_DEF_KEY_", pi.key).put("PROC_DEF_NAME_", flowDefs.get(pi.key).name)
                            .put("NAME_", pi.title).put("orgcode", starter.orgcode).put("orgname", starter.orgname)
                            .put("starter", starter.name).put("current", current));
                }
            }
            return okData(rows);
        });
        route("GET", "/ynjyflow/client/taskinfolist", req -> {
            JSONArray rows = new JSONArray();
            for (FlowTask t : tasks) {
                if (t.piid.equals(req.param("piid"))) {
                    rows.put(taskRow(t));
                }
            }
            return okData(rows);
        });
        route("GET", "/ynjyflow/ynjyclient/myunsignum", req -> {
            int n = 0;
            for (Doc d : docs.values()) {
                if ("0".equals(d.receivers.get(req.param("username")))) {
                    n++;
                }
            }
            return okData(n);
        });
        route("POST", "/ynjyflow/ynjyclient/my(recv|send)list", req -> {
            String user = req.param("username");
            boolean after = req.param("aid").isEmpty();
            JSONArray rows = new JSONArray();
            for (Doc d : docs.values()) {
                boolean mine = req.path(1).equals("recv") ? d.receivers.containsKey(user) : d.sender.equals(user);
                if (mine && after) {
                    rows.put(docRow(d, user));
                }
                after |= d.aid.equals(req.param("aid"));
            }
            return okData(rows);
        });
        route("POST", "/ynjyflow/ynjyclient/sign", req -> {
            for (String aid : req.param("aids").split(",")) {
                Doc d = docs.get(aid);
                if (d == null || !d.receivers.containsKey(req.param("username"))) {
                    return failMsg("没有这份文件");
                }
                d.receivers.put(req.param("username"), "1");
            }
            return okData("");
        });
        route("POST", "/ynjyflow/ynjyclient/transfer", req -> {
            for (Doc d : docs.values()) {
                if (d.piid.equals(req.param("piid"))) {
                    for (String r : req.param("recvusernames").split(",")) {
                        if (flowUsers.containsKey(r)) {
                            d.receivers.putIfAbsent(r, "0");
                        }
                    }
                    return okData("");
                }
            }
            return failMsg("没有这份文件");
        });
        route("GET", "/ynjyflow/ynjyclient/doc", req -> new Html("<html><body><h3>" + docs.get(req.param("aid")).title + "</h3></body></html>"));
        route("GET", "/ynjyflow/filesend/getuserztree", req -> {
            Map<String, JSONObject> orgs = new LinkedHashMap<>();
            for (FlowUser u : flowUsers.values()) {
                JSONObject org = orgs.computeIfAbsent(u.org, k -> new JSONObject());
                if (!org.has("children")) {
                    org.put("id", u.org).put("name", u.orgname).put("isParent", true).put("children", new JSONArray());
                }
                org.getJSONArray("children").put(new JSONObject().put("id", u.username).put("name", u.name)
                        .put("sjhm", u.sjhm).put("username", u.username));
            }
            JSONArray tree = new JSONArray(orgs.values());
            tree.put(new JSONObject().put("id", "GUEST").put("name", "外单位").put("isParent", false));
            return tree;
        });
    }
}
