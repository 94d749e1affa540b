/*
 * Carries MQTT connection settings: a username, password and client id fixed by the constructor,
 * plus chainable setters for timeouts, keep-alive, clean session and the last-will message.
 * IMService.init passes the same instance to MqttManager and GeneralModule. Defaults are clean
 * session on and a last will at EXACTLY_ONCE with retain on, but no will topic or payload.
 */
package com.selriria.im.api;

import androidx.annotation.NonNull;

import com.selriria.im.mqtt.QoS;
import com.selriria.im.mqtt.protocol.topic.Topic;

import java.util.Arrays;

public final class MqttOpts {
    private static final long DEFAULT_TIME_UNIT = 1000;
    /**
     * Both values derive from the 1000 unit: keep-alive is 30 * 1000 = 30000 and the operation
     * timeout is 60 * 1000 = 60000, which also seeds connectTimeout.
     */
    public static final long DEFAULT_KEEP_ALIVE = 30 * DEFAULT_TIME_UNIT;
    public static final long DEFAULT_OP_TIMEOUT_MS = 60 * DEFAULT_TIME_UNIT;
    private long opTimeoutMs = DEFAULT_OP_TIMEOUT_MS;
    /**
     * 连接超时：ConnectTimeout
     */
    private long connectTimeout = DEFAULT_OP_TIMEOUT_MS;
    /**
     * 清理会话标识
     */
    private boolean cleanSession = true;
    /**
     * 心跳间隔时间
     */
    private long keepAlive = DEFAULT_KEEP_ALIVE;

    private Topic    lastWillTopic;
    //遗嘱主题
    private byte[]   lastWillPayload;
    //遗嘱载荷
    private QoS      lastWillQoS      = QoS.EXACTLY_ONCE; //遗嘱QoS
    private boolean  lastWillRetain   = true;//遗嘱是否保留消息

    private final String password;
    private final String clientId;
    private final String username;

    public MqttOpts(String username, String password, String clientId) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getKeepAlive() {
        return keepAlive;
    }

    public byte[] getLastWillPayload() {
        // Returns a copy, so callers cannot change the stored payload. Requires setLastWill to
        // have run first, since the payload starts as null.
        return Arrays.copyOf(lastWillPayload, lastWillPayload.length);
    }

    public QoS getLastWillQoS() {
        return lastWillQoS;
    }

    public Topic getLastWillTopic() {
        return lastWillTopic;
    }

    public long getOpTimeoutMs() {
        return opTimeoutMs;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public boolean isLastWillRetain() {
        return lastWillRetain;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public MqttOpts setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public MqttOpts setKeepAlive(long keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    /**
     * Stores the given array itself, so changing that array afterwards changes the will payload,
     * while getLastWillPayload hands out copies.
     */
    public MqttOpts setLastWill(@NonNull Topic lastWillTopic, @NonNull byte[] lastWill) {
        this.lastWillTopic = lastWillTopic;
        this.lastWillPayload = lastWill;
        return this;
    }

    public MqttOpts setLastWillQoS(QoS lastWillQoS) {
        this.lastWillQoS = lastWillQoS;
        return this;
    }

    public MqttOpts setLastWillRetain(boolean lastWillRetain) {
        this.lastWillRetain = lastWillRetain;
        return this;
    }

    /**
     * Takes seconds, whereas setConnectTimeout and setKeepAlive store their value as given:
     * setMqttOpTimeout(5) makes getOpTimeoutMs return 5000.
     */
    public MqttOpts setMqttOpTimeout(long seconds) {
        this.opTimeoutMs = seconds * DEFAULT_TIME_UNIT;
        return this;
    }
}
