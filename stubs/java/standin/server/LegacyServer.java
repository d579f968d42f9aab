// Stand-in for the servers of the client's older generation (com.ixronix outside jytusm): the single
// sign-on and portal hosts of com.ixronix.config.AppConstants, the IM helper, the ApiConfig endpoints,
// the contacts sync service of wzlib.wzcontact and the workflow server of wzlib.wzweboa. One local HTTP
// server on the port of the legacy_server_url setting, holding its data in memory. Sign-in is a plain
// stand-in: made-up SMS codes and random tokens for the users it holds.
package standin.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LegacyServer extends LocalServer<LegacyServer.Req> {
    /** The port of the app's legacy_server_url setting. */
    public static final int PORT = 18091;

    public static LegacyServer running;
    public static final String STOP_HOOK = "standin.server.LegacyServer.stop";

    public final SecureRandom random = new SecureRandom();
    public final Map<String, byte[]> files = new HashMap<>();
    public int nextId = 1000;

    /** Starts the server on the port, or hands back the one already running there. */
    public static synchronized LegacyServer start(int port) throws IOException {
        if (running == null) {
            stopOther(STOP_HOOK);
            running = new LegacyServer(port);
            System.getProperties().put(STOP_HOOK, (Runnable) running::stop);
        }
        return running;
    }

    public LegacyServer(int port) throws IOException {
        super(port);
        shellRoutes();
        moduleRoutes();
        seed();
        open();
    }

    @Override
    public synchronized void stop() {
        super.stop();
        if (running == this) {
            running = null;
        }
    }

    /** Puts the data back as it was at the start. */
    public synchronized void reset() {
        files.clear();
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
    }

    @Override
    protected Req request() {
        return new Req();
    }

    // ------------------------------------------------ the shell: login, start-up, apps, versions, friend circle

    public void seedShell() {
    }

    public void shellRoutes() {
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
        pi.startTime = moduleNow();
        instances.put(pi.piid, pi);
        FlowTask t = new FlowTask();
        t.id = newId("task");
        t.piid = pi.piid;
        t.name = "部门审批";
        t.taskKey = "approve";
        t.assignee = approver;
        t.createTime = moduleNow();
        tasks.add(t);
        return pi;
    }

    public Doc doc(String title, String sender, String... receivers) {
        Doc d = new Doc();
        d.aid = newId("doc");
        d.title = title;
        d.sender = sender;
        d.sendTime = moduleNow();
        d.piid = newId("pi");
        for (String r : receivers) {
            d.receivers.put(r, "0");
        }
        docs.put(d.aid, d);
        return d;
    }

    public String moduleNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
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

    /** The text fields and files of a multipart form, each as its bytes. */
    public static Map<String, byte[]> multipart(Req req) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(req.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String value = part.substring(head + 4, part.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    public static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, java.nio.charset.StandardCharsets.UTF_8);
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
            m.czsj = moduleNow();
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
            mine.czsj = moduleNow();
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
            n.fqsj = moduleNow();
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
                        n.fbsj = moduleNow();
                    } else {
                        n.shsj = moduleNow();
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
                    mine.czsj = moduleNow();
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
            Map<String, byte[]> parts = multipart(req);
            if (!companies.containsKey(text(parts, "newjtbm")) || parts.get("applyfile") == null) {
                return failMsg("请选择单位并上传证明材料");
            }
            ChangeApply a = new ChangeApply();
            a.userid = text(parts, "userid");
            a.sjhm = text(parts, "sjhm");
            a.newjtbm = text(parts, "newjtbm");
            a.file = parts.get("applyfile");
            a.sqsj = moduleNow();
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
                    t.endTime = moduleNow();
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
