/*
 * Pairs a topic with a QoS level to describe one subscription, and is passed around in arrays for
 * subscribe and unsubscribe calls.
 */
package com.selriria.im.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selriria.im.mqtt.protocol.topic.Topic;

import java.util.Objects;

public class Subscription {
    private final Topic topic;
    private final QoS qos;

    public Subscription(Topic topic, QoS qos) {
        this.topic = topic;
        this.qos = qos;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Null or any other type gives false.
        if (!(obj instanceof Subscription)) {
            return false;
        }

        final Subscription other = (Subscription) obj;
        // Matches when the topic literals are equal ignoring case and the QoS numbers are equal,
        // e.g. "Chat/A" at 1 equals "chat/a" at 1.
        return topic.getLiteral().equalsIgnoreCase(other.topic.getLiteral()) &&
                qos.value == other.qos.value;
    }

    public QoS getQos() {
        return qos;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(topic, qos);
    }

    @NonNull
    @Override
    public String toString() {
        // Formats e.g. "Topic: chat/a, QoS: 1".
        return String.format("Topic: %s, QoS: %d", topic.getLiteral(), qos.value);
    }
}
