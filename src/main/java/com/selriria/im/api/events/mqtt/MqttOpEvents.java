/*
 * Package-private constructor, so only classes in this package can extend it.
 */
package com.selriria.im.api.events.mqtt;

import com.selriria.im.api.events.BaseOpEvents;

public abstract class MqttOpEvents extends BaseOpEvents {
    MqttOpEvents(String id, Result result) {
        super(id, result);
    }
}
