package com.selriria.dranerex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's side of the app's start, as the service would set it on its own: the opening-page
 * advert, the gift animation resources it lists, requests that fail; and the reports it received.
 */
public final class StartProbe {

    private StartProbe() {
    }

    /** The opening-page advert: a picture of the given type (PHOTO, VIDEO, ...), or none for a null type. */
    public static void advert(Backend backend, String type) {
        synchronized (backend.state) {
            if (type == null) {
                backend.state.seed.remove("advert");
                return;
            }
            JsonObject advert = new JsonObject();
            advert.addProperty("type", type);
            advert.addProperty("picture", backend.state.url("seed/coin-first.png"));
            backend.state.seed.add("advert", advert);
        }
    }

    /** The gift animation files the server lists under /res/webp, each served with its name as content; returns their URLs. */
    public static List<String> animations(Backend backend, String... names) {
        List<String> urls = new ArrayList<>();
        synchronized (backend.state) {
            for (String name : names) {
                String key = "seed/anim/" + name;
                backend.state.files.put(key, name.getBytes(StandardCharsets.UTF_8));
                backend.state.fileTypes.put(key, "image/webp");
                urls.add(backend.state.url(key));
            }
            backend.routes.put("/res/webp", body -> urls);
        }
        return urls;
    }

    /** The config request finds no server route (HTTP 404) and the advert request answers the given error; returns the undo. */
    public static Runnable failSplashRequests(Backend backend, int code, String msgin) {
        synchronized (backend.state) {
            Backend.Route conf = backend.routes.remove("/splash/get/conf");
            Backend.Route advert = backend.routes.put("/admin/get/openPage", body -> {
                throw new Backend.Err(code, msgin);
            });
            return () -> {
                backend.routes.put("/splash/get/conf", conf);
                backend.routes.put("/admin/get/openPage", advert);
            };
        }
    }

    /** The bodies the app posted to /point so far, in order. */
    public static List<JsonObject> points(Backend backend) {
        List<JsonObject> points = new ArrayList<>();
        synchronized (backend.state) {
            for (JsonElement body : backend.state.inbox) {
                if (body.isJsonObject() && body.getAsJsonObject().has("genera")) {
                    points.add(body.getAsJsonObject().deepCopy());
                }
            }
        }
        return points;
    }
}
