/*
 * Replacement backend for the real service (not part of the app): the state it keeps in memory,
 * the seed it starts from (stubs/server/seed.json) and the JSON views of its records, with the
 * keys of the app's model classes.
 */
package com.selriria.dranerex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selriria.dranerex.backend.Backend.Err;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class State {

    static final class User {
        long id, birthday, vipEnd, jewel, score, created = now(), lastSeen, banUntil;
        long price, imagePrice, videoPrice, lastOnline;
        String name = "", head = "", gender = "male", country = "", bio = "", cover = "", title = "";
        String phone, facebook, google, deviceId, token, imUser, imPwd, clientId;
        boolean host, online;
        int starSum, starCount;
        List<String> photos = new ArrayList<>();
        List<Long> labels = new ArrayList<>();
        List<Album> publics = new ArrayList<>(), privates = new ArrayList<>();
    }

    static final class Album {
        long id;
        String filename, type;
    }

    static final class Call {
        long id, guest, host, price, created = now(), connected, ended, lastHb = now(), charged, gifts;
        boolean guestDialed, entered;
        String state = "RING"; // RING, TALK, END
    }

    static final class Order {
        String id, kind, payCode, enterType, state = "NEW", name, currency;
        long uid, amount, price, months, created = now(), updated = now();
        boolean first;
    }

    static final class Earning {
        long host, time = now(), amount, callMillis;
        String kind; // call, gift, private
    }

    final JsonObject seed;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Call> calls = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Set<String> follows = new HashSet<>(), blacks = new HashSet<>(), unlocked = new HashSet<>();
    final List<long[]> giftLedger = new ArrayList<>(); // from, to, gcode, count, time
    final List<Earning> earnings = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Map<Long, long[]> invites = new HashMap<>(); // id -> host, guest, accepted
    final Set<String> googlePaid = new HashSet<>(), googleUsed = new HashSet<>();
    final Map<Long, String> unacked = new HashMap<>();
    final Set<Long> matching = new HashSet<>();
    final List<JsonElement> inbox = new ArrayList<>(); // feedback, reports, points, tokens
    String base;
    long nextUser = 100001, nextAlbum = 1, nextCall = 1, nextOrder = 100001, nextInvite = 1, nextMsg = 1, nextFile = 1;

    State() throws Exception {
        java.io.File file = Paths.get("stubs", "server", "seed.json").toFile();
        InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : State.class.getResourceAsStream("/seed.json");
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        for (JsonElement e : seed.getAsJsonArray("hosts")) {
            JsonObject o = e.getAsJsonObject();
            User h = new User();
            h.id = o.get("id").getAsLong();
            h.host = true;
            h.name = o.get("name").getAsString();
            h.gender = o.get("gender").getAsString();
            h.country = o.get("country").getAsString();
            h.birthday = LocalDate.parse(o.get("birthday").getAsString()).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            h.title = o.get("title").getAsString();
            h.bio = o.get("bio").getAsString();
            h.price = o.get("price").getAsLong();
            h.imagePrice = o.get("imagePrice").getAsLong();
            h.videoPrice = o.get("videoPrice").getAsLong();
            h.starSum = o.get("star").getAsInt();
            h.starCount = 1;
            h.online = o.get("online").getAsBoolean();
            h.lastOnline = now() - (o.has("lastOnlineMinutes") ? o.get("lastOnlineMinutes").getAsLong() * 60000 : 0);
            h.head = o.get("head").getAsString();
            h.cover = o.get("cover").getAsString();
            for (JsonElement l : o.getAsJsonArray("labels")) h.labels.add(l.getAsLong());
            for (JsonElement p : o.getAsJsonArray("publics")) h.publics.add(album(p.getAsString(), "PHOTO"));
            for (JsonElement p : o.getAsJsonArray("privates")) h.privates.add(album(p.getAsString(), "PHOTO"));
            users.put(h.id, h);
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    Album album(String filename, String type) {
        Album a = new Album();
        a.id = nextAlbum++;
        a.filename = filename;
        a.type = type;
        return a;
    }

    /** A stored file's key (seed/..., u/...) or a full URL, as the app shows it. */
    String url(String key) {
        return key == null || key.isEmpty() || key.contains("://") ? (key == null ? "" : key) : base + "files/" + key;
    }

    String i18n(String key) {
        JsonObject en = seed.getAsJsonObject("i18n").getAsJsonObject("en");
        return en.has(key) ? en.get(key).getAsString() : key;
    }

    User newUser() {
        User u = new User();
        u.id = nextUser++;
        u.name = "User" + u.id;
        users.put(u.id, u);
        return u;
    }

    /** Issues a new session: token and IM credentials; the old clientId, if any, is returned for the kick. */
    String newSession(User u) {
        String old = u.clientId;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.imUser = "u" + u.id;
        u.imPwd = UUID.randomUUID().toString().replace("-", "");
        u.clientId = "c" + u.id + "-" + UUID.randomUUID().toString().substring(0, 8);
        u.lastSeen = now();
        return old;
    }

    boolean vip(User u) {
        return u.vipEnd > now();
    }

    int age(User u) {
        return u.birthday == 0 ? 0 : Period.between(LocalDate.ofEpochDay(u.birthday / 86400000L), LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    int star(User h) {
        return h.starCount == 0 ? 0 : Math.round((float) h.starSum / h.starCount);
    }

    Call activeCall(long uid) {
        for (Call c : calls.values()) if (!"END".equals(c.state) && (c.host == uid || c.guest == uid)) return c;
        return null;
    }

    /** IDLE, BUSY or OFF; a user who is not a host is IDLE while seen in the last 5 minutes. */
    String callState(User u) {
        if (u.host && !u.online) return "OFF";
        if (activeCall(u.id) != null) return "BUSY";
        return u.host || now() - u.lastSeen < 300000 ? "IDLE" : "OFF";
    }

    long lastOnline(User u) {
        return u.host ? u.lastOnline : u.lastSeen;
    }

    boolean follows(long a, long b) {
        return follows.contains(a + ">" + b);
    }

    boolean blocks(long a, long b) {
        return blacks.contains(a + ">" + b);
    }

    long count(Set<String> set, long uid, boolean from) {
        long n = 0;
        for (String s : set) if ((from ? s.startsWith(uid + ">") : s.endsWith(">" + uid))) n++;
        return n;
    }

    /** Takes coins from a user, or fails with -202. */
    void pay(User u, long jewel) {
        if (u.jewel < jewel) throw new Err(-202, "ERR_BALANCE");
        u.jewel -= jewel;
    }

    void earn(User host, long amount, String kind, long callMillis) {
        host.score += amount;
        Earning e = new Earning();
        e.host = host.id;
        e.amount = amount;
        e.kind = kind;
        e.callMillis = callMillis;
        earnings.add(e);
    }

    // ---- JSON views (keys of the app's model classes) ----

    Map<String, Object> userBase(User u) {
        return m("userId", u.id, "shortId", u.id, "name", u.name, "head", url(u.head), "gender", u.gender, "country", u.country,
                "vip", vip(u), "vipEndTime", u.vipEnd, "age", age(u));
    }

    Map<String, Object> chatUser(User u) {
        return m("userId", u.id, "shortId", u.id, "name", u.name, "head", url(u.head), "gender", u.gender);
    }

    Map<String, Object> relation(User viewer, User u) {
        return m("fan", follows(u.id, viewer.id), "follow", follows(viewer.id, u.id), "black", blocks(viewer.id, u.id));
    }

    Map<String, Object> detail(User u) {
        List<String> photos = new ArrayList<>();
        for (String p : u.photos) photos.add(url(p));
        return m("age", age(u), "bio", u.bio, "photoList", photos);
    }

    Map<String, Object> privacy(User u) {
        return m("birthday", u.birthday, "bindPhone", u.phone != null, "bindExt", u.facebook != null || u.google != null);
    }

    Map<String, Object> userFull(User u, User viewer) {
        return m("user", userBase(u), "detail", detail(u), "privacy", privacy(u), "relation", relation(viewer, u));
    }

    Map<String, Object> loginData(User u) {
        return m("token", u.token, "fullUser", userFull(u, u), "messaging",
                m("username", u.imUser, "pwd", u.imPwd, "clientId", u.clientId, "serverUrl", base + "im/server"));
    }

    /** A private item is locked (empty url, the thumbnail only) until the viewer bought it. */
    Map<String, Object> album(Album a, User viewer, User owner, boolean priv) {
        boolean open = !priv || viewer.id == owner.id || unlocked.contains(viewer.id + ">" + a.id);
        String u = url(a.filename);
        return m("id", a.id, "url", open ? u : "", "disposeUrl", u, "originalImageUrl", open ? u : "", "originalImageDisposeUrl", u,
                "type", a.type, "status", "PASS", "filename", a.filename, "isVideoPay", open && priv && "VIDEO".equals(a.type) ? 1 : 0);
    }

    Map<String, Object> userHost(User h, User viewer) {
        List<Object> pub = new ArrayList<>(), pri = new ArrayList<>();
        for (Album a : h.publics) pub.add(album(a, viewer, h, false));
        for (Album a : h.privates) pri.add(album(a, viewer, h, true));
        return m("price", h.price, "star", star(h), "userPrivates", pri, "userPublics", pub, "state", callState(h),
                "coverUrl", url(h.cover), "originalImageCoverUrl", url(h.cover), "headStatus", "PASS", "coverStatus", "PASS",
                "hostNameStatus", "PASS", "auditHead", "", "auditCover", "", "auditName", "", "hostAuditId", "");
    }

    Map<String, Object> userInfo(User u, User viewer) {
        Map<String, Object> info = userFull(u, viewer);
        if (u.host) info.put("hostUserDetail", userHost(u, viewer));
        info.put("jewel", u == viewer ? u.jewel : 0);
        if (u == viewer && u.phone != null) info.put("number", u.phone);
        info.put("followCount", count(follows, u.id, true));
        info.put("fansCount", count(follows, u.id, false));
        return info;
    }

    Map<String, Object> hostCall(User h) {
        return m("coverUrl", url(h.cover), "title", h.title, "userId", h.id, "price", h.price, "star", star(h), "age", age(h),
                "state", callState(h), "operationPlace", "0", "endTime", 0);
    }

    /** A Host list row; a user who is not a host gets no call part. */
    Map<String, Object> hostItem(User u, User viewer) {
        return m("call", u.host ? hostCall(u) : null, "relation", relation(viewer, u), "user", userBase(u));
    }

    Map<String, Object> gift(JsonObject g, long count) {
        return m("gcode", g.get("gcode").getAsLong(), "name", g.get("name").getAsString(), "desc", g.get("desc").getAsString(),
                "icon", url(g.get("icon").getAsString()), "jewel", g.get("jewel").getAsInt(), "count", count,
                "multiple", g.get("multiple").getAsBoolean());
    }

    JsonObject findGift(long gcode) {
        for (JsonElement g : seed.getAsJsonArray("gifts")) if (g.getAsJsonObject().get("gcode").getAsLong() == gcode) return g.getAsJsonObject();
        return null;
    }

    JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }
}
