package com.selriria.im.mqtt.manager;

import f.c.a.a.a.p;

/**
 * Implementations may return before the message is handled, as GeneralMessageProcessor does.
 */
interface MessageProcessor {
    void process(String topic, p message);
}
