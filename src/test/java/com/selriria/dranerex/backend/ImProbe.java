package com.selriria.dranerex.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selriria.dranerex.backend.State.Call;
import com.selriria.dranerex.backend.State.User;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.selriria.dranerex.backend.State.m;

/**
 * The tests' side door for messaging: what the server sends on its own (notices from the official
 * account, call records, kicks), a user's VIP and coins as the server keeps them, and a host's
 * phone that receives what the user writes.
 */
public final class ImProbe {

    /** The official account, the sender of notices. */
    private static final long OFFICIAL = 1;

    private ImProbe() {
    }

    /** The official account sends the user a notice; the link opens on tap. */
    public static void notice(Backend backend, long userId, String text, String link) {
        synchronized (backend.state) {
            User official = new User();
            official.id = OFFICIAL;
            official.name = "Official";
            backend.im.chat(userId, "NOTICE", m("texten", text, "textin", "", "dranerexUrl", link), official);
        }
    }

    /** A call of the user to a host that lasted the given time ends: both get its record. */
    public static void callRecord(Backend backend, long hostId, long userId, long millis) {
        synchronized (backend.state) {
            Call c = new Call();
            c.id = backend.state.nextCall++;
            c.guest = userId;
            c.host = hostId;
            c.guestDialed = true;
            c.state = "TALK";
            c.connected = State.now() - millis;
            backend.state.calls.put(c.id, c);
            backend.calls.end(c);
        }
    }

    /** The server tells the user's session of this client id to log out (as when another device logs in). */
    public static void kick(Backend backend, long userId, String clientId) {
        synchronized (backend.state) {
            backend.im.kick(userId, clientId);
        }
    }

    public static void vip(Backend backend, long userId, boolean vip) {
        synchronized (backend.state) {
            backend.user(userId).vipEnd = vip ? State.now() + 30L * 86400000L : 0;
        }
    }

    /** The server's VIP orders of a user, as "enterType:state". */
    public static List<String> vipOrders(Backend backend, long userId) {
        List<String> orders = new ArrayList<>();
        synchronized (backend.state) {
            for (State.Order o : backend.state.orders.values()) {
                if (o.uid == userId && "vip".equals(o.kind)) orders.add(o.enterType + ":" + o.state);
            }
        }
        return orders;
    }

    /** Whether the user accepted the host's video invitation of this id. */
    public static boolean inviteAccepted(Backend backend, long inviteId) {
        synchronized (backend.state) {
            return backend.state.invites.get(inviteId)[2] == 1;
        }
    }

    /** A host's phone logs in to the broker; the returned list fills with the chat texts it receives. */
    public static List<String> hostPhone(Backend backend, long hostId) throws Exception {
        String user = "u" + hostId, pwd = UUID.randomUUID().toString();
        synchronized (backend.state) {
            backend.user(hostId).imUser = user;
            backend.user(hostId).imPwd = pwd;
        }
        List<String> texts = new CopyOnWriteArrayList<>();
        MqttClient phone = new MqttClient(backend.brokerUrl(), "phone-" + hostId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(user);
        options.setPassword(pwd.toCharArray());
        phone.connect(options);
        phone.subscribe("dranerex/chat/" + hostId + "/recv", 1, (topic, message) -> {
            JsonObject data = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
            if ("USER_TEXT".equals(data.get("type").getAsString())) {
                texts.add(data.getAsJsonObject("body").get("text").getAsString());
            }
        });
        return texts;
    }
}
