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

    public void seedModules() {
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

    public void moduleRoutes() {
        workflowRoutes();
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
