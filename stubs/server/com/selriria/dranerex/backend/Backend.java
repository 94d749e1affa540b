/*
 * Replacement backend and MQTT broker for the real service (not part of the app; test code). It
 * serves the app's 81 Retrofit endpoints (service2/*), the i18n pack, the IM broker address, file
 * upload/download, a pay page and a customer service page on a free localhost port, and starts an
 * embedded MQTT broker on another. The app is pointed at it with -Ddranerex.server=<base URL>.
 *
 * Start: main() prints the setting line and stays up; tests call start() / stop() the same way.
 * Nothing pays an order by itself: only the test hooks below (test*) do what a payment provider,
 * Google Play, an SMS gateway or a host's phone would do.
 */
package com.selriria.dranerex.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selriria.dranerex.backend.State.Order;
import com.selriria.dranerex.backend.State.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.selriria.dranerex.backend.State.m;

public final class Backend {

    static final Gson GSON = new Gson();

    interface Route {
        Object run(JsonElement body) throws Exception;
    }

    /** An answer with a non-zero code: msgen comes from the seed's i18n table for msgin. */
    static final class Err extends RuntimeException {
        final int code;
        final String msgin;
        final Object var;

        Err(int code, String msgin) {
            this(code, msgin, null);
        }

        Err(int code, String msgin, Object var) {
            super(msgin);
            this.code = code;
            this.msgin = msgin;
            this.var = var;
        }
    }

    final Map<String, Route> routes = new HashMap<>();
    State state;
    Im im;
    Calls calls;
    ScheduledExecutorService timer;
    private HttpServer http;

    /** Starts broker and backend on free localhost ports; returns the backend's base URL. */
    public String start() throws Exception {
        ThreadFactory daemon = r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        };
        state = new State();
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        state.base = "http://localhost:" + http.getAddress().getPort() + "/";
        timer = Executors.newSingleThreadScheduledExecutor(daemon);
        im = new Im(this);
        calls = new Calls(this);
        new Routes(this);
        placeholders(state.seed);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(daemon));
        http.start();
        return state.base;
    }

    public String baseUrl() {
        return state.base;
    }

    /** The broker's address as the app's IM settings fetch hands it out, e.g. tcp://localhost:PORT. */
    public String brokerUrl() {
        return im.url;
    }

    public void stop() {
        http.stop(0);
        timer.shutdownNow();
        im.stop();
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend();
        String base = backend.start();
        System.out.println("[backend] replacement backend at " + base + ", MQTT broker at " + backend.brokerUrl());
        System.out.println("-Ddranerex.server=" + base);
        Thread.currentThread().join();
    }

    // ---- test-only hooks: what the outside world (payment, Google Play, SMS, hosts) would do ----

    /** Test hook: the payment provider reports the order paid; credits its coins or VIP once. */
    public void testPayOrder(String orderId) {
        synchronized (state) {
            Order o = state.orders.get(orderId);
            if (o == null || !"NEW".equals(o.state)) return;
            o.state = "PAYED";
            o.updated = State.now();
            User u = state.users.get(o.uid);
            if ("vip".equals(o.kind)) u.vipEnd = Math.max(u.vipEnd, State.now()) + o.months * 30L * 86400000L;
            else u.jewel += o.amount;
        }
    }

    /** Test hook: Google Play vouches for this purchase token, so one ack of it credits the product. */
    public void testGooglePurchase(String purchaseToken) {
        synchronized (state) {
            state.googlePaid.add(purchaseToken);
        }
    }

    /** Test hook: the SMS the user would receive (the code is also printed to the log). */
    public String testSmsCode(String countryCode, String phoneNumber) {
        synchronized (state) {
            return state.smsCodes.get(countryCode + " " + phoneNumber);
        }
    }

    /** Test hook: a host goes online or offline. */
    public void testHostOnline(long hostId, boolean online) {
        synchronized (state) {
            User h = state.users.get(hostId);
            h.online = online;
            h.lastOnline = State.now();
        }
    }

    /** Test hook: a host sends the user a video invitation (USER_CALL_FOR); returns its record id. */
    public long testHostInvite(long hostId, long userId) {
        synchronized (state) {
            long id = state.nextInvite++;
            state.invites.put(id, new long[]{hostId, userId, 0});
            im.chat(userId, "USER_CALL_FOR", m("recordId", String.valueOf(id), "textInList", "Video invitation"), state.users.get(hostId));
            return id;
        }
    }

    /** Test hook: bans a user until the given time (ms); logins and requests then answer -206. */
    public void testBan(long userId, long until) {
        synchronized (state) {
            state.users.get(userId).banUntil = until;
        }
    }

    // ---- request helpers ----

    static JsonObject o(JsonElement b) {
        return b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    static long l(JsonElement b, String key) {
        JsonElement e = o(b).get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static String s(JsonElement b, String key) {
        JsonElement e = o(b).get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonElement b, String key) {
        JsonElement e = o(b).get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** The logged-in user of a BaseParam body: userId + loginKey of the latest session, else -401. */
    User me(JsonElement b) {
        User u = state.users.get(l(b, "userId"));
        if (u == null || u.token == null || !u.token.equals(s(b, "loginKey"))) throw new Err(-401, "ERR_AUTH");
        if (u.banUntil > State.now()) throw new Err(-206, "ERR_BAN", m("time", u.banUntil));
        u.lastSeen = State.now();
        return u;
    }

    User user(long id) {
        User u = state.users.get(id);
        if (u == null) throw new Err(-404, "ERR_NOT_FOUND");
        return u;
    }

    /** Runs a task on the timer under the state lock. */
    void later(long millis, Runnable task) {
        timer.schedule(() -> {
            synchronized (state) {
                task.run();
            }
        }, millis, TimeUnit.MILLISECONDS);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path);
            Route route = routes.get(path);
            if (route != null) {
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer(route, in)));
            } else if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                String key = path.substring(7).replaceAll("!.*$", "");
                byte[] data;
                String type;
                synchronized (state) {
                    data = state.files.get(key);
                    type = state.fileTypes.get(key);
                }
                if (data == null) send(ex, 404, "text/plain", "not found");
                else send(ex, 200, type, data);
            } else if (path.startsWith("/upload/")) {
                String key = path.substring(8), type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    String[] part = multipart(in, type);
                    type = part[0];
                    in = part[1].getBytes(StandardCharsets.ISO_8859_1);
                }
                synchronized (state) {
                    state.files.put(key, in);
                    state.fileTypes.put(key, type == null ? "application/octet-stream" : type);
                }
                send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(m("code", 0, "msgen", "success", "msgin", "", "var", state.url(key))));
            } else if (path.startsWith("/pay/")) {
                Order o;
                String text;
                synchronized (state) {
                    o = state.orders.get(path.substring(5));
                    text = o == null ? "No such order" : "Order " + o.id + ": " + o.name + ", " + o.price / 100.0 + " " + o.currency + ", " + o.state;
                }
                send(ex, o == null ? 404 : 200, "text/html; charset=UTF-8",
                        "<html><body><p>Replacement backend: no payment is taken here.</p><p>" + text + "</p></body></html>");
            } else if (path.equals("/service")) {
                String user = query(ex.getRequestURI().getRawQuery()).getOrDefault("userId", "");
                send(ex, 200, "text/html; charset=UTF-8", "<html><body><h3>Customer service</h3><p>Replacement backend: no agent answers here.</p><p>User "
                        + user.replaceAll("\\D", "") + "</p></body></html>");
            } else if (path.equals("/im/server")) {
                send(ex, 200, "application/json", GSON.toJson(m("url", im.url)));
            } else if (path.equals("/i18n/get/conf")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                JsonObject pack = state.seed.getAsJsonObject("i18n").getAsJsonObject(q.getOrDefault("language", ""));
                java.util.List<Object> rows = new java.util.ArrayList<>();
                if (pack != null) for (String k : pack.keySet()) rows.add(m("resId", k, "content", pack.get(k).getAsString()));
                send(ex, 200, "application/json", GSON.toJson(m("language", q.get("language"), "region", q.get("region"), "resources", rows)));
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private Object answer(Route route, byte[] in) {
        try {
            JsonElement body = in.length == 0 ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            synchronized (state) {
                return m("code", 0, "msgen", "success", "msgin", "", "var", route.run(body));
            }
        } catch (Err e) {
            return m("code", e.code, "msgen", state.i18n(e.msgin), "msgin", e.msgin, "var", e.var);
        } catch (Exception e) {
            e.printStackTrace();
            return m("code", -400, "msgen", state.i18n("ERR_PARAMS"), "msgin", "ERR_PARAMS");
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** The first part of a multipart/form-data body: its content type and its bytes (as ISO-8859-1 text). */
    private static String[] multipart(byte[] in, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(in, StandardCharsets.ISO_8859_1);
        int start = all.indexOf(boundary), head = all.indexOf("\r\n\r\n", start), end = all.indexOf("\r\n" + boundary, head);
        String headers = all.substring(start, head).toLowerCase();
        String partType = headers.contains("content-type:") ? headers.replaceAll("(?s).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : null;
        return new String[]{partType, all.substring(head + 4, end)};
    }

    /**
     * Every seed/ path in the seed is stored, so each URL handed out resolves: the file of that name
     * under stubs/server where there is one, else an update package (a zip, as an APK is) for an .apk
     * path, else a small plain PNG.
     */
    private void placeholders(JsonElement e) throws IOException {
        if (e.isJsonObject()) for (String k : e.getAsJsonObject().keySet()) placeholders(e.getAsJsonObject().get(k));
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) placeholders(x);
        else if (e.isJsonPrimitive() && e.getAsString().startsWith("seed/")) {
            String key = e.getAsString();
            Path file = Paths.get("stubs", "server", key);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (Files.isRegularFile(file)) {
                out.write(Files.readAllBytes(file));
            } else if (key.endsWith(".apk")) {
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("assets/version.json"));
                    zip.write(GSON.toJson(state.seed.get("version")).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Color c = new Color(key.hashCode() & 0xffffff);
                for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
                ImageIO.write(img, "png", out);
            }
            state.files.put(key, out.toByteArray());
            state.fileTypes.put(key, key.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png");
        }
    }
}
