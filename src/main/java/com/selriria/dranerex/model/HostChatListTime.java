/*
 * Pairs a long timestamp with the other party's id and a call state kept as a plain string, not as
 * the CallState type used in the call models.
 */
package com.selriria.dranerex.model;

public class HostChatListTime {

    private long time;
    private long theirId;
    private String callState;

    public String getCallState() {
        return callState;
    }

    public long getTheirId() {
        return theirId;
    }

    public long getTime() {
        return time;
    }

    public void setCallState(String callState) {
        this.callState = callState;
    }

    public void setTheirId(long theirId) {
        this.theirId = theirId;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
