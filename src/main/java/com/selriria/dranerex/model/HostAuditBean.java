/*
 * Holds an audit record for a host profile: separate status strings for the cover image, the head
 * image and the host name sit beside those values, plus an overall status, audit id, user id and
 * audit time. No field carries an annotation, so any name-based JSON mapping must use these exact
 * field names.
 */
package com.selriria.dranerex.model;

public class HostAuditBean {

    private int auditTime;
    private String coverStatus;
    private String coverUrl;
    private String headStatus;
    private String headUrl;
    private int hostAuditId;
    private String hostName;
    private String hostNameStatus;
    private String status;
    private int userId;

    public int getAuditTime() {
        return auditTime;
    }

    public String getCoverStatus() {
        return coverStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getHeadStatus() {
        return headStatus;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getHostAuditId() {
        return hostAuditId;
    }

    /**
     * The name is stored as a String but returned typed as Object, so callers must cast it or call
     * toString() to use it as text.
     */
    public Object getHostName() {
        return hostName;
    }

    public String getHostNameStatus() {
        return hostNameStatus;
    }

    public String getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public void setAuditTime(int auditTime) {
        this.auditTime = auditTime;
    }

    public void setCoverStatus(String coverStatus) {
        this.coverStatus = coverStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHeadStatus(String headStatus) {
        this.headStatus = headStatus;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHostAuditId(int hostAuditId) {
        this.hostAuditId = hostAuditId;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostNameStatus(String hostNameStatus) {
        this.hostNameStatus = hostNameStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
