package com.selriria.dranerex.backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tests' side door into what the replacement backend hands out and takes in: its settings
 * (seed values), the bodies a route receives, the messages it keeps and the files uploaded to it.
 */
public final class ServerProbe {

    private ServerProbe() {
    }

    /** What the server is configured to hand out (a key of seed.json). */
    public static void seed(Backend backend, String key, JsonElement value) {
        synchronized (backend.state) {
            backend.state.seed.add(key, value);
        }
    }

    /** Keeps every body the route receives from now on, in the returned list. */
    public static List<JsonElement> record(Backend backend, String path) {
        List<JsonElement> bodies = Collections.synchronizedList(new ArrayList<>());
        Backend.Route route = backend.routes.get(path);
        backend.routes.put(path, body -> {
            bodies.add(body);
            return route.run(body);
        });
        return bodies;
    }

    /** Feedback, reports, points and tokens the backend took in, as JSON text. */
    public static List<String> inbox(Backend backend) {
        synchronized (backend.state) {
            List<String> all = new ArrayList<>();
            for (JsonElement e : backend.state.inbox) all.add(e.toString());
            return all;
        }
    }

    /** The bytes of an uploaded file, by the URL the backend handed out for it; null if none. */
    public static byte[] file(Backend backend, String url) {
        synchronized (backend.state) {
            String prefix = backend.state.base + "files/";
            return url != null && url.startsWith(prefix) ? backend.state.files.get(url.substring(prefix.length())) : null;
        }
    }

    /** How many files the user uploaded. */
    public static int uploads(Backend backend, long userId) {
        synchronized (backend.state) {
            int n = 0;
            for (String key : backend.state.files.keySet()) if (key.startsWith("u/" + userId + "/")) n++;
            return n;
        }
    }
}
