/*
 * Holds call id, resource id, sid, uid and video time, all given to the constructor and each
 * replaceable through a setter. None carries @SerializedName, so their keys follow the Gson naming
 * policy, by default the field names.
 */
package com.selriria.dranerex.api.param;

public class CallRecordStopParam extends BaseParam {
    private long callId;
    private String resourceId;
    private String sid;
    /**
     * Its key differs from BaseParam's "userId", so both this String and the session uid are sent.
     */
    private String uid;
    private long videoTime;

    public CallRecordStopParam(long callId, String resourceId, String sid, String uid, long videoTime) {
        this.callId = callId;
        this.resourceId = resourceId;
        this.sid = sid;
        this.uid = uid;
        this.videoTime = videoTime;
    }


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
