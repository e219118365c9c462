/*
 * Stands in for the app's remote HTTP API server. It answers POST <base>/socialCom/api.php/<path>
 * for every path of the app's service interfaces with the {code, msg, data} envelope (200 on
 * success), checks the MD5 sign of form and multipart requests, refuses a missing or unknown
 * session token with 1003, keeps everything in memory (State) and serves uploaded photos back by
 * GET <base>/<url>. Settings (system property, else environment variable):
 * server.port / SERVER_PORT (default 8080), server.apiSecret / SERVER_API_SECRET (form sign,
 * default YOUR_API_SECRET), server.signSecret / SERVER_SIGN_SECRET (multipart sign, default
 * YOUR_SIGN_SECRET), server.pageSize / SERVER_PAGE_SIZE (default 20). An optional first argument
 * names a JSON file of accounts to load (see State.loadUsers).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Server {
    public static final String API_PATH = "/socialCom/api.php/";
    static final int BAD_SIGN = 1001;
    private static final Set<String> PUBLIC = Set.of("user/register", "user/login", "edit/getProfileEditOptions");
    private static final Set<String> SESSION = Set.of("user/getUserProfile", "user/deleteAccount", "user/viewed",
        "push/setDeviceToken", "edit/submit", "upload/image", "edit/updateImage", "edit/deleteImage",
        "match/getList", "match/select", "chat/getUserList", "search/getList", "search/getPreferences",
        "search/updatePreferences", "chat/getToken", "chat/refreshToken", "chat/permission", "report/submit",
        "recharge/getPayList", "recharge/createOrder", "recharge/paySuccess", "recharge/payResult");

    private final String apiSecret;
    private final String signSecret;
    final State state;
    private HttpServer http;
    private ExecutorService pool;

    public Server() {
        this(setting("server.apiSecret", "SERVER_API_SECRET", "YOUR_API_SECRET"),
            setting("server.signSecret", "SERVER_SIGN_SECRET", "YOUR_SIGN_SECRET"));
    }

    public Server(String apiSecret, String signSecret) {
        this.apiSecret = apiSecret;
        this.signSecret = signSecret;
        this.state = new State(Integer.parseInt(setting("server.pageSize", "SERVER_PAGE_SIZE", "20")));
    }

    static String setting(String property, String env, String fallback) {
        String v = System.getProperty(property);
        if (v == null || v.isEmpty()) v = System.getenv(env);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** Test-only: marks an order paid under a store transaction id, so recharge/paySuccess may grant VIP. */
    public boolean markOrderPaid(int oid, String tid) {
        synchronized (state) {
            return state.markOrderPaid(oid, tid);
        }
    }

    /** The uid an IM token from chat/getToken belongs to, or null. */
    public Integer imUser(String imToken) {
        synchronized (state) {
            return state.imUser(imToken);
        }
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server();
        if (args.length > 0) server.state.loadUsers(Path.of(args[0]));
        int port = server.start(Integer.parseInt(setting("server.port", "SERVER_PORT", "8080")));
        System.out.println("server listening: http://127.0.0.1:" + port + API_PATH);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] bytes;
                synchronized (state) {
                    bytes = state.file(path.substring(1));
                }
                String type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                reply(ex, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, type);
                return;
            }
            String api = path.startsWith(API_PATH) ? path.substring(API_PATH.length()) : path;
            if (!PUBLIC.contains(api) && !SESSION.contains(api)) {
                reply(ex, 404, envelope(404, "unknown path " + api, null), "application/json; charset=utf-8");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> p = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String sign;
            try {
                sign = contentType.startsWith("multipart/") ? readMultipart(contentType, body, p, files) : readForm(body, p);
            } catch (RuntimeException e) {
                throw new State.Fail(State.BAD_PARAM, "unreadable request body");
            }
            if (!sign.equals(p.remove("sign"))) throw new State.Fail(BAD_SIGN, "sign check failed");
            Object data;
            synchronized (state) {
                data = call(api, p, files);
            }
            reply(ex, 200, envelope(200, "success", data), "application/json; charset=utf-8");
        } catch (State.Fail f) {
            reply(ex, 200, envelope(f.code, f.getMessage(), null), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            reply(ex, 500, envelope(500, "server error: " + e, null), "application/json; charset=utf-8");
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return Json.write(m).getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the form fields into p; returns the sign they should carry (sorted keys, api secret). */
    private String readForm(byte[] body, Map<String, String> p) {
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        Map<String, String> sorted = new TreeMap<>(p);
        sorted.remove("sign");
        return sign(sorted, apiSecret);
    }

    /** Reads multipart fields into p and file parts into files; the sign covers the fields in the order sent. */
    private String readMultipart(String contentType, byte[] body, Map<String, String> p, Map<String, byte[]> files) {
        Map<String, String> signed = new LinkedHashMap<>();
        for (Multipart.Part part : Multipart.parse(contentType, body)) {
            if (part.fileName != null) {
                files.put(part.name, part.data);
            } else {
                p.put(part.name, part.text());
                if (!"sign".equals(part.name)) signed.put(part.name, part.text());
            }
        }
        return sign(signed, signSecret);
    }

    /** The app's signing: k=v&... with URL-encoded keys and values, then md5(query + secret). */
    static String sign(Map<String, String> params, String secret) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            pairs.add(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        String query = String.join("&", pairs).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        return State.md5(query + secret);
    }

    private static String text(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new State.Fail(State.BAD_PARAM, "missing parameter " + key);
        return v;
    }

    private static int number(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(text(p, key).trim());
        } catch (NumberFormatException e) {
            throw new State.Fail(State.BAD_PARAM, "parameter " + key + " must be a number");
        }
    }

    private Object call(String api, Map<String, String> p, Map<String, byte[]> files) {
        switch (api) {
            case "user/register": return String.valueOf(state.register(text(p, "jsonData"), files.get("image")));
            case "user/login": return state.login(text(p, "email"), text(p, "password"));
            case "edit/getProfileEditOptions": return Catalogue.options();
            default: break;
        }
        int uid = state.session(p.get("token"));
        switch (api) {
            case "user/getUserProfile": return state.profile(number(p, "uid"));
            case "user/deleteAccount": return state.deleteAccount(uid, text(p, "password"));
            case "user/viewed": return state.viewed(uid, number(p, "uid"));
            case "push/setDeviceToken": return state.setDeviceToken(uid, text(p, "deviceToken"));
            case "edit/submit": return state.editSubmit(uid, text(p, "jsonData"));
            case "upload/image": return Map.of("image", state.upload(uid, files.get("image")));
            case "edit/updateImage": return state.updateImages(uid, text(p, "jsonData"));
            case "edit/deleteImage": return state.deleteImage(uid, number(p, "id"));
            case "match/getList": return state.matchList(uid);
            case "match/select": return state.select(uid, number(p, "uid"), number(p, "type"));
            case "chat/getUserList": return state.userList(uid, number(p, "type"), number(p, "start"));
            case "search/getList": return state.search(uid, number(p, "start"), number(p, "sortType"));
            case "search/getPreferences": return state.prefs(uid);
            case "search/updatePreferences": return state.updatePrefs(uid, text(p, "jsonData"));
            case "chat/getToken": return state.chatToken(uid, false);
            case "chat/refreshToken": return state.chatToken(uid, true);
            case "chat/permission": return state.chatPermission(uid, number(p, "uid"));
            case "report/submit": return state.report(uid, text(p, "reason"), p.getOrDefault("desc", ""), number(p, "uid"));
            case "recharge/getPayList": return Catalogue.PLANS;
            case "recharge/createOrder": return state.createOrder(uid, number(p, "pid"), decimal(p, "price"));
            case "recharge/payResult": return state.payResult(uid, number(p, "oid"), number(p, "status"));
            case "recharge/paySuccess": return state.paySuccess(uid, number(p, "oid"), text(p, "tid"), p.getOrDefault("tr", ""));
            default: throw new State.Fail(404, "unknown path " + api);
        }
    }

    private static double decimal(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(text(p, key).trim());
        } catch (NumberFormatException e) {
            throw new State.Fail(State.BAD_PARAM, "parameter " + key + " must be a number");
        }
    }
}
