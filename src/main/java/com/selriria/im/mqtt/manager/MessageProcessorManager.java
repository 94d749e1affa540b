/*
 * Process-wide single entry point that logs each received message and hands it to one
 * GeneralMessageProcessor. The instance is created lazily with double-checked locking on a
 * volatile field, so concurrent first calls still build only one.
 */
package com.selriria.im.mqtt.manager;

import com.selriria.im.util.LogUtils;
import com.google.common.base.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.List;

class MessageProcessorManager {
    private static final String TAG = MessageProcessorManager.class.getName();

    private static volatile MessageProcessorManager instance;

    private final MessageProcessor processor;

    private MessageProcessorManager(List<Predicate<String>> filters) {
        processor = new GeneralMessageProcessor(filters);
    }

    /**
     * Filters are used only on the first call that creates the instance; later calls get the same
     * instance and their filters are ignored.
     */
    static MessageProcessorManager getInstance(List<Predicate<String>> filters) {
        if (instance == null) {
            synchronized (MessageProcessorManager.class) {
                if (instance == null) {
                    instance = new MessageProcessorManager(filters);
                }
            }
        }
        return instance;
    }

    /**
     * The payload is decoded with the platform default charset for the debug log.
     */
    void dispatchMessage(String topic, MqttMessage message) {
        LogUtils.d(TAG, String.format(
                "Receive message, topic: %s, message: %s, qos: %d",
                topic, new String(message.getPayload()), message.getQos()));
        // process only queues work on the processor's thread, so this catch sees failures raised
        // during the hand-off; errors inside the queued task do not reach it.
        try {
            processor.process(topic, message);
        } catch (Exception e) {
            LogUtils.e(TAG, String.format(
                    "Processor raised error while processing topic: %s, payload: %s",
                    topic, new String(message.getPayload())), e);
        }
    }

}
