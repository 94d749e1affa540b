/*
 * Handles received messages off the caller's thread, one at a time. Each payload is decoded to
 * text and checked against the filters; a match drops it, otherwise it is posted to EventBus as an
 * instant message.
 */
package com.selriria.im.mqtt.manager;

import com.selriria.im.util.EventBusUtils;
import com.selriria.im.util.LogUtils;
import com.google.common.base.Predicate;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.List;

class GeneralMessageProcessor extends BaseMessageProcessor {
    private static final String TAG = GeneralMessageProcessor.class.getName();
    private final List<Predicate<String>> filters;

    /**
     * The list is kept by reference and read on each message.
     */
    GeneralMessageProcessor(List<Predicate<String>> filters) {
        this.filters = filters;
    }

    @Override
    public void process(String topic, MqttMessage message) {
        submit(new Runnable() {
            @Override
            public void run() {
                // Bytes are decoded with the platform default charset.
                String payload = new String(message.getPayload());
                LogUtils.i("收到IM消息" , "IM消息:"+ String.format("payload: %s", payload));
                // Filters run in list order and the first one returning true stops processing, so
                // later filters are not consulted and nothing is posted.
                for (Predicate<String> filter : filters) {
                    if (filter.apply(payload)) {
                        LogUtils.i(TAG, String.format("Apply filter to payload: %s", payload));
                        return;
                    }
                }
                LogUtils.d(
                        TAG,
                        String.format("Process topic: %s, message: %s, qos: %d",
                                topic, payload, message.getQos()));
                EventBusUtils.postInstantMessage(payload);
            }
        });
    }
}
