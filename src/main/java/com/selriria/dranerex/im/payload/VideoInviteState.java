/*
 * Holds one string with no annotation, so its JSON key is the field name callForId.
 */
package com.selriria.dranerex.im.payload;

public class VideoInviteState {

    private String callForId;

    public String getCallForId() {
        return callForId;
    }

    public void setCallForId(String callForId) {
        this.callForId = callForId;
    }
}
