/*
 * Event reporting a subscribe outcome under the fixed id "op_sub_topic", together with the
 * subscriptions the operation covered.
 */
package com.selriria.im.api.events.mqtt;

import com.selriria.im.mqtt.Subscription;

import java.util.Arrays;

public class SubscribeTopicEvents extends MqttOpEvents {
    private final Subscription[] subscriptions;
    public SubscribeTopicEvents(Subscription[] subscriptions, Result result) {
        super("op_sub_topic", result);
        // The caller's array is kept as is, not copied.
        this.subscriptions = subscriptions;
    }

    public Subscription[] getSubscriptions() {
        // Returns a shallow copy, so callers can reorder or replace entries without touching the
        // event.
        return Arrays.copyOf(subscriptions, subscriptions.length);
    }
}
