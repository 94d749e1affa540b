package com.selriria.dranerex.bean;

/**
 * EventBus event: an ask-for-gift message was sent, at the given time.
 */
public class TimeSource {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
