/*
 * Event tagged STATE_SERVER_CONNECTION that reports the connection as CONNECTED, DISCONNECTED or
 * CORRUPTED. Unlike the operation events, it carries no SUCCESS or FAIL result.
 */
package com.selriria.im.api.events.connection;

import com.selriria.im.api.events.BaseEvents;
import com.selriria.im.api.events.EventTag;

public class ConnStateEvents extends BaseEvents {
    public enum State {
        CONNECTED,
        DISCONNECTED,
        CORRUPTED
    }

    private final State state;

    public ConnStateEvents(State state) {
        super(EventTag.STATE_SERVER_CONNECTION);
        this.state = state;
    }

    public State getState() {
        return state;
    }
}
