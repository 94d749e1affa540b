/*
 * Replacement backend for the real service (not part of the app; test code): the endpoints of
 * service2/* other than the calls (see Calls), one method per family. Bodies and answers use the
 * JSON keys of the app's api.param and model classes.
 */
package com.selriria.dranerex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selriria.dranerex.backend.Backend.Err;
import com.selriria.dranerex.backend.Backend.Route;
import com.selriria.dranerex.backend.State.Album;
import com.selriria.dranerex.backend.State.Call;
import com.selriria.dranerex.backend.State.Earning;
import com.selriria.dranerex.backend.State.Order;
import com.selriria.dranerex.backend.State.User;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import static com.selriria.dranerex.backend.Backend.bool;
import static com.selriria.dranerex.backend.Backend.l;
import static com.selriria.dranerex.backend.Backend.o;
import static com.selriria.dranerex.backend.Backend.s;
import static com.selriria.dranerex.backend.State.m;
import static com.selriria.dranerex.backend.State.now;

final class Routes {

    private final Backend b;
    private final State st;
    private final Map<String, Route> r;
    private final Random random = new Random();

    Routes(Backend backend) {
        b = backend;
        st = backend.state;
        r = backend.routes;
        tour();
        user();
        guest();
        relation();
        gift();
        host();
        charge();
        app();
    }

    private static <T> List<T> page(List<T> all, JsonElement body) {
        // limit is an end index for some callers and a count for others
        int offset = (int) l(body, "offset"), limit = (int) l(body, "limit"), end = limit > offset ? limit : offset + limit;
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(end, all.size())));
    }

    // ---- TourLoginApi ----

    private Object login(User u) {
        if (u.banUntil > now()) throw new Err(-206, "ERR_BAN", m("time", u.banUntil));
        String old = st.newSession(u);
        if (old != null) b.im.kick(u.id, old);
        return st.loginData(u);
    }

    /** The phone key of an SMS body, once its code matches the last one sent (the code is used up). */
    private String phone(JsonElement body) {
        String key = s(body, "contryCode") + " " + s(body, "phoneNumber"), code = st.smsCodes.get(key);
        if (code == null || !code.equals(s(body, "smsCode"))) throw new Err(-205, "ERR_SMSCODE");
        st.smsCodes.remove(key);
        return key;
    }

    private User byPhone(String key) {
        for (User u : st.users.values()) if (key.equals(u.phone)) return u;
        User u = st.newUser();
        u.phone = key;
        return u;
    }

    /** Facebook or Google account given by the token the sign-in hands over. */
    private User byAccount(String token, boolean facebook) {
        if (token == null || token.isEmpty()) throw new Err(-400, "ERR_PARAMS");
        for (User u : st.users.values()) if (token.equals(facebook ? u.facebook : u.google)) return u;
        User u = st.newUser();
        if (facebook) u.facebook = token;
        else u.google = token;
        return u;
    }

    private Object bind(User me, String token, boolean facebook) {
        if (token == null || token.isEmpty()) throw new Err(-400, "ERR_PARAMS");
        for (User u : st.users.values()) if (u != me && token.equals(facebook ? u.facebook : u.google)) throw new Err(-403, "ERR_FORBIDDEN");
        if (facebook) me.facebook = token;
        else me.google = token;
        return st.loginData(me);
    }

    private void tour() {
        r.put("/tour/login/deviceid", body -> {
            String device = s(body, "deviceId");
            if (device == null || device.isEmpty()) throw new Err(-400, "ERR_PARAMS");
            for (User u : st.users.values()) if (device.equals(u.deviceId)) return login(u);
            User u = st.newUser();
            u.deviceId = device;
            return login(u);
        });
        r.put("/tour/sms", body -> {
            String key = s(body, "contryCode") + " " + s(body, "phoneNumber"), code = String.format("%06d", random.nextInt(1000000));
            st.smsCodes.put(key, code);
            // The code is only printed to standard output and the reply carries an empty smsCode,
            // so no text message reaches the phone, unlike a real SMS sign-in service; a tester
            // reads the code from the log and then sends it to /tour/login/smscode,
            // /tour/bind/smscode or /host/register/smscode, where phone() checks it against
            // smsCodes and then removes it.
            System.out.println("[backend] SMS code for " + key + ": " + code);
            return m("smsCode", "");
        });
        r.put("/tour/login/smscode", body -> login(byPhone(phone(body))));
        r.put("/tour/login/facebook", body -> login(byAccount(s(body, "accessToken"), true)));
        r.put("/tour/login/googleplus", body -> login(byAccount(s(body, "idToken"), false)));
        r.put("/tour/bind/smscode", body -> {
            User me = b.me(body);
            String key = phone(body);
            for (User u : st.users.values()) if (u != me && key.equals(u.phone)) throw new Err(-403, "ERR_FORBIDDEN");
            me.phone = key;
            return st.loginData(me);
        });
        r.put("/tour/bind/facebook", body -> bind(b.me(body), s(body, "accessToken"), true));
        r.put("/tour/bind/googleplus", body -> bind(b.me(body), s(body, "idToken"), false));
        r.put("/tour/check", body -> {
            b.me(body);
            return null;
        });
    }

    // ---- UserApi ----

    private void user() {
        r.put("/user/get", body -> {
            User me = b.me(body);
            long id = l(body, "theirId");
            return st.userInfo(id == 0 ? me : b.user(id), me);
        });
        r.put("/user/set", body -> {
            User me = b.me(body);
            JsonObject p = o(body);
            if (p.has("name")) me.name = s(body, "name");
            if (p.has("bio")) me.bio = s(body, "bio");
            if (p.has("birthday")) me.birthday = l(body, "birthday");
            if (p.has("country")) me.country = s(body, "country");
            if (p.has("head")) me.head = s(body, "head");
            if (p.has("coverUrl")) me.cover = s(body, "coverUrl");
            if (p.has("photoList")) {
                me.photos.clear();
                for (JsonElement e : p.getAsJsonArray("photoList")) me.photos.add(e.getAsString());
            }
            return st.userInfo(me, me);
        });
        r.put("/user/bind/situ", body -> {
            User me = b.me(body);
            return m("number", me.phone == null ? "" : me.phone, "facebook", me.facebook != null, "google", me.google != null);
        });
    }

    // ---- GuestApi ----

    /** Hosts, online first, without the ones the viewer blocked. */
    private List<User> hosts(User viewer) {
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) if (u.host && u != viewer && !st.blocks(viewer.id, u.id)) list.add(u);
        list.sort(Comparator.comparing((User u) -> "OFF".equals(st.callState(u))));
        return list;
    }

    private Object hostData(User me, List<User> hosts, JsonElement body) {
        List<Object> rows = new ArrayList<>(), banners = new ArrayList<>();
        for (User h : page(hosts, body)) rows.add(st.hostItem(h, me));
        if (l(body, "offset") == 0) for (JsonElement e : st.list("banners")) {
            JsonObject banner = e.getAsJsonObject();
            banners.add(m("title", banner.get("title").getAsString(), "imgUrl", st.url(banner.get("imgUrl").getAsString()),
                    "videoUrl", "", "mangoUrl", banner.get("mangoUrl").getAsString()));
        }
        return m("bannerList", banners, "callList", rows, "operationList", new ArrayList<>());
    }

    private void guest() {
        r.put("/guest/list/hot", body -> {
            User me = b.me(body);
            long label = l(body, "labelId");
            List<User> list = hosts(me);
            if (label != 0) list.removeIf(h -> !h.labels.contains(label));
            return hostData(me, list, body);
        });
        r.put("/guest/list/follow", body -> {
            User me = b.me(body);
            long label = l(body, "labelId");
            List<User> list = hosts(me);
            list.removeIf(h -> !st.follows(me.id, h.id) || label != 0 && !h.labels.contains(label));
            return hostData(me, list, body);
        });
        r.put("/guest/match", body -> {
            User me = b.me(body);
            long cheapest = Long.MAX_VALUE;
            for (User h : hosts(me)) if ("IDLE".equals(st.callState(h))) cheapest = Math.min(cheapest, h.price);
            if (cheapest != Long.MAX_VALUE && me.jewel < cheapest) throw new Err(-202, "ERR_BALANCE");
            st.matching.add(me.id);
            return null;
        });
        r.put("/guest/match/random", body -> {
            User me = b.me(body);
            List<User> idle = hosts(me);
            idle.removeIf(h -> !"IDLE".equals(st.callState(h)) || st.blocks(h.id, me.id));
            if (!st.matching.contains(me.id) || idle.isEmpty()) return null;
            st.matching.remove(me.id);
            User h = idle.get(random.nextInt(idle.size()));
            return m("fansCount", st.count(st.follows, h.id, false), "price", h.price, "coverUrl", st.url(h.cover), "title", h.title,
                    "dranerexUser", st.userBase(h));
        });
        r.put("/guest/match/user/list", body -> {
            List<User> idle = hosts(b.me(body));
            idle.removeIf(h -> !"IDLE".equals(st.callState(h)));
            List<String> heads = new ArrayList<>();
            for (User h : idle.subList(0, Math.min(2, idle.size()))) heads.add(st.url(h.head));
            return m("num", idle.size(), "heads", heads);
        });
        r.put("/guest/buy/private", body -> {
            User me = b.me(body);
            long id = l(body, "privateId");
            for (User h : st.users.values()) for (Album a : h.privates) {
                if (a.id != id) continue;
                if (h == me || !st.unlocked.add(me.id + ">" + a.id)) return null;
                long price = "VIDEO".equals(a.type) ? h.videoPrice : h.imagePrice;
                if (me.jewel < price) {
                    st.unlocked.remove(me.id + ">" + a.id);
                    throw new Err(-202, "ERR_BALANCE");
                }
                me.jewel -= price;
                st.earn(h, price, "private", 0);
                return null;
            }
            throw new Err(-404, "ERR_NOT_FOUND");
        });
        r.put("/guest/online/host", body -> {
            User u = b.user(l(body, "theirId"));
            String state = st.callState(u);
            return "OFF".equals(state) ? String.valueOf(st.lastOnline(u)) : state;
        });
        r.put("/guest/online/hosts", body -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : body.getAsJsonArray()) {
                User u = st.users.get(l(e, "theirId"));
                if (u != null) rows.add(m("time", st.lastOnline(u), "theirId", u.id, "callState", st.callState(u)));
            }
            return rows;
        });
        r.put("/guest/chatPage/host/information", body -> {
            User u = b.user(l(body, "theirId"));
            return m("url", st.url(u.head), "name", u.name, "countries", u.country, "age", st.age(u));
        });
        r.put("/guest/set/star", body -> {
            b.me(body);
            User h = b.user(l(body, "theirId"));
            int num = (int) l(body, "num");
            if (!h.host || num < 1 || num > 5) throw new Err(-400, "ERR_PARAMS");
            h.starSum += num;
            h.starCount++;
            return null;
        });
        r.put("/guest/host/label", body -> st.list("labels"));
    }

    // ---- RelationApi ----

    private List<Object> contacts(JsonElement body, boolean fans) {
        User me = b.me(body);
        long uid = l(body, "theirId") == 0 ? me.id : l(body, "theirId");
        List<User> list = new ArrayList<>();
        for (User u : st.users.values()) if (fans ? st.follows(u.id, uid) : st.follows(uid, u.id)) list.add(u);
        List<Object> rows = new ArrayList<>();
        for (User u : page(list, body)) rows.add(st.hostItem(u, me));
        return rows;
    }

    private void relation() {
        r.put("/relation/follow", body -> {
            User me = b.me(body), u = b.user(l(body, "theirId"));
            if (u == me) throw new Err(-400, "ERR_PARAMS");
            if (bool(body, "onoff")) st.follows.add(me.id + ">" + u.id);
            else st.follows.remove(me.id + ">" + u.id);
            return null;
        });
        r.put("/relation/black", body -> {
            User me = b.me(body), u = b.user(l(body, "theirId"));
            if (u == me) throw new Err(-400, "ERR_PARAMS");
            if (bool(body, "onoff")) {
                st.blacks.add(me.id + ">" + u.id);
                st.follows.remove(me.id + ">" + u.id);
            } else {
                st.blacks.remove(me.id + ">" + u.id);
            }
            return null;
        });
        r.put("/relation/list/fans", body -> contacts(body, true));
        r.put("/relation/list/follow", body -> contacts(body, false));
    }

    // ---- GiftApi ----

    private List<Object> giftSummary(JsonElement body, boolean received) {
        long uid = l(body, "theirId");
        Map<Long, Long> counts = new LinkedHashMap<>();
        for (long[] g : st.giftLedger) if ((received ? g[1] : g[0]) == uid) counts.merge(g[2], g[3], Long::sum);
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : counts.entrySet()) rows.add(st.gift(st.findGift(e.getKey()), e.getValue()));
        return page(rows, body);
    }

    private void gift() {
        r.put("/gift/list", body -> {
            User me = b.me(body);
            List<Object> gifts = new ArrayList<>();
            for (JsonElement g : st.list("gifts")) gifts.add(st.gift(g.getAsJsonObject(), 0));
            return m("jewel", me.jewel, "list", gifts);
        });
        r.put("/gift/send", body -> {
            User me = b.me(body), to = b.user(l(body, "theirId"));
            JsonObject g = st.findGift(l(body, "gcode"));
            long count = l(body, "count"), loopId = l(body, "loopid");
            if (g == null || count < 1 || to == me) throw new Err(-400, "ERR_PARAMS");
            long price = g.get("jewel").getAsLong(), cost = price * count;
            st.pay(me, cost);
            st.giftLedger.add(new long[]{me.id, to.id, g.get("gcode").getAsLong(), count, now()});
            if (loopId == 0) loopId = st.giftLedger.size();
            if (to.host) st.earn(to, cost, "gift", 0);
            Call c = st.calls.get(l(body, "callId"));
            String name = g.get("name").getAsString(), icon = st.url(g.get("icon").getAsString());
            if (c != null && "TALK".equals(c.state) && c.guest == me.id && c.host == to.id) {
                c.gifts += cost;
                b.im.module(c.id, "USER_GIFT", m("texten", name, "textin", "", "style", 0, "sendUserHead", st.url(me.head), "sendUserName", me.name,
                        "count", count, "gcode", g.get("gcode").getAsLong(), "icon", icon, "name", name, "price", price,
                        "aniMillis", 0, "aniUrl", "", "aniWidth", 0, "aniHeight", 0, "loopCount", count, "loopId", loopId), me);
            } else {
                b.im.chat(to.id, "USER_GIFT", m("giftName", name, "count", count, "price", price, "giftIcon", icon, "textInList", "[Gift]"), me);
            }
            return m("jewel", me.jewel, "count", count, "loopid", loopId);
        });
        r.put("/gift/list/receive/summary", body -> giftSummary(body, true));
        r.put("/gift/list/send/summary", body -> giftSummary(body, false));
    }

    // ---- HostApi ----

    private User hostMe(JsonElement body) {
        User me = b.me(body);
        if (!me.host) throw new Err(-212, "ERR_NOT_HOST");
        return me;
    }

    private void album(List<Album> album, JsonElement body) {
        Map<String, Album> old = new LinkedHashMap<>();
        for (Album a : album) old.put(a.filename, a);
        album.clear();
        for (JsonElement f : o(body).getAsJsonArray("files")) {
            String name = s(f, "filename"), type = s(f, "uploadType");
            Album a = old.containsKey(name) ? old.get(name) : st.album(name, type);
            a.type = type;
            album.add(a);
        }
    }

    /** Earnings of a host per day (yyyy-MM-dd): gifts, calls (video), unlocks (task), call millis. */
    private TreeMap<String, long[]> days(User h) {
        TreeMap<String, long[]> days = new TreeMap<>(Collections.reverseOrder());
        for (Earning e : st.earnings) {
            if (e.host != h.id) continue;
            long[] d = days.computeIfAbsent(LocalDate.ofInstant(Instant.ofEpochMilli(e.time), ZoneOffset.UTC).toString(), k -> new long[4]);
            d["gift".equals(e.kind) ? 0 : "call".equals(e.kind) ? 1 : 2] += e.amount;
            d[3] += e.callMillis;
        }
        return days;
    }

    private Object earnings(long[] d) {
        d = d == null ? new long[4] : d;
        return m("callTime", String.valueOf(d[3]), "onLineTime", "0", "callEarnings", String.valueOf(d[1]), "giftEarnings", String.valueOf(d[0]));
    }

    private void host() {
        r.put("/host/on", body -> {
            User me = hostMe(body);
            me.online = true;
            return null;
        });
        r.put("/host/off", body -> {
            User me = hostMe(body);
            me.online = false;
            me.lastOnline = now();
            return null;
        });
        r.put("/host/iswork", body -> m("onoff", hostMe(body).online));
        r.put("/host/register/smscode", body -> {
            User u = byPhone(phone(body));
            u.host = true;
            u.name = s(body, "name");
            u.bio = s(body, "bio");
            u.birthday = l(body, "birthday");
            u.head = s(body, "head");
            u.cover = s(body, "coverUrl");
            u.price = st.seed.get("hostPrice").getAsLong();
            u.imagePrice = u.price / 3;
            u.videoPrice = u.price * 2 / 3;
            u.lastOnline = now();
            u.labels.clear();
            for (String id : String.valueOf(s(body, "label")).split("\\D+")) if (!id.isEmpty()) u.labels.add(Long.parseLong(id));
            if (o(body).has("files")) album(u.publics, body);
            return login(u);
        });
        r.put("/host/file/upload/public", body -> {
            album(hostMe(body).publics, body);
            return null;
        });
        r.put("/host/file/upload/private", body -> {
            album(hostMe(body).privates, body);
            return null;
        });
        r.put("/host/list/hot", body -> {
            User me = hostMe(body);
            List<User> guests = new ArrayList<>();
            for (User u : st.users.values()) if (!u.host && u.token != null && !st.blocks(u.id, me.id)) guests.add(u);
            guests.sort(Comparator.comparingLong((User u) -> -u.lastSeen));
            List<Object> rows = new ArrayList<>();
            for (User u : page(guests, body)) rows.add(m("user", st.userBase(u), "call", m("coverUrl", st.url(u.head),
                    "state", st.callState(u), "userId", u.id), "relation", st.relation(me, u), "balance", String.valueOf(u.jewel)));
            return rows;
        });
        r.put("/host/list/salary", body -> {
            User me = hostMe(body);
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, long[]> e : days(me).entrySet()) {
                long[] d = e.getValue();
                rows.add(m("date", e.getKey(), "gifts", String.valueOf(d[0]), "video", String.valueOf(d[1]), "task", String.valueOf(d[2]),
                        "amount", String.valueOf(d[0] + d[1] + d[2]), "ohTime", "0"));
            }
            return m("data", page(rows, body), "score", String.valueOf(me.score), "unit", "coins");
        });
        r.put("/host/salary", body -> {
            User me = hostMe(body);
            TreeMap<String, long[]> days = days(me);
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            return m("cumulative", String.valueOf(me.score), "today", earnings(days.get(today.toString())),
                    "yesterday", earnings(days.get(today.minusDays(1).toString())), "unit", "coins");
        });
        r.put("/host/private/price", body -> {
            b.me(body);
            User h = b.user(l(body, "hostId"));
            return m("imagePrice", h.imagePrice, "videoPrice", h.videoPrice, "callPrice", h.price);
        });
        r.put("/charge/first", body -> {
            User me = b.me(body);
            JsonObject f = o(st.seed.get("firstRecharge"));
            return offersFirst(me) ? m("name", f.get("name").getAsString(), "markCurrency", f.get("markCurrency").getAsString(),
                    "icon", st.url(f.get("icon").getAsString()), "markPrice", f.get("markPrice").getAsInt(), "startTime", me.created,
                    "totalTime", f.get("hours").getAsInt() * 3600000, "amount", f.get("amount").getAsInt(), "firstUrl", st.url(f.get("icon").getAsString()))
                    : m("name", "");
        });
    }

    // ---- ChargeApi ----

    /** The first-recharge pack is offered until the user's first paid order or until it expires. */
    private boolean offersFirst(User u) {
        for (Order o : st.orders.values()) if (o.uid == u.id && "PAYED".equals(o.state)) return false;
        return now() - u.created < st.seed.getAsJsonObject("firstRecharge").get("hours").getAsLong() * 3600000;
    }

    /** The product of a pay code: coin-AMOUNT, first-AMOUNT or vip-ID, as a new order of this user. */
    private Order order(User me, String payCode, String enterType) {
        String[] p = String.valueOf(payCode).split("-");
        Order o = new Order();
        o.uid = me.id;
        o.payCode = payCode;
        o.enterType = enterType;
        o.kind = "vip".equals(p[0]) ? "vip" : "coin";
        JsonObject product = null;
        if ("first".equals(p[0]) && offersFirst(me)) product = st.seed.getAsJsonObject("firstRecharge");
        if ("coin".equals(p[0])) for (JsonElement e : st.list("coins")) if (e.getAsJsonObject().get("amount").getAsString().equals(p[1])) product = e.getAsJsonObject();
        if ("vip".equals(p[0])) for (JsonElement e : st.list("vips")) if (e.getAsJsonObject().get("vipId").getAsString().equals(p[1])) product = e.getAsJsonObject();
        if (product == null) throw new Err(-404, "ERR_NOT_FOUND");
        o.first = "first".equals(p[0]);
        o.amount = product.has("amount") ? product.get("amount").getAsLong() : 0;
        o.months = product.has("month") ? product.get("month").getAsLong() : 0;
        o.name = product.has("name") ? product.get("name").getAsString() : o.amount + " coins";
        o.price = product.get("markPrice").getAsLong();
        o.currency = product.get("markCurrency").getAsString();
        o.id = String.valueOf(st.nextOrder++);
        st.orders.put(o.id, o);
        return o;
    }

    private Object orderInfo(Order o) {
        String url = st.base + "pay/" + o.id;
        return m("url", url, "callBackUrl", url, "packageName", "", "myOrderId", o.id, "orderId", o.id, "amount", String.valueOf(o.price),
                "txnToken", "", "classNameOne", "", "mId", "", "classNameTwo", "", "redirectUrl", url);
    }

    /**
     * The pay page of this backend (H5) when the query's google flag (the app's answer of
     * /charge/show/pay) is on, then Google Play, whose product id is the pay code; each with its icon.
     */
    private List<Object> payMethods(String payCode, boolean vip, JsonElement body) {
        List<Object> methods = new ArrayList<>();
        JsonObject icons = st.seed.getAsJsonObject("payIcons");
        if (bool(body, "google")) {
            methods.add(m("awardAmount", 0, "payCode", payCode, vip ? "payGateway" : "payGateWay", "local", "payIcon", st.url(icons.get("LOCAL").getAsString()),
                    "payMethod", "LOCAL", "payMethodType", "H5", "sub", false, "isShowDialog", false));
        }
        methods.add(m("awardAmount", 0, "payCode", payCode, vip ? "payGateway" : "payGateWay", "google", "payIcon", st.url(icons.get("google").getAsString()),
                "payMethod", "google", "payMethodType", "IAP_APPSTORE", "sub", false, "isShowDialog", false));
        return methods;
    }

    private Order myOrder(User me, String id) {
        Order o = st.orders.get(id);
        if (o == null || o.uid != me.id) throw new Err(-404, "ERR_NOT_FOUND");
        return o;
    }

    /** A Google Play ack: credits a product once per purchase token that Google vouched for (test hook). */
    private Object ack(JsonElement body, boolean vip) {
        User me = b.me(body);
        String token = s(body, "purchaseToken");
        if (st.googleUsed.contains(token)) throw new Err(-204, "ERR_PROCESSED");
        if (!st.googlePaid.contains(token)) throw new Err(-403, "ERR_PURCHASE");
        // The re-ack of an owned purchase at start (BillingPurchaseManager) names the sku as transactionId.
        Order o = order(me, s(body, "productId") != null ? s(body, "productId") : s(body, "transactionId"), "googleplay");
        if (vip != "vip".equals(o.kind)) throw new Err(-400, "ERR_PARAMS");
        st.googleUsed.add(token);
        b.testPayOrder(o.id);
        return null;
    }

    private void charge() {
        r.put("/charge/list", body -> {
            User me = b.me(body);
            List<Object> coins = new ArrayList<>();
            for (JsonElement e : st.list("coins")) {
                JsonObject c = e.getAsJsonObject();
                coins.add(m("amount", c.get("amount").getAsLong(), "iconUrl", st.url(c.get("icon").getAsString()),
                        "markCurrency", c.get("markCurrency").getAsString(), "markPrice", c.get("markPrice").getAsLong(), "iconType", ""));
            }
            return m("balance", me.jewel, "data", coins);
        });
        r.put("/charge/list/detail", body -> {
            User me = b.me(body);
            String amount = String.valueOf(l(body, "amount"));
            JsonObject f = st.seed.getAsJsonObject("firstRecharge");
            if (offersFirst(me) && f.get("amount").getAsString().equals(amount) && f.get("markPrice").getAsLong() == l(body, "price")) {
                return payMethods("first-" + amount, false, body);
            }
            for (JsonElement e : st.list("coins")) {
                if (e.getAsJsonObject().get("amount").getAsString().equals(amount)) return payMethods("coin-" + amount, false, body);
            }
            throw new Err(-404, "ERR_NOT_FOUND");
        });
        r.put("/charge/create/h5", body -> {
            Order o = order(b.me(body), s(body, "catalogCode"), s(body, "enterType"));
            if ("vip".equals(o.kind)) throw new Err(-400, "ERR_PARAMS");
            return orderInfo(o);
        });
        r.put("/charge/list/vip", body -> {
            b.me(body);
            List<Object> vips = new ArrayList<>();
            for (JsonElement e : st.list("vips")) {
                JsonObject v = e.getAsJsonObject();
                vips.add(m("vipId", v.get("vipId").getAsInt(), "name", v.get("name").getAsString(), "iconUrl", st.url(v.get("icon").getAsString()),
                        "iconType", "", "markCurrency", v.get("markCurrency").getAsString(), "markPrice", v.get("markPrice").getAsString(),
                        "month", v.get("month").getAsInt()));
            }
            return vips;
        });
        r.put("/charge/list/vip/detail", body -> {
            b.me(body);
            for (JsonElement e : st.list("vips")) {
                if (e.getAsJsonObject().get("vipId").getAsLong() == l(body, "vipId")) return payMethods("vip-" + l(body, "vipId"), true, body);
            }
            throw new Err(-404, "ERR_NOT_FOUND");
        });
        r.put("/charge/create/h5/vip", body -> {
            Order o = order(b.me(body), s(body, "catalogCode"), s(body, "enterType"));
            if (!"vip".equals(o.kind)) throw new Err(-400, "ERR_PARAMS");
            return orderInfo(o);
        });
        r.put("/charge/records/charge/status", body -> {
            User me = b.me(body);
            List<Object> rows = new ArrayList<>();
            JsonArray ids = o(body).has("orderId") ? o(body).getAsJsonArray("orderId") : new JsonArray();
            for (JsonElement id : ids) {
                Order o = st.orders.get(id.getAsString());
                if (o == null || o.uid != me.id) continue;
                rows.add(m("amount", o.amount, "amountUnitInTrade", o.currency, "isRefund", "0", "discount", "", "state", o.state,
                        "updateTime", o.updated, "from", o.enterType, "createTime", o.created, "awardAmount", 0, "remark", "",
                        "catalogId", 0, "userId", o.uid, "imei", "", "name", o.name, "transId", o.id, "payUrl", st.base + "pay/" + o.id,
                        "price", o.price, "markCurrency", o.currency, "markPrice", String.valueOf(o.price), "currency", o.currency,
                        "chargeId", Long.parseLong(o.id), "catalogCode", o.payCode, "osType", 0, "channel", "", "version", 0, "ip", "",
                        "payGateway", "local", "payGatewayNo", o.id, "payMethod", "LOCAL"));
            }
            return rows;
        });
        r.put("/charge/list/records", body -> {
            User me = b.me(body);
            List<Object> rows = new ArrayList<>();
            for (Order o : st.orders.values()) {
                if (o.uid == me.id) rows.add(0, m("createTime", o.created, "chargeId", o.id, "markCurrency", o.currency,
                        "markPrice", String.valueOf(o.price), "name", o.name, "state", o.state));
            }
            return page(rows, body);
        });
        r.put("/charge/get/records", body -> {
            User me = b.me(body);
            String id = s(body, "chargeId") != null ? s(body, "chargeId") : s(body, "orderId") != null ? s(body, "orderId") : s(body, "orderNo");
            Order o = myOrder(me, id);
            return m("orderNo", o.id, "state", o.state, "createTime", o.created, "markCurrency", o.currency, "markPrice", o.price,
                    "name", o.name, "payCode", o.payCode, "payGateWay", "local", "payMethod", "LOCAL", "payMethodName", "LOCAL",
                    "payMethodType", "H5", "isVip", "vip".equals(o.kind), "isShowDialog", false, "isFirstRecharge", o.first, "sub", false);
        });
        r.put("/charge/ack/googleplayiap", body -> ack(body, false));
        r.put("/charge/ack/googleplayiap/vip", body -> ack(body, true));
    }

    // ---- AppApi, AdApi, ShareApi, FileTokenApi ----

    private Object log(JsonElement body) {
        st.inbox.add(body);
        return null;
    }

    private void app() {
        r.put("/splash/get/conf", body -> st.seed.get("config"));
        r.put("/version", body -> {
            JsonObject v = st.seed.getAsJsonObject("version");
            return m("update", l(body, "verint") < v.get("latest").getAsLong(), "force", v.get("force").getAsBoolean(),
                    "downloadUrl", st.url(v.get("downloadUrl").getAsString()), "updateTips", v.get("updateTips").getAsString(),
                    "isGplayUpload", v.get("isGplayUpload").getAsInt(), "officialUrl", v.get("officialUrl").getAsString());
        });
        r.put("/feedback", body -> {
            b.me(body);
            return log(body);
        });
        r.put("/report", body -> {
            b.me(body);
            b.user(l(body, "targetUserId"));
            return log(body);
        });
        r.put("/point", this::log);
        r.put("/user/save/firebase/token", this::log);
        r.put("/admin/client/report/appsflyer", this::log);
        r.put("/res/webp", body -> new ArrayList<>());
        r.put("/chat/simulate", body -> {
            b.me(body);
            return null;
        });
        r.put("/chat/simulate/vanish", body -> {
            b.me(body);
            return null;
        });
        r.put("/charge/show/pay", body -> m("show", st.seed.get("showAnotherPay").getAsBoolean(), "isShow", st.seed.get("showAnotherPay").getAsBoolean()));
        r.put("/admin/get/dataReport/set", body -> st.list("skus"));
        r.put("/admin/get/feedback/url", body -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.list("feedback")) {
                String type = e.getAsJsonObject().get("type").getAsString(), url = e.getAsJsonObject().get("url").getAsString();
                rows.add(m("type", type, "url", "SERVICE".equals(type) && !url.contains("://") ? st.base + url : url));
            }
            return rows;
        });
        r.put("/admin/get/openPage", body -> st.seed.get("advert"));
        r.put("/share", body -> String.format(st.seed.get("share").getAsString(), b.me(body).id));
        r.put("/file/get/token", body -> {
            User me = b.me(body);
            String name = String.valueOf(s(body, "filename")).replaceAll("[^A-Za-z0-9._-]", "_");
            String key = "u/" + me.id + "/" + st.nextFile++ + "-" + name, lower = name.toLowerCase();
            String type = s(body, "contentType") != null ? s(body, "contentType") : lower.endsWith(".mp4") ? "video/mp4"
                    : lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            return m("contentType", type, "uploadUrl", st.base + "upload/" + key, "downloadUrl", st.url(key), "filename", key);
        });
    }
}
