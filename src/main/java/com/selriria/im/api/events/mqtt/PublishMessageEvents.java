/*
 * Event reporting one publish outcome: fixed id "op_publish", the result, and the published
 * message's trace id.
 */
package com.selriria.im.api.events.mqtt;

public class PublishMessageEvents extends MqttOpEvents {
    private final String msgTraceId;

    public PublishMessageEvents(String msgTraceId, Result result) {
        super("op_publish", result);
        this.msgTraceId = msgTraceId;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }
}
