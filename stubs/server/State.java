/*
 * Part of the stand-in for the app's remote server: the in-memory state (accounts, sessions,
 * profiles, photos, likes/passes/blocks, visits, search preferences, IM tokens, reports and
 * orders) and every API operation on it. Callers hold the lock (synchronize on this object).
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    /** An API error: the envelope's code and msg. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int BAD_PARAM = 1002, BAD_SESSION = 1003, BAD_PASSWORD = 1004, EMAIL_TAKEN = 1005,
        NOT_FOUND = 1006, NOT_PAID = 1007, NEED_VIP = 1008;
    static final long SESSION_SECONDS = 30L * 24 * 3600;
    /** SearchPreferenceActivity's "Anywhere" distance: no distance filter. */
    static final int ANYWHERE = 500000;
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    static final class Photo {
        int id, sort;
        String url;
    }

    static final class User {
        int uid;
        String email, password, deviceToken;
        long created, updated, lastActive, vipExpire;
        /** UserInfoBean keys set from option answers (alias, gender, birthday, city, ...). */
        final Map<String, Object> fields = new HashMap<>();
        final List<Photo> photos = new ArrayList<>();
        final Map<String, Object> prefs = new LinkedHashMap<>();
    }

    static final class Order {
        int oid, uid, pid, failStatus;
        double price;
        String paidTid, receipt;
        boolean granted;
    }

    private final int pageSize;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Long> sessionExpiry = new HashMap<>();
    private final Map<String, Integer> imTokens = new HashMap<>();
    /** Judgement of one user on another, key from->to, value {type (1 like, 2 pass, 3 block), seq}. */
    private final Map<Long, long[]> judgements = new HashMap<>();
    /** Last visit of one user to another's profile, key viewer->viewed, value seq. */
    private final Map<Long, Long> views = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Integer> fileOwners = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    private int nextUid = 1, nextPhoto = 1, nextOrder = 1, nextFile = 1;
    private long seq;

    State(int pageSize) {
        this.pageSize = pageSize;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long key(int from, int to) {
        return ((long) from << 32) | (to & 0xffffffffL);
    }

    private String randomHex() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    User user(int uid) {
        User u = users.get(uid);
        if (u == null) throw new Fail(NOT_FOUND, "user not found");
        return u;
    }

    boolean isVip(User u) {
        return u.vipExpire > now();
    }

    // ---- accounts and sessions ----

    /** The uid of a live session token; refuses a missing, unknown or expired one with 1003. */
    int session(String token) {
        Integer uid = token == null ? null : sessions.get(token);
        if (uid == null || sessionExpiry.get(token) < now() || !users.containsKey(uid)) {
            throw new Fail(BAD_SESSION, "invalid session, please log in again");
        }
        users.get(uid).lastActive = now();
        return uid;
    }

    /** user/register: jsonData is [{id, content}] with the profile option ids and -1..-104, plus the avatar image. */
    int register(String jsonData, byte[] avatar) {
        if (avatar == null || avatar.length == 0) throw new Fail(BAD_PARAM, "a profile photo is required");
        User u = createUser(answers(jsonData));
        addPhoto(u, upload(u.uid, avatar), 1);
        return u.uid;
    }

    private User createUser(Map<Integer, String> answers) {
        String email = answers.get(-100), password = answers.get(-101);
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            throw new Fail(BAD_PARAM, "email and password are required");
        }
        for (int required : new int[]{16, 21, 22}) {
            if (answers.get(required) == null || answers.get(required).isEmpty()) {
                throw new Fail(BAD_PARAM, Catalogue.option(required).name + " is required");
            }
        }
        for (User other : users.values()) {
            if (other.email.equalsIgnoreCase(email.trim())) throw new Fail(EMAIL_TAKEN, "this email is already registered");
        }
        User u = new User();
        List<Runnable> changes = changes(u, answers);
        u.uid = nextUid++;
        u.email = email.trim();
        u.password = password;
        u.created = u.updated = u.lastActive = now();
        changes.forEach(Runnable::run);
        u.prefs.putAll(map("age_floor", 18, "age_upper", 99, "distance", ANYWHERE, "height_floor", null,
            "height_upper", null, "latitude", u.fields.getOrDefault("latitude", 0.0),
            "longitude", u.fields.getOrDefault("longitude", 0.0), "seek_gender", answers.getOrDefault(-104, ""),
            "show_city", null, "bodytype_ids", ""));
        users.put(u.uid, u);
        return u;
    }

    /** Adds the accounts in a JSON file: an array of register jsonData arrays (-101 = MD5 of the password), without photos. */
    void loadUsers(Path file) throws IOException {
        for (Object entry : (List<?>) Json.parse(Files.readString(file))) {
            createUser(answers(Json.write(entry)));
        }
    }

    Map<String, Object> login(String email, String password) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) {
                if (!u.password.equalsIgnoreCase(password)) throw new Fail(BAD_PASSWORD, "wrong password");
                String token = randomHex();
                long expire = now() + SESSION_SECONDS;
                sessions.put(token, u.uid);
                sessionExpiry.put(token, expire);
                u.lastActive = now();
                return map("uid", u.uid, "expire", expire, "token", token, "refreshToken", randomHex());
            }
        }
        throw new Fail(NOT_FOUND, "no account with this email");
    }

    Object deleteAccount(int uid, String password) {
        User u = user(uid);
        if (!u.password.equalsIgnoreCase(password)) throw new Fail(BAD_PASSWORD, "wrong password");
        users.remove(uid);
        sessions.values().removeIf(v -> v == uid);
        imTokens.values().removeIf(v -> v == uid);
        return map();
    }

    Object setDeviceToken(int uid, String token) {
        user(uid).deviceToken = token;
        return map();
    }

    // ---- profiles ----

    /** The jsonData form field, parsed; what is not JSON is refused. */
    private static Object parseJsonData(String jsonData) {
        try {
            return Json.parse(jsonData == null ? "" : jsonData);
        } catch (RuntimeException e) {
            throw new Fail(BAD_PARAM, "jsonData is not valid JSON");
        }
    }

    private static Map<Integer, String> answers(String jsonData) {
        Map<Integer, String> out = new LinkedHashMap<>();
        Object parsed = parseJsonData(jsonData);
        if (!(parsed instanceof List)) throw new Fail(BAD_PARAM, "jsonData must be an array of {id, content}");
        for (Object o : (List<?>) parsed) {
            if (!(o instanceof Map) || !(((Map<?, ?>) o).get("id") instanceof Number)) continue;
            Object content = ((Map<?, ?>) o).get("content");
            out.put(((Number) ((Map<?, ?>) o).get("id")).intValue(), content == null ? "" : String.valueOf(content));
        }
        return out;
    }

    /** Checks every answer and returns the field updates; nothing is applied when one is invalid. */
    private List<Runnable> changes(User u, Map<Integer, String> answers) {
        List<Runnable> out = new ArrayList<>();
        for (Map.Entry<Integer, String> a : answers.entrySet()) {
            int id = a.getKey();
            String v = a.getValue().trim();
            try {
                if (id == -1 || id == -2) {
                    double d = Double.parseDouble(v);
                    out.add(() -> u.fields.put(id == -1 ? "latitude" : "longitude", d));
                } else if (id == -3) {
                    out.add(() -> u.fields.put("position_desc", v));
                } else {
                    Catalogue.Opt o = Catalogue.option(id);
                    if (o == null || o.field == null) continue;
                    Object value = fieldValue(o, v);
                    out.add(() -> u.fields.put(o.field, value));
                }
            } catch (NumberFormatException e) {
                throw new Fail(BAD_PARAM, "invalid value for " + id);
            }
        }
        return out;
    }

    private static Object fieldValue(Catalogue.Opt o, String v) {
        switch (o.answerType) {
            case 1: {
                int id = Integer.parseInt(v);
                if (id != 0 && !o.configs.containsKey(id)) throw new Fail(BAD_PARAM, "unknown choice for " + o.name);
                return id;
            }
            case 2:
            case 5: {
                List<String> ids = new ArrayList<>();
                for (String s : v.split(",")) {
                    if (s.trim().isEmpty()) continue;
                    if (!o.configs.containsKey(Integer.parseInt(s.trim()))) throw new Fail(BAD_PARAM, "unknown choice for " + o.name);
                    ids.add(s.trim());
                }
                return String.join(",", ids);
            }
            case 8:
                if (!v.matches("\\d+,\\d+")) throw new Fail(BAD_PARAM, "height must be \"feet,inches\"");
                return v;
            case 11:
                return Long.parseLong(v);
            default:
                if (o.id == 16 && v.isEmpty()) throw new Fail(BAD_PARAM, "nickname must not be empty");
                return v;
        }
    }

    Object editSubmit(int uid, String jsonData) {
        User u = user(uid);
        changes(u, answers(jsonData)).forEach(Runnable::run);
        u.updated = now();
        return map();
    }

    private static final String[] INT_KEYS = {"bodytype_id", "drinking_id", "education_id", "ethnicity_id",
        "exercise_id", "gender", "haskids_id", "political_id", "relationship_id", "religion_id", "smoking_id", "wantskids_id"};
    private static final String[] STRING_KEYS = {"alias", "city", "height", "interests_ids", "languages_ids", "position_desc", "summary"};

    private List<Object> photoList(User u) {
        List<Object> out = new ArrayList<>();
        List<Photo> sorted = new ArrayList<>(u.photos);
        sorted.sort(Comparator.comparingInt((Photo p) -> p.sort).reversed());
        for (Photo p : sorted) out.add(map("desc", "", "id", p.id, "sort", p.sort, "uid", u.uid, "url", p.url, "pid", p.id));
        return out;
    }

    /** The UserInfoBean of a user; the highest-sorted photo comes first and is the portrait. */
    Map<String, Object> bean(User u) {
        Map<String, Object> m = map("uid", u.uid);
        for (String k : INT_KEYS) m.put(k, u.fields.getOrDefault(k, 0));
        for (String k : STRING_KEYS) m.put(k, u.fields.getOrDefault(k, ""));
        List<Object> photos = photoList(u);
        m.putAll(map("birthday", u.fields.getOrDefault("birthday", 0L), "latitude", u.fields.getOrDefault("latitude", 0.0),
            "longitude", u.fields.getOrDefault("longitude", 0.0), "hometown", u.fields.getOrDefault("city", ""),
            "company", null, "job_title", null, "pets_ids", null, "enable", 1, "mark", 0, "passed", 0,
            "create_time", CREATED.format(Instant.ofEpochSecond(u.created)), "update_time", u.updated,
            "last_time", (int) u.lastActive, "vip_expire_time", u.vipExpire, "imageArray", photos,
            "faceImageUrl", photos.isEmpty() ? null : ((Map<?, ?>) photos.get(0)).get("url")));
        return m;
    }

    Object profile(int uid) {
        return bean(user(uid));
    }

    // ---- photos ----

    /** Keeps uploaded bytes; returns the relative URL they are served back at. */
    String upload(int uid, byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw new Fail(BAD_PARAM, "image is required");
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        String url = "files/" + (nextFile++) + (png ? ".png" : ".jpg");
        files.put(url, bytes);
        fileOwners.put(url, uid);
        return url;
    }

    byte[] file(String url) {
        return files.get(url);
    }

    private void addPhoto(User u, String url, int sort) {
        Photo p = new Photo();
        p.id = nextPhoto++;
        p.sort = sort;
        p.url = url;
        u.photos.add(p);
    }

    /** edit/updateImage: the full new photo list [{sort, url, pid, uid}]; pid -1 marks a new upload. */
    Object updateImages(int uid, String jsonData) {
        User u = user(uid);
        Object parsed = parseJsonData(jsonData);
        if (!(parsed instanceof List)) throw new Fail(BAD_PARAM, "jsonData must be an array");
        List<Photo> next = new ArrayList<>();
        List<String> fresh = new ArrayList<>();
        List<Integer> freshSort = new ArrayList<>();
        for (Object o : (List<?>) parsed) {
            Map<?, ?> m = (Map<?, ?>) o;
            int pid = ((Number) m.get("pid")).intValue(), sort = ((Number) m.get("sort")).intValue();
            String url = String.valueOf(m.get("url"));
            Photo kept = u.photos.stream().filter(p -> p.id == pid).findFirst().orElse(null);
            if (kept != null) {
                kept.sort = sort;
                next.add(kept);
            } else if (Integer.valueOf(uid).equals(fileOwners.get(url))) {
                fresh.add(url);
                freshSort.add(sort);
            } else {
                throw new Fail(BAD_PARAM, "unknown photo " + url);
            }
        }
        u.photos.clear();
        u.photos.addAll(next);
        for (int k = 0; k < fresh.size(); k++) addPhoto(u, fresh.get(k), freshSort.get(k));
        u.updated = now();
        return photoList(u);
    }

    Object deleteImage(int uid, int id) {
        if (!user(uid).photos.removeIf(p -> p.id == id)) throw new Fail(BAD_PARAM, "no such photo");
        return map();
    }

    // ---- match, likes, visits, lists ----

    private int judgement(int from, int to) {
        long[] j = judgements.get(key(from, to));
        return j == null ? 0 : (int) j[0];
    }

    private long judgedAt(int from, int to) {
        long[] j = judgements.get(key(from, to));
        return j == null ? -1 : j[1];
    }

    private boolean blockedEitherWay(int a, int b) {
        return judgement(a, b) == 3 || judgement(b, a) == 3;
    }

    private static Set<Integer> ids(Object csv) {
        Set<Integer> out = new HashSet<>();
        if (csv == null) return out;
        for (String s : String.valueOf(csv).split(",")) {
            try {
                out.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    Object matchList(int uid) {
        User me = user(uid);
        Set<Integer> genders = ids(me.prefs.get("seek_gender"));
        List<Object> out = new ArrayList<>();
        for (User x : users.values()) {
            if (out.size() >= pageSize) break;
            if (x.uid == uid || judgement(uid, x.uid) != 0 || judgement(x.uid, uid) == 3) continue;
            if (!genders.isEmpty() && !genders.contains((Integer) x.fields.getOrDefault("gender", 0))) continue;
            out.add(bean(x));
        }
        return out;
    }

    Object select(int uid, int target, int type) {
        user(target);
        if (target == uid || type < 1 || type > 3) throw new Fail(BAD_PARAM, "invalid selection");
        judgements.put(key(uid, target), new long[]{type, ++seq});
        boolean matched = type == 1 && judgement(target, uid) == 1;
        return map("matched", matched ? 1 : 0, "action", type);
    }

    Object viewed(int uid, int target) {
        user(target);
        if (target != uid) views.put(key(uid, target), ++seq);
        return map("type", judgement(uid, target));
    }

    private Map<String, Object> page(List<User> list, int start) {
        int page = Math.max(start, 1);
        List<Object> out = new ArrayList<>();
        for (int k = (page - 1) * pageSize; k < Math.min(list.size(), page * pageSize); k++) out.add(bean(list.get(k)));
        return map("list", out, "total", list.size(), "page", page, "pageSize", pageSize);
    }

    /** chat/getUserList: 1 liked you, 2 you liked, 3 viewed you, 4 matched, 5 blocked; newest first. */
    Object userList(int uid, int type, int start) {
        user(uid);
        if (type < 1 || type > 5) throw new Fail(BAD_PARAM, "unknown list type");
        Map<User, Long> at = new HashMap<>();
        for (User x : users.values()) {
            int x2 = x.uid;
            long when = -1;
            if (type == 1 && judgement(x2, uid) == 1 && judgement(uid, x2) != 3) when = judgedAt(x2, uid);
            if (type == 2 && judgement(uid, x2) == 1) when = judgedAt(uid, x2);
            if (type == 3 && views.containsKey(key(x2, uid)) && !blockedEitherWay(uid, x2)) when = views.get(key(x2, uid));
            if (type == 4 && judgement(uid, x2) == 1 && judgement(x2, uid) == 1) when = Math.max(judgedAt(uid, x2), judgedAt(x2, uid));
            if (type == 5 && judgement(uid, x2) == 3) when = judgedAt(uid, x2);
            if (when >= 0) at.put(x, when);
        }
        List<User> list = new ArrayList<>(at.keySet());
        list.sort(Comparator.comparingLong((User x) -> at.get(x)).reversed());
        return page(list, start);
    }

    // ---- search ----

    Object prefs(int uid) {
        return user(uid).prefs;
    }

    private static final String[] PREF_INTS = {"age_floor", "age_upper", "distance"};
    private static final String[] PREF_DOUBLES = {"latitude", "longitude"};
    private static final String[] PREF_STRINGS = {"height_floor", "height_upper", "seek_gender", "show_city", "bodytype_ids"};

    /** search/updatePreferences: the whole SearchPreferenceBean; a key left out becomes null. */
    Object updatePrefs(int uid, String jsonData) {
        User u = user(uid);
        Object parsed = parseJsonData(jsonData);
        if (!(parsed instanceof Map)) throw new Fail(BAD_PARAM, "jsonData must be an object");
        Map<?, ?> m = (Map<?, ?>) parsed;
        Map<String, Object> next = new LinkedHashMap<>();
        for (String k : PREF_INTS) next.put(k, m.get(k) instanceof Number ? ((Number) m.get(k)).intValue() : null);
        for (String k : PREF_DOUBLES) next.put(k, m.get(k) instanceof Number ? ((Number) m.get(k)).doubleValue() : null);
        for (String k : PREF_STRINGS) next.put(k, m.get(k) == null ? null : String.valueOf(m.get(k)));
        u.prefs.clear();
        u.prefs.putAll(next);
        return map();
    }

    private static int inches(Object height) {
        if (height == null || !String.valueOf(height).matches("\\d+,\\d+")) return -1;
        String[] p = String.valueOf(height).split(",");
        return Integer.parseInt(p[0]) * 12 + Integer.parseInt(p[1]);
    }

    private static double number(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    /** Kilometres between two users' points, or -1 when either point is unknown (0,0). */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return -1;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private boolean matchesPrefs(Map<String, Object> p, double lat, double lng, User x) {
        Set<Integer> genders = ids(p.get("seek_gender"));
        if (!genders.isEmpty() && !genders.contains((Integer) x.fields.getOrDefault("gender", 0))) return false;
        Set<Integer> bodies = ids(p.get("bodytype_ids"));
        if (!bodies.isEmpty() && !bodies.contains((Integer) x.fields.getOrDefault("bodytype_id", 0))) return false;
        long birthday = (Long) x.fields.getOrDefault("birthday", 0L);
        int age = Period.between(Instant.ofEpochSecond(birthday).atZone(ZoneOffset.UTC).toLocalDate(), LocalDate.now(ZoneOffset.UTC)).getYears();
        if (p.get("age_floor") != null && age < (Integer) p.get("age_floor")) return false;
        if (p.get("age_upper") != null && age > (Integer) p.get("age_upper")) return false;
        int h = inches(x.fields.get("height")), floor = inches(p.get("height_floor")), upper = inches(p.get("height_upper"));
        if ((floor >= 0 && (h < 0 || h < floor)) || (upper >= 0 && (h < 0 || h > upper))) return false;
        Integer distance = (Integer) p.get("distance");
        if (distance != null && distance < ANYWHERE && !(lat == 0 && lng == 0)) {
            double d = km(lat, lng, number(x.fields.get("latitude")), number(x.fields.get("longitude")));
            return d >= 0 && d <= distance;
        }
        return true;
    }

    /** search/getList: sortType 0 best match, 1 most active, 2 newest, 3 most photos, 4 nearest (1-4 need VIP). */
    Object search(int uid, int start, int sortType) {
        User me = user(uid);
        if (sortType < 0 || sortType > 4) throw new Fail(BAD_PARAM, "unknown sort type");
        if (sortType > 0 && !isVip(me)) throw new Fail(NEED_VIP, "this sort order needs VIP");
        Map<String, Object> p = me.prefs;
        double lat = number(p.get("latitude")), lng = number(p.get("longitude"));
        if (lat == 0 && lng == 0) {
            lat = number(me.fields.get("latitude"));
            lng = number(me.fields.get("longitude"));
        }
        List<User> list = new ArrayList<>();
        for (User x : users.values()) {
            if (x.uid != uid && !blockedEitherWay(uid, x.uid) && matchesPrefs(p, lat, lng, x)) list.add(x);
        }
        Set<Integer> mine = ids(me.fields.get("interests_ids"));
        double fLat = lat, fLng = lng;
        Comparator<User> order;
        switch (sortType) {
            case 1: order = Comparator.comparingLong((User x) -> -x.lastActive); break;
            case 2: order = Comparator.comparingLong((User x) -> -x.created).thenComparingInt(x -> -x.uid); break;
            case 3: order = Comparator.comparingInt((User x) -> -x.photos.size()); break;
            case 4: order = Comparator.comparingDouble((User x) -> {
                double d = km(fLat, fLng, number(x.fields.get("latitude")), number(x.fields.get("longitude")));
                return d < 0 ? Double.MAX_VALUE : d;
            }); break;
            default: order = Comparator.comparingLong((User x) -> {
                Set<Integer> shared = ids(x.fields.get("interests_ids"));
                shared.retainAll(mine);
                return -shared.size();
            });
        }
        list.sort(order.thenComparingInt(x -> x.uid));
        return page(list, start);
    }

    // ---- chat ----

    /** chat/getToken returns the user's IM token (issuing one if needed); refresh replaces it. */
    String chatToken(int uid, boolean refresh) {
        user(uid);
        String current = imTokens.entrySet().stream().filter(e -> e.getValue() == uid).map(Map.Entry::getKey).findFirst().orElse(null);
        if (current != null && !refresh) return current;
        if (current != null) imTokens.remove(current);
        String token = "im-" + randomHex();
        imTokens.put(token, uid);
        return token;
    }

    /** The uid an IM token belongs to, or null: what an IM stand-in checks on connect. */
    Integer imUser(String token) {
        return imTokens.get(token);
    }

    /** chat/permission: only a VIP user may chat. */
    Object chatPermission(int uid, int target) {
        User me = user(uid);
        user(target);
        if (!isVip(me)) throw new Fail(NEED_VIP, "chatting needs VIP");
        return map();
    }

    Object report(int uid, String reason, String desc, int target) {
        if (reason == null || reason.trim().isEmpty()) throw new Fail(BAD_PARAM, "reason is required");
        if (target != -1) user(target);
        reports.add(map("from", uid, "uid", target, "reason", reason, "desc", desc, "time", now()));
        return map();
    }

    // ---- purchases ----

    Object createOrder(int uid, int pid, double price) {
        user(uid);
        Map<String, Object> plan = Catalogue.PLANS.stream().filter(p -> (Integer) p.get("pid") == pid).findFirst()
            .orElseThrow(() -> new Fail(BAD_PARAM, "unknown plan"));
        if (Math.abs((Double) plan.get("price") - price) > 0.001) throw new Fail(BAD_PARAM, "price does not match the plan");
        Order o = new Order();
        o.oid = nextOrder++;
        o.uid = uid;
        o.pid = pid;
        o.price = price;
        orders.put(o.oid, o);
        return o.oid;
    }

    private Order order(int uid, int oid) {
        Order o = orders.get(oid);
        if (o == null || o.uid != uid) throw new Fail(BAD_PARAM, "no such order");
        return o;
    }

    Object payResult(int uid, int oid, int status) {
        order(uid, oid).failStatus = status;
        return map();
    }

    /** Marks an order paid under a store transaction id; only tests call this (the stand-in cannot check receipts). */
    boolean markOrderPaid(int oid, String tid) {
        Order o = orders.get(oid);
        if (o == null || tid == null) return false;
        o.paidTid = tid;
        return true;
    }

    /** recharge/paySuccess: grants VIP for an order marked paid under tid; oid 0 (restore) finds it by tid. */
    Object paySuccess(int uid, int oid, String tid, String receipt) {
        User u = user(uid);
        Order o = oid > 0 ? orders.get(oid)
            : orders.values().stream().filter(x -> x.uid == uid && tid.equals(x.paidTid)).findFirst().orElse(null);
        if (o == null || o.uid != uid || o.paidTid == null || !o.paidTid.equals(tid)) {
            throw new Fail(NOT_PAID, "payment could not be confirmed");
        }
        if (!o.granted) {
            int months = Catalogue.PLANS.stream().filter(p -> (Integer) p.get("pid") == o.pid)
                .map(p -> (Integer) p.get("month")).findFirst().orElse(0);
            u.vipExpire = Math.max(u.vipExpire, now()) + months * 30L * 24 * 3600;
            o.granted = true;
            o.receipt = receipt;
        }
        return map("vip_expire_time", u.vipExpire);
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
