// Stand-in for the app's backend: a loopback HTTP server with in-memory state and the reference data in data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Serves a loopback HTTP API from in-memory accounts, codes and sessions seeded from data.json.
 * Each request runs under the class lock: Req merges lowercased query parameters with a JSON body,
 * unwrapping any ReqData object; handle answers /img/ with a one-colour PNG, /page/ with HTML from
 * Pages, /download/ with a short text, and all else through a route found by lowercased path, else
 * by the parent path plus * with the last segment as tail. AUTH routes first map the Bear header
 * token to an account or fail with code 401. Replies share one ErrorCode/ErrorMsg/RstMsg/RstData
 * envelope.
 */
public class StubServer {

    interface Route {
        Object run(Req q);
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg, int code) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RND = new SecureRandom();
    static final Map<String, Route> OPEN = new HashMap<>(), AUTH = new HashMap<>();
    static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    static final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), sessions = new HashMap<>();
    static final String[] KINDS = {"bp", "bs", "tp", "heart"};
    static JsonObject D;
    static long seq = 1000;

    public static void main(String[] args) throws InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** Starts a server on the loopback port (0 = any free one) and returns the port; its thread does not keep the JVM alive. */
    public static synchronized int start(int port) {
        try {
            if (D == null) {
                load();
            }
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", StubServer::handle);
            Thread t = new Thread(s::start);
            t.setDaemon(true);
            t.start();
            t.join();
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile(mobile));
    }

    static void load() {
        D = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
        SignRoutes.routes();
        HospitalRoutes.routes();
        HealthRoutes.routes();
        for (JsonObject r : data("residents")) {
            JsonObject a = account(str(r, "Mobile"), str(r, "Name"));
            for (String k : new String[]{"IdNo", "Gender", "Region", "StreetId", "Address", "Confirmed"}) {
                a.add(k, r.get(k));
            }
            HealthRoutes.seed(a, r);
        }
    }


    static class Req {
        String path, tail, host, token;
        int status = 200;
        final Map<String, String> qs = new HashMap<>();
        JsonObject body = new JsonObject(), user;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            host = "http://" + ex.getRequestHeaders().getFirst("Host");
            token = ex.getRequestHeaders().getFirst("Bear");
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) {
                        qs.put(kv.substring(0, i).toLowerCase(Locale.ROOT), decode(kv.substring(i + 1)));
                    }
                }
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
                bos.write(buf, 0, n);
            }
            String text = new String(bos.toByteArray(), StandardCharsets.UTF_8).trim();
            JsonElement data;
            try {
                data = text.isEmpty() ? null : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                data = null;
            }
            JsonElement inner = data != null && data.isJsonObject() ? get(data.getAsJsonObject(), "ReqData") : null;
            if (inner != null && !inner.isJsonNull()) {
                data = inner;
            }
            if (data != null && data.isJsonObject()) {
                body = data.getAsJsonObject();
            }
        }

        String p(String... keys) {
            for (String k : keys) {
                String v = qs.containsKey(k.toLowerCase(Locale.ROOT)) ? qs.get(k.toLowerCase(Locale.ROOT)) : str(body, k);
                if (v != null) {
                    return v.trim();
                }
            }
            return null;
        }

        /** The parameter, or def when it is absent. */
        String or(String key, String def) {
            String v = p(key);
            return v == null ? def : v;
        }

        String need(String... keys) {
            String v = p(keys);
            if (v == null || v.isEmpty()) {
                throw fail("缺少参数：" + keys[0]);
            }
            return v;
        }

        int n(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (RuntimeException e) {
                return def;
            }
        }

        String id() {
            return s(user, "UserId");
        }

        /** The ids of the body's array k. */
        List<String> ids(String k) {
            return strs(get(body, k));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (StubServer.class) {
            HealthRoutes.roll();
            Req q = new Req(ex);
            if (q.path.startsWith("/img/")) {
                out = png(q.path.substring(5).replace(".png", ""));
                type = "image/png";
            } else if (q.path.startsWith("/page/")) {
                out = Pages.render(q).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (q.path.startsWith("/download/")) {
                out = ("stand-in package " + q.path.substring(10)).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.android.package-archive";
            } else {
                out = G.toJson(answer(q)).getBytes(StandardCharsets.UTF_8);
                status = q.status;
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JsonObject answer(Req q) {
        String key = q.path.toLowerCase(Locale.ROOT);
        if (!OPEN.containsKey(key) && !AUTH.containsKey(key)) {
            int i = key.lastIndexOf('/');
            q.tail = decode(q.path.substring(i + 1));
            key = key.substring(0, i + 1) + "*";
        }
        Route open = OPEN.get(key), auth = AUTH.get(key);
        if (open == null && auth == null) {
            q.status = 404;
            return entity(false, null, "接口不存在：" + q.path, 404);
        }
        try {
            if (auth != null) {
                q.user = session(q.token);
            }
            return entity(true, (auth != null ? auth : open).run(q), "", 0);
        } catch (Fail f) {
            return entity(false, null, f.getMessage(), f.code);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return entity(false, null, "服务器异常：" + e, 500);
        }
    }

    /** The JSON shape of http.ResponseEntity. */
    static JsonObject entity(boolean ok, Object data, String msg, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", code);
        o.addProperty("ErrorMsg", msg);
        o.addProperty("RstMsg", ok ? "成功" : msg);
        o.add("RstData", G.toJsonTree(data));
        return o;
    }

    static byte[] png(String hex) {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = hex.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(hex, 16) : 0x9e9e9e;
        for (int i = 0; i < 64 * 32; i++) {
            img.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bos.toByteArray();
    }

    static void open(String path, Route r) {
        OPEN.put(path.toLowerCase(Locale.ROOT), r);
    }

    static void auth(String path, Route r) {
        AUTH.put(path.toLowerCase(Locale.ROOT), r);
    }


    static Fail fail(String msg) {
        return new Fail(msg, 1);
    }

    static JsonElement get(JsonObject o, String k) {
        if (o == null || k == null) {
            return null;
        }
        if (o.has(k)) {
            return o.get(k);
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(k)) {
                return e.getValue();
            }
        }
        return null;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k) {
        String v = str(o, k);
        return v == null ? "" : v;
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static List<JsonObject> arr(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = get(o, k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(x.getAsJsonObject());
            }
        }
        return l;
    }

    /** Ids of a JSON array of ids, or of objects carrying ID/Id (or an Item with Id). */
    static List<String> strs(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    JsonObject o = x.getAsJsonObject();
                    JsonElement item = get(o, "Item");
                    l.add(item != null && item.isJsonObject() ? s(item.getAsJsonObject(), "Id") : s(o, "Id"));
                } else if (!x.isJsonNull()) {
                    l.add(x.getAsString());
                }
            }
        }
        return l;
    }

    static List<JsonObject> data(String k) {
        return arr(D, k);
    }

    /** The first object of l whose key (any case) holds value, or null. */
    static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    static JsonObject byId(String k, String id) {
        return find(data(k), "Id", id);
    }

    /** The object of l whose key holds id and which belongs to the caller; else fails with msg. */
    static JsonObject own(Req q, List<JsonObject> l, String key, String id, String msg) {
        JsonObject o = find(l, key, id);
        if (o == null || !s(o, "_uid").equals(q.id())) {
            throw fail(msg);
        }
        return o;
    }

    /** Copies, without the internal keys, of the caller's objects of l. */
    static List<JsonObject> mine(Req q, List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) {
            if (s(o, "_uid").equals(q.id())) {
                r.add(strip(o));
            }
        }
        return r;
    }

    /** Sorts l by the time in key, newest first. */
    static List<JsonObject> newest(List<JsonObject> l, String key) {
        l.sort((a, b) -> s(b, key).compareTo(s(a, key)));
        return l;
    }

    static <T> T must(T o, String msg) {
        if (o == null) {
            throw fail(msg);
        }
        return o;
    }

    static JsonObject strip(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                c.add(e.getKey(), e.getValue());
            }
        }
        return c;
    }

    static <T> List<T> page(List<T> l, int skip, int take) {
        int from = Math.min(Math.max(skip, 0), l.size());
        return new ArrayList<>(l.subList(from, take <= 0 ? l.size() : Math.min(l.size(), from + take)));
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DT);
    }

    static String day(int plus) {
        return LocalDate.now().plusDays(plus).toString();
    }

    static LocalDate date(String d) {
        try {
            return LocalDate.parse(d.trim().substring(0, 10));
        } catch (RuntimeException e) {
            throw fail("日期格式不正确：" + d);
        }
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String url(Req q, String path) {
        return path == null || path.startsWith("http") ? path : q.host + path;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }


    static String mobile(String m) {
        String d = m == null ? "" : m.replaceAll("\\D", "");
        if (d.length() == 13 && d.startsWith("86")) {
            d = d.substring(2);
        }
        if (!d.matches("1\\d{10}")) {
            throw fail(d.isEmpty() ? "手机号不能为空" : "手机号码格式不正确");
        }
        return d;
    }

    static String issueCode(String m) {
        String c = String.format("%06d", RND.nextInt(1000000));
        codes.put(m, c);
        lastCodes.put(m, c);
        System.out.println("SMS code for " + m + ": " + c);
        return "验证码已发送";
    }

    static void checkCode(String m, String c) {
        if (c == null || c.isEmpty()) {
            throw fail("请输入验证码");
        }
        if (!c.equals(codes.get(m))) {
            throw fail("验证码错误");
        }
        codes.remove(m);
    }

    static JsonObject account(String m, String name) {
        JsonObject a = accounts.get(m);
        if (a == null) {
            long id = ++seq;
            a = obj("UserId", id, "Mobile", m, "Name", name == null ? "" : name, "Nick", name == null ? "" : name,
                    "Gender", "", "IdNo", "", "Region", "", "StreetId", "", "Address", "", "State", 0, "Confirmed", false,
                    "ImID", "hsr" + id, "ImToken", token(), "Avatar", "", "Tags", new JsonArray());
            for (String k : KINDS) {
                a.add("_" + k, new JsonArray());
            }
            accounts.put(m, a);
        }
        return a;
    }

    static JsonObject accountById(String uid) {
        for (JsonObject a : accounts.values()) {
            if (s(a, "UserId").equals(uid)) {
                return a;
            }
        }
        throw fail("用户不存在");
    }

    static JsonObject session(String t) {
        String m = t == null ? null : sessions.get(t);
        if (m == null) {
            throw new Fail("登录已失效，请重新登录", 401);
        }
        return accounts.get(m);
    }

    static String login(JsonObject a) {
        String t = token();
        sessions.put(t, s(a, "Mobile"));
        return t;
    }

    /** The JSON shape of vo.UserInfo. */
    static JsonObject user(JsonObject a) {
        JsonObject u = strip(a);
        JsonObject st = byId("streets", s(a, "StreetId")), rg = byId("regions", s(a, "Region"));
        u.addProperty("StreetName", st == null ? "" : s(st, "Name"));
        u.addProperty("RegionName", rg == null ? "" : s(rg, "Name"));
        u.addProperty("Pin", s(a, "IdNo"));
        u.addProperty("Signing", SignRoutes.activeGroup(a) != null);
        return u;
    }

    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** Banners or discounts, in the JSON shape of vo.BannerBean and vo.ListCitizenDiscountBean. */
    static List<JsonObject> ads(Req q, String k, int num) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : page(data(k), 0, num)) {
            l.add(obj("Title", s(o, "Title"), "Describe", s(o, "Describe"), "BannerImg", url(q, "/img/" + s(o, "Color") + ".png"),
                    "URL", url(q, s(o, "Url"))));
        }
        return l;
    }

    static void routes() {
        open("/api/UserSys/SendMobileCode", q -> issueCode(mobile(q.p("mobile"))));
        open("/api/Accounts/SendCodeFromFamily", q -> issueCode(s(accountById(q.need("uid")), "Mobile")));
        open("/api/UserSys/RegisterUser", q -> {
            String m = mobile(q.p("Mobile"));
            if (accounts.containsKey(m)) {
                throw fail("该手机号已注册，请直接登录");
            }
            checkCode(m, q.p("Code"));
            JsonObject a = account(m, q.p("Name"));
            return obj("UserId", a.get("UserId"), "Mobile", m, "Name", s(a, "Name"));
        });
        open("/api/UserSys/LoginForCode", q -> {
            String m = mobile(q.p("Mobile"));
            checkCode(m, q.p("Code"));
            JsonObject a = account(m, q.p("Name"));
            if (s(a, "Name").isEmpty() && q.p("Name") != null) {
                a.addProperty("Name", q.p("Name"));
            }
            return login(a);
        });
        auth("/api/UserSys/LoadAccountV10", q -> user(q.user));
        open("/api/Extra/GetAPKVersion", q -> {
            JsonObject v = D.getAsJsonObject("version").deepCopy();
            v.addProperty("Url", url(q, s(v, "Url")));
            v.addProperty("Share", url(q, s(v, "Share")));
            return v;
        });
        auth("/api/Accounts/ListContactsV1_2", q -> {
            List<JsonObject> l = new ArrayList<>();
            JsonObject g = SignRoutes.activeGroup(q.user);
            for (JsonObject t : g != null ? Collections.singletonList(g) : SignRoutes.teams(s(q.user, "StreetId"))) {
                l.add(SignRoutes.signInfo(t));
            }
            return l;
        });
        auth("/api/Datas/ListActivity", q -> ads(q, "banners", q.n("num", 5)));
        open("/api/News/ListNewestArticles", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : data("news")) {
                l.add(obj("Title", s(n, "Title"), "Time", day((int) num(n, "Day"))));
            }
            return page(newest(l, "Time"), 0, q.n("count", 5));
        });
        auth("/api/Activity/ListCitizenDiscount", q -> ads(q, "discounts", q.n("num", 4)));
        auth("/api/Datas/MedicalHistort", q -> url(q, "/page/record/" + q.id()));
        auth("/api/AnalysisResult/GetAnalysisRstUrlForApp", q -> url(q, "/page/analysis/" + q.id()
                + "?standname=" + enc(q.need("standname")) + "&code=" + enc(q.need("code"))));
    }

    static List<JsonObject> filter(String k, String field, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : data(k)) {
            if (value == null || value.isEmpty() || value.equals(str(o, field))) {
                l.add(o);
            }
        }
        return l;
    }
}
