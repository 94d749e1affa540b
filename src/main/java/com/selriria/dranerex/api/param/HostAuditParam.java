/*
 * Describes a host audit record: cover and head image URLs, audit id, host id and host name. All
 * are strings and are set only through setters, since the class has no constructor of its own.
 */
package com.selriria.dranerex.api.param;

import com.google.gson.annotations.SerializedName;

public class HostAuditParam extends BaseParam {

    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("headUrl")
    private String headUrl;
    @SerializedName("hostAuditId")
    private String hostAuditId;
    /**
     * The host id is a String here, while HostPriceParam sends its host id as a long.
     */
    @SerializedName("hostId")
    private String hostId;
    @SerializedName("hostName")
    private String hostName;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHostAuditId() {
        return hostAuditId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHostAuditId(String hostAuditId) {
        this.hostAuditId = hostAuditId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
}
