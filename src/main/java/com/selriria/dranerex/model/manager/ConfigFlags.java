/*
 * Holds process-wide boolean flags in one shared instance. Some choose which sign-in or identity
 * options are shown. Others track session state: being in a chat, being online for work, a message
 * being sent, and a one-time skip of the next delivery receipt. All flags start false, and nothing
 * here saves them, so they reset when the process restarts.
 */
package com.selriria.dranerex.model.manager;

public class ConfigFlags {
    private boolean showFacebook;
    private boolean showGoogle;
    private boolean showImei;
    private boolean showPhone;
    private boolean inChatRoom;
    private boolean workOnline;
    private boolean messageSending;
    private boolean skipNextDeliver;
    /**
     * Private so the single instance from getInstance is the only one.
     */
    private ConfigFlags() {
    }

    public static ConfigFlags getInstance() {
        return InstanceHolder.instance;
    }
    public boolean isShowFacebook() {
        return showFacebook;
    }

    public boolean isShowGoogle() {
        return showGoogle;
    }

    public boolean isShowImei() {
        return showImei;
    }

    public boolean isShowPhone() {
        return showPhone;
    }

    public void setShowFacebook(boolean showFacebook) {
        this.showFacebook = showFacebook;
    }

    public void setShowGoogle(boolean showGoogle) {
        this.showGoogle = showGoogle;
    }

    public void setShowImei(boolean showImei) {
        this.showImei = showImei;
    }
    public void setShowPhone(boolean showPhone) {
        this.showPhone = showPhone;
    }

    /**
     * True while a chat screen is open.
     */
    public boolean isInChatRoom() {
        return inChatRoom;
    }

    public void setInChatRoom(boolean inChatRoom) {
        this.inChatRoom = inChatRoom;
    }

    /**
     * True while the host is online for work.
     */
    public boolean isWorkOnline() {
        return workOnline;
    }

    public void setWorkOnline(boolean workOnline) {
        this.workOnline = workOnline;
    }

    public void setMessageSending(boolean messageSending) {
        this.messageSending = messageSending;
    }

    /**
     * When set, the next delivery receipt is skipped once.
     */
    public boolean isSkipNextDeliver() {
        return skipNextDeliver;
    }

    /**
     * Reading the flag does not clear it. Whoever acts on the skip must set it back to false to
     * keep the skip to one receipt.
     */
    public void setSkipNextDeliver(boolean skipNextDeliver) {
        this.skipNextDeliver = skipNextDeliver;
    }
    private static class InstanceHolder {
        private static ConfigFlags instance = new ConfigFlags();
    }
}
