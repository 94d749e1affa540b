/*
 * Sends the invited user's id as a String and uses the field name "theirId" as its key, while
 * other requests send that id as a long.
 */
package com.selriria.dranerex.api.param;

public class VideoInviteParam extends BaseParam {

    private String theirId;

    public VideoInviteParam(String theirId) {
        this.theirId = theirId;
    }

    public String getTheirId() {
        return theirId;
    }

    public void setTheirId(String theirId) {
        this.theirId = theirId;
    }
}
