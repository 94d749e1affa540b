/*
 * Immutable holder for one outgoing MQTT message: its topic, its Paho message and a trace id that
 * follows the publish through to the result callbacks.
 */
package com.selriria.im.mqtt;

import com.selriria.im.mqtt.protocol.topic.Topic;

import org.apache.commons.lang3.RandomStringUtils;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class Publication {
    private final Topic topic;
    private final MqttMessage message;
    private final String traceId;

    /**
     * When no trace id is given, RandomStringUtils.randomAlphanumeric(15) is called once per instance to supply it.
     */
    public Publication(Topic topic, MqttMessage message) {
        this(topic, message, RandomStringUtils.randomAlphanumeric(15));
    }

    /**
     * The given trace id is stored unchanged, with no check for null or length.
     */
    public Publication(Topic topic, MqttMessage message, String traceId) {
        this.topic = topic;
        this.message = message;
        this.traceId = traceId;
    }

    public MqttMessage getMessage() {
        return message;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getTraceId() {
        return traceId;
    }
}
