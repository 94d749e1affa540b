/*
 * Plain holder for call recording details: a string uid, a long call id, resource and session-like
 * string ids, and a video time. There are no serialization annotations, so any mapping goes by
 * field name.
 */
package com.selriria.dranerex.model;

public class CallRecord {
    private String uid;
    private long callId;
    private String resourceId;
    private String sid;

    /**
     * Starts at 0 until setVideoTime is called, so 0 also stands for not set.
     */
    private long videoTime;

    public long getCallId() {
        return callId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }
}
