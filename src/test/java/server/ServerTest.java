/*
 * Runs a real Server over HTTP on a loopback port. Each test starts it in setUp and stops it in
 * tearDown, and talks to it through send, which posts a body and parses the JSON reply. form
 * builds sorted, signed url-encoded posts with the first secret. register builds a multipart post
 * signed with the second secret, over fields kept in insertion order. Tests read only the numeric
 * code of each reply.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Checks the server stand-in over HTTP: sign check, register + login, session refusal. */
public class ServerTest {
    /**
     * JUnit 4 makes a new test-class instance per test, so each test gets its own Server and a
     * user registered in one test is not seen by another. The two secrets are the ones form and
     * register sign with.
     */
    private final Server server = new Server("api-secret", "sign-secret");
    private String base;

    @Before
    public void setUp() throws Exception {
        base = "http://127.0.0.1:" + server.start(0) + Server.API_PATH;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setDoOutput(true) makes the request a POST once the body is written. getInputStream throws
     * on an HTTP error status, so every refusal these tests check has to arrive as a code inside a
     * readable JSON body.
     */
    private Map<?, ?> send(String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        c.getOutputStream().write(body);
        return (Map<?, ?>) Json.parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** A form post signed as the app's ServiceGenerator signs it; badSign sends a wrong sign. */
    private Map<?, ?> form(String path, String token, boolean badSign, String... kv) throws Exception {
        // kv holds key, value pairs. The TreeMap sorts the keys, so the signed query and the body
        // keep the same order, e.g. appId, p, time, whatever order kv gives.
        Map<String, String> p = new TreeMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        p.put("appId", "app1");
        p.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        if (token != null) p.put("token", token);
        String sign = sign(p, "api-secret");
        // For badSign only the first character changes: a sign starting with "0" gets "1" and any
        // other gets "0", so "a3..." becomes "03...". It never equals the real sign, and the sign
        // covers every field added before it, token included.
        p.put("sign", badSign ? (sign.charAt(0) == '0' ? "1" : "0") + sign.substring(1) : sign);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            body.append(URLEncoder.encode(e.getKey(), "utf-8")).append('=').append(URLEncoder.encode(e.getValue(), "utf-8")).append('&');
        }
        return send(path, "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** md5 of the URL-encoded k=v&... query (in the map's order) plus the secret, as the app computes it. */
    private static String sign(Map<String, String> p, String secret) throws Exception {
        StringBuilder q = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            q.append(q.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "utf-8")).append('=')
                .append(URLEncoder.encode(e.getValue(), "utf-8"));
        }
        // URLEncoder writes a space as "+", leaves "*" alone and encodes "~". The replaces turn
        // these into %20, %2A and ~, so "a b*~" becomes "a%20b%2A~" before the secret is appended
        // and hashed. A literal "+" is already %2B, so only spaces change.
        return State.md5(q.toString().replace("+", "%20").replace("*", "%2A").replace("%7E", "~") + secret);
    }

    /** user/register as the app's RemoteData sends it: image part, then the signed fields in insertion order. */
    private Map<?, ?> register(String email, String md5Pwd) throws Exception {
        String json = "[{\"id\":21,\"content\":\"157\"},{\"id\":22,\"content\":\"946684800\"},{\"id\":-104,\"content\":\"156\"},"
            + "{\"id\":16,\"content\":\"Ann\"},{\"id\":-100,\"content\":\"" + email + "\"},{\"id\":-101,\"content\":\"" + md5Pwd + "\"}]";
        // The LinkedHashMap keeps insertion order. Unlike form, the sign covers jsonData, time and
        // appId in that order, and the parts are written in that order with sign last.
        Map<String, String> p = new LinkedHashMap<>();
        p.put("jsonData", json);
        p.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        p.put("appId", "app1");
        p.put("sign", sign(p, "sign-secret"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("--b\r\nContent-Disposition: form-data; name=\"image\"; filename=\"userImage.png\"\r\n"
            + "Content-Type: image/jpg/png/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        for (Map.Entry<String, String> e : p.entrySet()) {
            out.write(("\r\n--b\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue())
                .getBytes(StandardCharsets.UTF_8));
        }
        out.write("\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8));
        return send("user/register", "multipart/form-data; boundary=b", out.toByteArray());
    }

    private static int code(Map<?, ?> response) {
        return ((Number) response.get("code")).intValue();
    }

    @Test
    public void badSignIsRefused() throws Exception {
        // The same request with the correct sign gets 200, so the refusal comes from the sign
        // alone.
        assertEquals(Server.BAD_SIGN, code(form("edit/getProfileEditOptions", null, true, "p", "1")));
        assertEquals(200, code(form("edit/getProfileEditOptions", null, false, "p", "1")));
    }

    @Test
    public void registerThenLogin() throws Exception {
        String pwd = State.md5("secret1");
        assertEquals(200, code(register("ann@mail.test", pwd)));
        assertEquals(State.BAD_PASSWORD, code(form("user/login", null, false, "email", "ann@mail.test", "password", State.md5("wrong"))));
        Map<?, ?> login = form("user/login", null, false, "email", "ann@mail.test", "password", pwd);
        assertEquals(200, code(login));
        String token = (String) ((Map<?, ?>) login.get("data")).get("token");
        assertNotNull(token);
        assertEquals(200, code(form("match/getList", token, false, "any", "1")));
    }

    @Test
    public void sessionCallWithoutTokenIsRefused() throws Exception {
        // Both calls are correctly signed, so BAD_SESSION comes from the token: absent in the
        // first call and never issued in the second.
        assertEquals(State.BAD_SESSION, code(form("match/getList", null, false, "any", "1")));
        assertEquals(State.BAD_SESSION, code(form("match/getList", "unknown", false, "any", "1")));
    }
}
