/*
 * Handles one received MQTT message given its topic string and the message.
 */
package com.selriria.im.mqtt.manager;

import org.eclipse.paho.client.mqttv3.MqttMessage;

interface MessageProcessor {
    void process(String topic, MqttMessage message);
}
