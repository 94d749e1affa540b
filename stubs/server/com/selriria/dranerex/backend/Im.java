/*
 * Replacement MQTT broker and IM server side for the real service (not part of the app; test
 * code): an embedded Moquette broker on a free localhost port, behind a relay, that admits the
 * credentials the backend issued at login, and a Paho client that does the server side of the
 * app's IM protocol (topics of com.selriria.dranerex.im.topic, payloads of
 * com.selriria.dranerex.im.payload):
 * wraps chat sends into the receiver's envelope, answers the sender with a receipt, re-broadcasts
 * in-call text, takes acks, publishes call signalling and kicks.
 */
package com.selriria.dranerex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selriria.dranerex.backend.State.Call;
import com.selriria.dranerex.backend.State.User;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.selriria.dranerex.backend.State.m;

final class Im implements MqttCallback {

    final String url;
    private final State state;
    private final Server broker = new Server();
    private final MqttAsyncClient client;
    private final String password = UUID.randomUUID().toString();
    // Moquette marks a connection open only after its CONNACK is out, in a step that can come after
    // the client's next packet, and drops a SUBSCRIBE that overtakes it. Clients reach the broker
    // through this relay, which holds what a client sends after its CONNACK until the broker lists
    // the connection as connected.
    private final ServerSocket relay = new ServerSocket(0, 50, InetAddress.getByName("localhost"));

    Im(Backend backend) throws Exception {
        this.state = backend.state;
        Properties p = new Properties();
        p.setProperty("host", "localhost");
        // a free port picked here: Moquette's getPort() writes to a plain map that its own thread
        // fills after the bind, and polling it then can throw ConcurrentModificationException
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            port = free.getLocalPort();
        }
        p.setProperty("port", String.valueOf(port));
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("allow_anonymous", "false");
        broker.startServer(new MemoryConfig(p), Collections.emptyList(), null, (clientId, username, pwd) -> admits(username, pwd), null);
        url = "tcp://localhost:" + relay.getLocalPort();
        daemon(() -> {
            while (!relay.isClosed()) {
                try {
                    Socket app = relay.accept(), mq = new Socket("localhost", port);
                    app.setTcpNoDelay(true);
                    mq.setTcpNoDelay(true);
                    AtomicBoolean acked = new AtomicBoolean();
                    daemon(() -> pump(mq, app, acked, false));
                    daemon(() -> pump(app, mq, acked, true));
                } catch (IOException closed) {
                }
            }
        });
        client = new MqttAsyncClient(url, "backend-" + UUID.randomUUID(), new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName("backend");
        options.setPassword(password.toCharArray());
        options.setMaxInflight(1000);
        for (int attempt = 1; ; attempt++) { // the broker may still be starting up right after its bind
            try {
                client.connect(options).waitForCompletion();
                break;
            } catch (MqttException e) {
                if (attempt == 5) throw e;
                Thread.sleep(200);
            }
        }
        client.subscribe(new String[]{"dranerex/chat/+/send/+", "dranerex/chat/+/ack/+", "dranerex/call/+/pub/+"}, new int[]{1, 1, 1})
                .waitForCompletion();
    }

    void stop() {
        try {
            relay.close();
            client.disconnect().waitForCompletion();
            client.close();
        } catch (MqttException | IOException ignored) {
        }
        broker.stopServer();
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "broker-relay");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Copies one direction of a relayed connection until either side closes. Towards the client it
     * marks the CONNACK as out; towards the broker it waits, once that is out, for the broker to
     * list the connection (by the port of the relay's end). Closing a socket's stream closes the
     * socket, so both ends close when either side does.
     */
    private void pump(Socket from, Socket to, AtomicBoolean acked, boolean toBroker) {
        byte[] buf = new byte[8192];
        boolean open = false;
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            for (int n; (n = in.read(buf)) > 0; ) {
                if (!toBroker) acked.set(true);
                while (toBroker && acked.get() && !open && !to.isClosed()) {
                    open = broker.listConnectedClients().stream().anyMatch(c -> c.getPort() == to.getLocalPort());
                    if (!open) Thread.sleep(5);
                }
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException | InterruptedException closed) {
        }
    }

    /** The backend's own client, or the IM credentials of a user's latest login. */
    private boolean admits(String username, byte[] pwd) {
        String given = pwd == null ? "" : new String(pwd, StandardCharsets.UTF_8);
        if ("backend".equals(username)) return password.equals(given);
        synchronized (state) {
            for (User u : state.users.values()) if (username != null && username.equals(u.imUser) && given.equals(u.imPwd)) return true;
        }
        return false;
    }

    // ---- publishing ----

    void publish(String topic, Object payload) {
        try {
            client.publish(topic, Backend.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            System.out.println("[backend] IM publish to " + topic + " failed: " + e);
        }
    }

    /** A 1:1 message (CHAT channel) on dranerex/chat/{to}/recv; kept until the receiver acks its msgId. */
    void chat(long to, String type, Object body, User from) {
        long msgId = state.nextMsg++;
        Object env = m("action", "CHAT", "data", m("type", type, "body", body, "sendUserId", from.id, "msgId", msgId,
                "sendUser", state.chatUser(from), "sendTime", State.now()));
        state.unacked.put(msgId, to + ":" + type);
        publish("dranerex/chat/" + to + "/recv", env);
    }

    /** A call-room message (MODULE channel) on dranerex/call/{callId}/bcast. */
    void module(long callId, String type, Object body, User from) {
        publish("dranerex/call/" + callId + "/bcast", m("action", "MODULE", "data", m("type", type, "body", body,
                "sendUserId", from.id, "sendUser", state.chatUser(from), "sendTime", State.now())));
    }

    /** The older session of a user that logged in again is told to log out. */
    void kick(long uid, String oldClientId) {
        publish("dranerex/chat/" + uid + "/kick", m("clientId", oldClientId));
    }

    // ---- incoming ----

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String[] t = topic.split("/");
        JsonElement data = unwrap(new String(message.getPayload(), StandardCharsets.UTF_8));
        synchronized (state) {
            try {
                if ("send".equals(t[3])) onSend(Long.parseLong(t[2]), Long.parseLong(t[4]), data.getAsJsonObject());
                else if ("ack".equals(t[3])) state.unacked.remove(data.getAsLong());
                else if ("pub".equals(t[3])) onPublic(Long.parseLong(t[2]), Long.parseLong(t[4]), data.getAsJsonObject());
            } catch (RuntimeException e) {
                System.out.println("[backend] IM message on " + topic + " dropped: " + e);
            }
        }
    }

    /** Accepts a bare payload or one wrapped in the IM library's {"version","data",...} envelope. */
    private static JsonElement unwrap(String text) {
        JsonElement e = JsonParser.parseString(text);
        if (e.isJsonObject() && e.getAsJsonObject().has("version") && e.getAsJsonObject().has("data")) {
            e = e.getAsJsonObject().get("data");
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                try {
                    return JsonParser.parseString(e.getAsString());
                } catch (RuntimeException notJson) {
                    return e;
                }
            }
        }
        return e;
    }

    /**
     * chat/{peer}/send/{me}: the receipt goes to the sender (REFUSE_BALANCE for a user who is
     * neither VIP nor host, REFUSE_BLACK when the receiver blocked the sender), the message to the
     * receiver.
     */
    private void onSend(long peer, long me, JsonObject body) {
        User from = state.users.get(me), to = state.users.get(peer);
        String type = from == null || to == null ? "REFUSE_UNKNOWN"
                : state.blocks(peer, me) ? "REFUSE_BLACK"
                : !from.host && !state.vip(from) ? "REFUSE_BALANCE" : "DELIVER";
        long clientMsgId = body.has("clientMsgId") ? body.get("clientMsgId").getAsLong() : 0;
        publish("dranerex/chat/" + me + "/rcpt", m("action", "CHAT", "data", m("type", type, "clientMsgId", clientMsgId)));
        if (!"DELIVER".equals(type)) return;
        if (body.has("imageUrl")) {
            chat(peer, "USER_IMG", m("textInList", "[Image]", "imgUrl", body.get("imageUrl").getAsString()), from);
        } else {
            String text = body.has("body") ? body.get("body").getAsString() : "";
            chat(peer, "USER_TEXT", m("text", text, "texten", text, "textin", ""), from);
        }
    }

    /** call/{callId}/pub/{uid}: a party's in-call text goes to the whole room as USER_CHAT. */
    private void onPublic(long callId, long uid, JsonObject body) {
        Call c = state.calls.get(callId);
        User u = state.users.get(uid);
        if (c == null || u == null || (c.guest != uid && c.host != uid) || !"TALK".equals(c.state)) return;
        String text = body.has("body") ? body.get("body").getAsString() : "";
        module(callId, "USER_CHAT", m("userName", u.name, "texten", text, "textin", "", "style", 0), u);
    }

    @Override
    public void connectionLost(Throwable cause) {
        System.out.println("[backend] IM client lost the broker: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
