/*
 * Stand-in for the app's servers, which cannot be had here: the DMB REST server
 * (network/DMBApiService at AppConfig's base: basic/api/v1/..., crm/api/v1/..., splash), the
 * OvoPark server (network/OvoParkApiService: service/*.action form posts) and the update feed
 * (app.upgrade: app/android.json and release/android.json, keys in UpdateConstants), all on one
 * port. It does their work on in-memory data seeded from stubs/stubserver/seed.json (path
 * relative to the project root; system property dmb.stub.seed overrides it). The request
 * signature is not checked (its algorithm is not known). SMS codes are printed on the server's
 * output and readable through lastCode(phone): that is the stand-in's SMS gateway.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {

    /** phone + "/" + func -> code not yet verified */
    private static final Map<String, String> CODES = new ConcurrentHashMap<String, String>();
    /** phone -> the last code sent to it */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<String, String>();
    /** the update feed's versionCode when above 0, else the seed's */
    private static volatile int versionCodeOverride;
    /** paths the server refuses (success false) for now */
    private static final Set<String> REFUSED = ConcurrentHashMap.newKeySet();

    private interface Handler {
        JsonObject handle(JsonObject body, String host);
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final JsonObject seed;
    private final List<JsonObject> users, persons, orgs, depts, apps, orgApps, accounts;
    private final List<JsonObject> ovoAccounts = new ArrayList<JsonObject>();
    /** the feedback received, in order */
    private static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<JsonObject>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private int counter;

    /** The last SMS code sent to this phone, or null. */
    public static String lastCode(String phone) {
        return LAST_CODES.get(phone);
    }

    /** The feedback received so far (userId, email, content each), as its readers would see it. */
    public static List<JsonObject> feedback() {
        return new ArrayList<JsonObject>(FEEDBACK);
    }

    /** Sets the versionCode the update feed offers; 0 goes back to the seed's. */
    public static void setVersionCode(int versionCode) {
        versionCodeOverride = versionCode;
    }

    /** Makes the server refuse this path (as "basic/api/v1/dmbapp/contacts/contactsIndex"), or serve it again. */
    public static void refuse(String path, boolean refused) {
        if (refused) {
            REFUSED.add(path);
        } else {
            REFUSED.remove(path);
        }
    }

    /** Starts a server on 127.0.0.1 with fresh seed data; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://127.0.0.1:" + s.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private StubServer(int port) throws IOException {
        String path = System.getProperty("dmb.stub.seed", "stubs/stubserver/seed.json");
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = list("users");
        persons = list("persons");
        orgs = list("orgs");
        depts = list("departments");
        apps = list("apps");
        orgApps = list("orgApps");
        accounts = list("accounts");
        counter = orgApps.size();
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        if (path.startsWith("avatar/") && images.containsKey(path)) {
            out = images.get(path);
            type = out.length > 0 && out[0] == (byte) 0x89 ? "image/png" : "image/jpeg";
        } else {
            Handler h = routes.get(path);
            JsonObject res;
            if (h == null) {
                status = 404;
                res = fail("no such path: " + path);
            } else if (REFUSED.contains(path)) {
                res = fail("服务暂不可用");
            } else {
                try {
                    res = h.handle(body(ex), host);
                } catch (RuntimeException e) {
                    status = 500;
                    res = fail(String.valueOf(e));
                }
            }
            out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A JSON body as it is; a form body as an object of its fields; no body as {}. */
    private JsonObject body(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject o = new JsonObject();
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    o.addProperty(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        } else if (text.startsWith("{")) {
            o = JsonParser.parseString(text).getAsJsonObject();
        }
        return o;
    }

    private void routes() {
        String dmb = "basic/api/v1/dmbapp/";
        routes.put("basic/api/v1/mobilemessage/sendCheckNo", (b, host) -> {
            String phone = str(b, "mobileNo");
            if (phone == null || phone.isEmpty()) {
                return fail("手机号不能为空");
            }
            String code = String.format("%04d", random.nextInt(10000));
            CODES.put(phone + "/" + str(b, "func"), code);
            LAST_CODES.put(phone, code);
            System.out.println("[stub sms] " + phone + " " + str(b, "func") + ": " + code);
            return ok();
        });
        routes.put("basic/api/v1/mobilemessage/verifyCheckNo", (b, host) -> {
            String key = str(b, "mobileNo") + "/" + str(b, "func");
            String code = CODES.get(key);
            if (code == null || !code.equals(str(b, "checkNo"))) {
                return fail("验证码错误");
            }
            CODES.remove(key);
            return ok();
        });
        routes.put(dmb + "auth/userRegister", (b, host) -> {
            String phone = str(b, "phoneNumber");
            if (find(users, "loginName", phone) != null) {
                return fail("该手机号已注册");
            }
            JsonObject reg = seed.getAsJsonObject("register");
            String guid = "u-" + UUID.randomUUID().toString().substring(0, 8);
            JsonObject p = new JsonObject();
            p.addProperty("userId", guid);
            p.addProperty("userName", str(b, "userName"));
            p.addProperty("phoneNumber", phone);
            copy(reg, p, "orgId", "deptId", "postId", "postName");
            persons.add(p);
            JsonObject u = new JsonObject();
            u.addProperty("guid", guid);
            u.addProperty("loginName", phone);
            u.addProperty("password", str(b, "password"));
            u.addProperty("userKey", "key-" + guid);
            u.addProperty("easePassword", "ease-" + guid);
            u.add("roles", reg.get("roles").deepCopy());
            users.add(u);
            JsonObject res = ok();
            res.add("data", userFeed(u));
            return res;
        });
        routes.put(dmb + "auth/login", (b, host) -> {
            JsonObject u = find(users, "loginName", str(b, "loginName"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!Objects.equals(str(u, "password"), str(b, "password"))) {
                return fail("密码错误");
            }
            JsonObject res = ok();
            res.add("data", userFeed(u));
            return res;
        });
        routes.put(dmb + "auth/getBackPassword", (b, host) -> {
            JsonObject u = find(users, "loginName", str(b, "loginName"));
            if (u == null) {
                return fail("用户不存在");
            }
            u.addProperty("password", str(b, "password"));
            return ok();
        });
        routes.put(dmb + "myaccount/resetPassword", (b, host) -> {
            JsonObject u = find(users, "guid", str(b, "userId"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!Objects.equals(str(u, "password"), str(b, "oldPassword"))) {
                return fail("原密码错误");
            }
            u.addProperty("password", str(b, "newPassword"));
            return ok();
        });
        routes.put(dmb + "myaccount/uploadAvatar", (b, host) -> {
            JsonObject p = find(persons, "userId", str(b, "userId"));
            if (p == null || str(b, "avatar") == null) {
                return fail("上传失败");
            }
            String name = "avatar/" + str(b, "userId") + "-" + (++counter);
            images.put(name, Base64.getMimeDecoder().decode(str(b, "avatar")));
            p.addProperty("avatar", host + "/" + name);
            JsonObject data = new JsonObject();
            data.addProperty("avatar", host + "/" + name);
            data.addProperty("userId", str(b, "userId"));
            JsonObject res = ok();
            res.add("data", data);
            return res;
        });
        routes.put(dmb + "myaccount/updateBirthday", (b, host) -> setField(b, "birthday", "birthday"));
        routes.put(dmb + "myaccount/updateSex", (b, host) -> setField(b, "sex", "gender"));
        routes.put(dmb + "myaccount/updateRegion", (b, host) -> setField(b, "region", "region"));
        routes.put(dmb + "feedback/create", (b, host) -> {
            FEEDBACK.add(b);
            System.out.println("[stub feedback] " + b);
            return ok();
        });
        routes.put(dmb + "contacts/contactsIndex", (b, host) -> {
            JsonObject group = find(orgs, "guid", str(b, "groupId"));
            if (group == null) {
                return fail("集团不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("parentOrgId", str(group, "guid"));
            data.addProperty("parentOrgName", str(group, "orgName"));
            JsonArray stores = new JsonArray();
            for (JsonObject o : orgs) {
                if (Objects.equals(str(group, "guid"), str(o, "groupId")) && o != group) {
                    stores.add(copy(o, new JsonObject(), "guid", "orgName"));
                }
            }
            data.add("orgInfoList", stores);
            JsonArray deptInfo = new JsonArray();
            for (JsonObject d : depts) {
                if (Objects.equals(str(group, "guid"), str(d, "orgId"))) {
                    deptInfo.add(copy(d, new JsonObject(), "guid", "parentId", "deptName"));
                }
            }
            data.add("deptInfoList", deptInfo);
            JsonObject res = ok();
            res.add("data", data);
            return res;
        });
        routes.put(dmb + "departments/getAllDepartments", (b, host) -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : depts) {
                if (Objects.equals(str(d, "orgId"), str(b, "orgId"))) {
                    JsonObject f = copy(d, new JsonObject(), "guid", "deptId", "deptName");
                    f.addProperty("deptMemberNo", members(str(b, "orgId"), str(d, "deptId")).size());
                    list.add(f);
                }
            }
            return okList(list);
        });
        routes.put(dmb + "persons/getAllPersons", (b, host) -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : members(str(b, "orgId"), str(b, "departmentId"))) {
                list.add(copy(p, new JsonObject(), "userId", "postId", "postName", "userName", "phoneNumber", "avatar"));
            }
            return okList(list);
        });
        routes.put(dmb + "user/getAuthUserDetail", (b, host) -> {
            JsonObject p = find(persons, "userId", str(b, "userId"));
            if (p == null) {
                return fail("用户不存在");
            }
            JsonObject res = ok();
            res.add("data", userDetail(p));
            return res;
        });
        routes.put(dmb + "user/getAuthUserDetails", (b, host) -> {
            JsonArray list = new JsonArray();
            if (b.has("userIds")) {
                for (JsonElement id : b.getAsJsonArray("userIds")) {
                    JsonObject p = find(persons, "userId", id.getAsString());
                    if (p != null) {
                        list.add(userDetail(p));
                    }
                }
            }
            return okList(list);
        });
        Handler enabled = (b, host) -> {
            JsonArray list = new JsonArray();
            for (JsonObject oa : orgApps) {
                if (Objects.equals(str(oa, "orgId"), str(b, "orgid"))) {
                    JsonObject f = appFeed(find(apps, "appId", str(oa, "appId")), host);
                    copy(oa, f, "orgAppId", "orgId", "seq");
                    list.add(f);
                }
            }
            return okList(list);
        };
        routes.put(dmb + "loadAppWithInOrg", enabled);
        routes.put(dmb + "loadAppWithInOrg4Front", enabled);
        routes.put(dmb + "loadAppWithOutOrg", (b, host) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : apps) {
                if (orgApp(str(b, "orgid"), str(a, "appId")) == null) {
                    JsonObject f = appFeed(a, host);
                    f.addProperty("orgId", str(b, "orgid"));
                    f.addProperty("seq", 0); // not placed in the org yet; the client reads seq as an int
                    list.add(f);
                }
            }
            return okList(list);
        });
        routes.put(dmb + "enableApp", (b, host) -> {
            String orgId = str(b, "orgid");
            int seq = 0;
            for (JsonObject oa : orgApps) {
                if (Objects.equals(str(oa, "orgId"), orgId)) {
                    seq = Math.max(seq, oa.get("seq").getAsInt());
                }
            }
            for (JsonElement id : b.getAsJsonArray("appIdList")) {
                if (find(apps, "appId", id.getAsString()) != null && orgApp(orgId, id.getAsString()) == null) {
                    JsonObject oa = new JsonObject();
                    oa.addProperty("orgAppId", "oa-" + (++counter));
                    oa.addProperty("orgId", orgId);
                    oa.addProperty("appId", id.getAsString());
                    oa.addProperty("seq", ++seq);
                    orgApps.add(oa);
                }
            }
            return ok();
        });
        routes.put(dmb + "disableApp", (b, host) -> {
            for (JsonElement id : b.getAsJsonArray("orgAppIdList")) {
                JsonObject oa = find(orgApps, "orgAppId", id.getAsString());
                if (oa != null && Objects.equals(str(oa, "orgId"), str(b, "orgid"))) {
                    orgApps.remove(oa);
                }
            }
            return ok();
        });
        routes.put(dmb + "getDudaoLoginToken", (b, host) -> {
            JsonObject u = find(users, "guid", str(b, "authUserId"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject ovo = find(ovoAccounts, "phone", str(u, "loginName"));
            if (ovo == null) {
                ovo = ovoAccount(str(find(persons, "userId", str(u, "guid")), "userName"), str(u, "password"), str(u, "loginName"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", str(ovo, "token"));
            JsonObject res = ok();
            res.add("data", data);
            return res;
        });
        routes.put("crm/api/v1/crmdsdp/findbyautouserid", (b, host) -> {
            JsonArray list = new JsonArray();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JsonObject a : accounts) {
                if (Objects.equals(str(a, "userId"), str(b, "authUserId"))) {
                    JsonObject f = copy(a, new JsonObject(), "reward");
                    try {
                        f.addProperty("addTime", format.parse(str(a, "time")).getTime());
                    } catch (java.text.ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                    list.add(f);
                }
            }
            return okList(list);
        });
        routes.put("splash", (b, host) -> {
            JsonObject res = ok();
            copy(seed.getAsJsonObject("splash"), res, "imgURL", "slogan");
            return res;
        });
        Handler feed = (b, host) -> {
            JsonObject f = seed.getAsJsonObject("update").deepCopy();
            if (versionCodeOverride > 0) {
                f.addProperty("versionCode", versionCodeOverride);
            }
            f.addProperty("Url", str(f, "Url").replace("{host}", host));
            return f;
        };
        routes.put("app/android.json", feed);
        routes.put("release/android.json", feed);
        routes.put("service/dmbRegister.action", (b, host) -> {
            if (find(ovoAccounts, "phone", str(b, "phone")) != null) {
                return ovoResult(null);
            }
            return ovoResult(ovoAccount(str(b, "username"), str(b, "password"), str(b, "phone")));
        });
        routes.put("service/mobileLogin.action", (b, host) -> {
            JsonObject a = find(ovoAccounts, "phone", str(b, "email"));
            if (a == null) {
                a = find(ovoAccounts, "userName", str(b, "email"));
            }
            return ovoResult(a != null && Objects.equals(str(a, "password"), str(b, "password")) ? a : null);
        });
    }

    private JsonObject ovoAccount(String userName, String password, String phone) {
        JsonObject a = new JsonObject();
        a.addProperty("id", ovoAccounts.size() + 1);
        a.addProperty("userName", userName);
        a.addProperty("password", password);
        a.addProperty("phone", phone);
        a.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        a.addProperty("tokenExpired", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        ovoAccounts.add(a);
        return a;
    }

    /** The OvoPark answer: result ok with id, token, tokenExpired, userName at data.data; else fail. */
    private JsonObject ovoResult(JsonObject account) {
        JsonObject res = new JsonObject();
        res.addProperty("result", account == null ? "fail" : "ok");
        if (account != null) {
            JsonObject data = new JsonObject();
            data.add("data", copy(account, new JsonObject(), "id", "token", "tokenExpired", "userName"));
            res.add("data", data);
        }
        return res;
    }

    private JsonObject setField(JsonObject b, String from, String to) {
        JsonObject p = find(persons, "userId", str(b, "userId"));
        if (p == null) {
            return fail("用户不存在");
        }
        p.add(to, b.get(from));
        return ok();
    }

    /** The UserFeed of login and register. */
    private JsonObject userFeed(JsonObject u) {
        JsonObject p = find(persons, "userId", str(u, "guid"));
        JsonObject f = copy(u, new JsonObject(), "guid", "userKey", "easePassword", "loginName", "roles");
        copy(p, f, "userName", "birthday", "gender", "region", "avatar");
        JsonObject dept = dept(p);
        JsonObject inOrg = new JsonObject();
        inOrg.addProperty("personName", str(p, "userName"));
        inOrg.addProperty("phone", str(p, "phoneNumber"));
        inOrg.addProperty("departmentGuid", str(dept, "guid"));
        inOrg.addProperty("departmentId", str(dept, "deptId"));
        inOrg.addProperty("departmentName", str(dept, "deptName"));
        f.add("userInOrg", inOrg);
        JsonObject org = find(orgs, "guid", str(p, "orgId"));
        JsonObject group = find(orgs, "guid", str(org, "groupId"));
        JsonObject current = copy(org, new JsonObject(), "guid", "groupId", "orgName");
        copy(group, current, "chainGroup", "groupCode");
        f.add("currentOrg", current);
        return f;
    }

    /** The BaseUserFeed of the user detail calls. */
    private JsonObject userDetail(JsonObject p) {
        JsonObject f = copy(p, new JsonObject(), "userName", "birthday", "gender", "region", "avatar");
        f.addProperty("guid", str(p, "userId"));
        JsonObject dept = dept(p);
        JsonObject e = new JsonObject();
        e.addProperty("personName", str(p, "userName"));
        e.addProperty("departmentId", str(dept, "deptId"));
        e.addProperty("departmentName", str(dept, "deptName"));
        e.addProperty("phone", str(p, "phoneNumber"));
        f.add("enterprise", e);
        return f;
    }

    private JsonObject appFeed(JsonObject a, String host) {
        JsonObject f = copy(a, new JsonObject(), "appId", "appName", "appCode", "type", "isSys", "icon", "uri", "androidUri", "security");
        if (f.has("uri")) {
            f.addProperty("uri", str(f, "uri").replace("{host}", host));
        }
        JsonArray funcs = new JsonArray();
        if (a.has("funcs")) {
            for (JsonElement e : a.getAsJsonArray("funcs")) {
                JsonObject func = copy(e.getAsJsonObject(), new JsonObject(), "funcCode");
                func.addProperty("appId", str(a, "appId"));
                func.addProperty("url", str(e.getAsJsonObject(), "url").replace("{host}", host));
                funcs.add(func);
            }
        }
        f.add("dmbAppFuncInfoList", funcs);
        return f;
    }

    private JsonObject dept(JsonObject p) {
        for (JsonObject d : depts) {
            if (Objects.equals(str(d, "deptId"), str(p, "deptId")) && Objects.equals(str(d, "orgId"), str(p, "orgId"))) {
                return d;
            }
        }
        return new JsonObject();
    }

    private List<JsonObject> members(String orgId, String deptId) {
        List<JsonObject> l = new ArrayList<JsonObject>();
        for (JsonObject p : persons) {
            if (Objects.equals(str(p, "orgId"), orgId) && Objects.equals(str(p, "deptId"), deptId)) {
                l.add(p);
            }
        }
        return l;
    }

    private JsonObject orgApp(String orgId, String appId) {
        for (JsonObject oa : orgApps) {
            if (Objects.equals(str(oa, "orgId"), orgId) && Objects.equals(str(oa, "appId"), appId)) {
                return oa;
            }
        }
        return null;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from != null && from.has(k)) {
                to.add(k, from.get(k).deepCopy());
            }
        }
        return to;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "成功");
        return o;
    }

    private static JsonObject okList(JsonArray list) {
        JsonObject o = ok();
        o.add("dataList", list);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }
}
