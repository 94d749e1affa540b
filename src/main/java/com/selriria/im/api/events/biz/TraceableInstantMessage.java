/*
 * Message event tagged MSG_TRACEABLE_IM that pairs its payload with a trace id. The id lets a
 * receiver match the event to the id that publishMessage returns.
 */
package com.selriria.im.api.events.biz;

import com.selriria.im.api.events.EventTag;

public class TraceableInstantMessage extends BaseMsgEvents implements TraceableMessage {
    private final String traceId;

    public TraceableInstantMessage(String traceId, String payload) {
        super(EventTag.MSG_TRACEABLE_IM, payload);
        this.traceId = traceId;
    }

    @Override
    public String getTraceId() {
        return traceId;
    }
}
