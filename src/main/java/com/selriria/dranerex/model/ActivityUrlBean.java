/*
 * Carries flat values for an activity entry: an H5 page address, an icon address, an IP, a type, a
 * user id and several device, login, package and version values. Getters and setters store and
 * return these unchanged, with no checks.
 */
package com.selriria.dranerex.model;

public class ActivityUrlBean {
    /**
     * Several fields are typed Object, so they accept any value, including null, and a caller must
     * cast what the matching getter returns.
     */
    private Object device;
    private Object deviceId;
    private String h5Url;
    private String iconUrl;
    private String ip;
    private Object loginKey;
    private Object pkgMajor;
    private Object pkgMiner;
    private String type;
    /**
     * Primitive ints start at 0, so an unset userId or verint reads as 0 and cannot be told apart
     * from a real 0.
     */
    private int userId;
    private int verint;
    private Object verstr;

    public Object getDevice() {
        return this.device;
    }

    public Object getDeviceId() {
        return this.deviceId;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getIp() {
        return this.ip;
    }

    public Object getLoginKey() {
        return this.loginKey;
    }

    public Object getPkgMajor() {
        return this.pkgMajor;
    }

    public Object getPkgMiner() {
        return this.pkgMiner;
    }

    public String getType() {
        return this.type;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getVerint() {
        return this.verint;
    }

    public Object getVerstr() {
        return this.verstr;
    }

    public void setDevice(Object device) {
        this.device = device;
    }

    public void setDeviceId(Object deviceId) {
        this.deviceId = deviceId;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLoginKey(Object loginKey) {
        this.loginKey = loginKey;
    }

    public void setPkgMajor(Object pkgMajor) {
        this.pkgMajor = pkgMajor;
    }

    public void setPkgMiner(Object pkgMiner) {
        this.pkgMiner = pkgMiner;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVerint(int verint) {
        this.verint = verint;
    }

    public void setVerstr(Object verstr) {
        this.verstr = verstr;
    }
}
