/*
 * Implemented by message events that expose a trace id alongside their content.
 */
package com.selriria.im.api.events.biz;

public interface TraceableMessage {
    String getTraceId();
}
