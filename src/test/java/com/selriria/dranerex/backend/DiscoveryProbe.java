package com.selriria.dranerex.backend;

import com.google.gson.JsonElement;
import com.selriria.dranerex.backend.State.Album;
import com.selriria.dranerex.backend.State.Call;
import com.selriria.dranerex.backend.State.User;

/**
 * The tests' side door for discovery, profiles and the "me" tab: what hosts' phones, payments and
 * the server do on their own (a host registers, uploads to an album, follows a user, takes a call;
 * coins or VIP are paid for), and what the backend then holds.
 */
public final class DiscoveryProbe {

    private DiscoveryProbe() {
    }

    /** A new host registers with the given labels and is online; returns its id. */
    public static long addHost(Backend backend, String name, long... labels) {
        synchronized (backend.state) {
            User h = backend.state.newUser();
            h.host = true;
            h.online = true;
            h.name = name;
            h.country = "India";
            h.price = 60;
            h.imagePrice = 20;
            h.videoPrice = 40;
            h.lastOnline = State.now();
            for (long label : labels) h.labels.add(label);
            return h.id;
        }
    }

    /** A host uploads a file (PHOTO or VIDEO) to its public or private album; returns the file's URL. */
    public static String addAlbum(Backend backend, long hostId, String filename, String type, boolean privateAlbum) {
        synchronized (backend.state) {
            User h = backend.user(hostId);
            Album a = backend.state.album(filename, type);
            (privateAlbum ? h.privates : h.publics).add(a);
            backend.state.files.put(filename, new byte[]{0});
            backend.state.fileTypes.put(filename, "VIDEO".equals(type) ? "video/mp4" : "image/png");
            return backend.state.url(filename);
        }
    }

    /** Coins paid for by a user (as a completed payment credits them). */
    public static void addCoins(Backend backend, long userId, long coins) {
        synchronized (backend.state) {
            backend.user(userId).jewel += coins;
        }
    }

    /** A VIP month paid for by a user. */
    public static void makeVip(Backend backend, long userId) {
        synchronized (backend.state) {
            User u = backend.user(userId);
            u.vipEnd = Math.max(u.vipEnd, State.now()) + 30L * 86400000L;
        }
    }

    /** A user (a host on its phone) follows another user. */
    public static void follow(Backend backend, long userId, long otherId) {
        synchronized (backend.state) {
            backend.state.follows.add(userId + ">" + otherId);
        }
    }

    public static boolean follows(Backend backend, long userId, long otherId) {
        synchronized (backend.state) {
            return backend.state.follows(userId, otherId);
        }
    }

    public static boolean blocks(Backend backend, long userId, long otherId) {
        synchronized (backend.state) {
            return backend.state.blocks(userId, otherId);
        }
    }

    /** The reason of the last report the server received from a user about another, or null. */
    public static String lastReport(Backend backend, long userId, long targetId) {
        synchronized (backend.state) {
            String reason = null;
            for (JsonElement e : backend.state.inbox) {
                if (Backend.l(e, "userId") == userId && Backend.l(e, "targetUserId") == targetId) {
                    reason = String.valueOf(Backend.s(e, "reason"));
                }
            }
            return reason;
        }
    }

    /** The host of the user's call that has not ended, or 0. */
    public static long callee(Backend backend, long userId) {
        synchronized (backend.state) {
            Call c = backend.state.activeCall(userId);
            return c == null ? 0 : c.host;
        }
    }

    public static String name(Backend backend, long userId) {
        synchronized (backend.state) {
            return backend.user(userId).name;
        }
    }

    public static String bio(Backend backend, long userId) {
        synchronized (backend.state) {
            return backend.user(userId).bio;
        }
    }

    /** The user's avatar as the server stores it (a file URL). */
    public static String head(Backend backend, long userId) {
        synchronized (backend.state) {
            return backend.user(userId).head;
        }
    }
}
