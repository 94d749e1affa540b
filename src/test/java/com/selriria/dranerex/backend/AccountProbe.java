package com.selriria.dranerex.backend;

import com.google.gson.JsonObject;
import com.selriria.dranerex.backend.State.User;

/**
 * The tests' side door into the replacement backend for accounts: what the server holds for a
 * user, a login of the same account from elsewhere, an expired session and a published update.
 */
public final class AccountProbe {

    private AccountProbe() {
    }

    /** The phone ("+91 9876543210"), Facebook and Google tokens bound to a user; null when unbound. */
    public static String[] accounts(Backend backend, long userId) {
        synchronized (backend.state) {
            User u = backend.user(userId);
            return new String[]{u.phone, u.facebook, u.google};
        }
    }

    /** The user's current session token. */
    public static String token(Backend backend, long userId) {
        synchronized (backend.state) {
            return backend.user(userId).token;
        }
    }

    /** The same device logs in again from another install: a new session, and the older one is kicked over IM. */
    public static void loginElsewhere(Backend backend, String deviceId) throws Exception {
        login(backend, "/tour/login/deviceid", "deviceId", deviceId);
    }

    /** Another phone logs in through a login route (e.g. /tour/login/facebook with accessToken). */
    public static void login(Backend backend, String route, String key, String value) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        synchronized (backend.state) {
            backend.routes.get(route).run(body);
        }
    }

    /** The server drops the user's session (it expired): requests with the old token answer -401. */
    public static void endSession(Backend backend, long userId) {
        synchronized (backend.state) {
            backend.user(userId).token = null;
        }
    }

    /** Publishes a version: apps older than latest are offered it, from the store (isGplayUpload 0) or as the APK. */
    public static void publishVersion(Backend backend, long latest, boolean force, String tips, int isGplayUpload) {
        synchronized (backend.state) {
            JsonObject v = backend.state.seed.getAsJsonObject("version");
            v.addProperty("latest", latest);
            v.addProperty("force", force);
            v.addProperty("updateTips", tips);
            v.addProperty("isGplayUpload", isGplayUpload);
        }
    }
}
