/*
 * Event reporting an unsubscribe outcome under the fixed id "op_unsub_topic", together with the
 * subscriptions the operation covered.
 */
package com.selriria.im.api.events.mqtt;

import com.selriria.im.mqtt.Subscription;

import java.util.Arrays;

public class UnsubscribeTopicEvents extends MqttOpEvents {
    private final Subscription[] subscriptions;
    public UnsubscribeTopicEvents(Subscription[] subscriptions, Result result) {
        super("op_unsub_topic", result);
        // The caller's array is kept as is, not copied.
        this.subscriptions = subscriptions;
    }

    public Subscription[] getSubscriptions() {
        // Returns a shallow copy, so callers can reorder or replace entries without touching the
        // event.
        return Arrays.copyOf(subscriptions, subscriptions.length);
    }
}
