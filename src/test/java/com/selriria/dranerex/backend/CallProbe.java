package com.selriria.dranerex.backend;

import com.selriria.dranerex.backend.State.Call;
import com.selriria.dranerex.backend.State.User;

import static com.selriria.dranerex.backend.State.m;
import static com.selriria.dranerex.backend.State.now;

/**
 * The calls tests' side door into the replacement backend: what a payment, a host's phone or the
 * call server would do on their own, and what the backend holds of a user's call.
 */
public final class CallProbe {

    private CallProbe() {
    }

    /** The id of the user's latest call, or 0. */
    public static long lastCall(Backend backend, long userId) {
        synchronized (backend.state) {
            long last = 0;
            for (Call c : backend.state.calls.values()) if (c.guest == userId) last = c.id;
            return last;
        }
    }

    /** The host of the call. */
    public static long host(Backend backend, long callId) {
        synchronized (backend.state) {
            return backend.state.calls.get(callId).host;
        }
    }

    /** RING, TALK or END. */
    public static String state(Backend backend, long callId) {
        synchronized (backend.state) {
            return backend.state.calls.get(callId).state;
        }
    }

    /** Coins charged so far for the call's minutes. */
    public static long charged(Backend backend, long callId) {
        synchronized (backend.state) {
            return backend.state.calls.get(callId).charged;
        }
    }

    /** The call's talk started the given time earlier, so the server's clock reaches the next minute. */
    public static void age(Backend backend, long callId, long millis) {
        synchronized (backend.state) {
            backend.state.calls.get(callId).connected -= millis;
        }
    }

    /** The host is in a call with another guest. */
    public static long busy(Backend backend, long hostId) {
        synchronized (backend.state) {
            User h = backend.user(hostId), g = backend.state.newUser();
            Call c = new Call();
            c.id = backend.state.nextCall++;
            c.guest = g.id;
            c.host = h.id;
            c.price = h.price;
            c.charged = h.price;
            c.state = "TALK";
            c.connected = now();
            backend.state.calls.put(c.id, c);
            return c.id;
        }
    }

    /** The call ends on the server (a host's hang-up, or the end of the other guest's call). */
    public static void end(Backend backend, long callId) {
        synchronized (backend.state) {
            backend.calls.end(backend.state.calls.get(callId));
        }
    }

    /** The host dials the user: the call rings on the user's phone (USER_RING_TO, WAITING). */
    public static long ring(Backend backend, long hostId, long userId) {
        synchronized (backend.state) {
            User h = backend.user(hostId), g = backend.user(userId);
            Call c = new Call();
            c.id = backend.state.nextCall++;
            c.guest = g.id;
            c.host = h.id;
            c.price = h.price;
            backend.state.calls.put(c.id, c);
            backend.im.chat(g.id, "USER_RING_TO", m("state", "WAITING", "callId", c.id, "price", c.price, "vip", backend.state.vip(g)), h);
            return c.id;
        }
    }

    /** The server sends the user a simulated call from the host (USER_CALL_SIMULATE). */
    public static void simulate(Backend backend, long hostId, long userId) {
        synchronized (backend.state) {
            User h = backend.user(hostId);
            backend.im.chat(userId, "USER_CALL_SIMULATE", m("state", "WAITING", "price", String.valueOf(h.price)), h);
        }
    }

    /** The host of the call asks the user for a gift (USER_ASK on the call room). */
    public static void askForGift(Backend backend, long callId, long gcode, int count) {
        synchronized (backend.state) {
            Call c = backend.state.calls.get(callId);
            User h = backend.user(c.host);
            com.google.gson.JsonObject g = backend.state.findGift(gcode);
            backend.im.module(c.id, "USER_ASK", m("texten", "", "textin", "", "count", count, "gcode", gcode,
                    "price", g.get("jewel").getAsInt(), "icon", backend.state.url(g.get("icon").getAsString()),
                    "name", g.get("name").getAsString(), "askUserName", h.name, "askUserHead", backend.state.url(h.head),
                    "style", 0, "aniUrl", "", "aniMillis", 0, "aniWidth", 0, "aniHeight", 0), h);
        }
    }

    /** Coins the host earned from gifts in the call. */
    public static long gifts(Backend backend, long callId) {
        synchronized (backend.state) {
            return backend.state.calls.get(callId).gifts;
        }
    }

    /** The host's star rating: sum and count of ratings. */
    public static int[] stars(Backend backend, long hostId) {
        synchronized (backend.state) {
            User h = backend.user(hostId);
            return new int[]{h.starSum, h.starCount};
        }
    }

    /** The host of the call writes a line in the call room (USER_CHAT on the room's broadcast). */
    public static void hostSays(Backend backend, long callId, String text) {
        synchronized (backend.state) {
            User h = backend.user(backend.state.calls.get(callId).host);
            backend.im.module(callId, "USER_CHAT", m("userName", h.name, "texten", text, "textin", "", "style", 0), h);
        }
    }
}
