package com.selriria.dranerex.backend;

import static com.selriria.dranerex.backend.State.m;

/**
 * The tests' side door into the replacement backend: what a host's phone or the server would do
 * on its own (a host writes to a user), and what the backend holds for a user.
 */
public final class BackendProbe {

    private BackendProbe() {
    }

    /** A host (seed id) sends a chat text to a user, as the IM server delivers it. */
    public static void chat(Backend backend, long hostId, long userId, String text) {
        synchronized (backend.state) {
            backend.im.chat(userId, "USER_TEXT", m("text", text, "texten", text, "textin", ""), backend.user(hostId));
        }
    }

    /** The user's balance is set to the given coins, as after a payment. */
    public static void setCoins(Backend backend, long userId, long coins) {
        synchronized (backend.state) {
            backend.user(userId).jewel = coins;
        }
    }

    /** The coins a user holds on the server. */
    public static long coins(Backend backend, long userId) {
        synchronized (backend.state) {
            return backend.user(userId).jewel;
        }
    }

    /** The time a host (seed id) was last online, as the server records when she goes offline. */
    public static void lastOnline(Backend backend, long hostId, long time) {
        synchronized (backend.state) {
            backend.user(hostId).lastOnline = time;
        }
    }
}
