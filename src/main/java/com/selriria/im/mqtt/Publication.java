package com.selriria.im.mqtt;

import com.selriria.im.mqtt.protocol.topic.Topic;

import f.a.a.a.a_2;
import f.c.a.a.a.p;

public class Publication {
    private final Topic topic;
    private final p message;
    private final String traceId;

    /**
     * When no trace id is given, a_2.a(15) is called once per instance to supply it.
     */
    public Publication(Topic topic, p message) {
        this(topic, message, a_2.a(15));
    }

    public Publication(Topic topic, p message, String traceId) {
        this.topic = topic;
        this.message = message;
        this.traceId = traceId;
    }

    public p getMessage() {
        return message;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getTraceId() {
        return traceId;
    }
}
