package com.selriria.dranerex.model.manager;

/**
 * App-wide switches held in memory only. Every flag starts false and is lost when the process
 * ends.
 */
public class ConfigFlags {
    private boolean flagBeta;
    private boolean flagGamma;
    private boolean flagAlpha;
    private boolean flagDelta;
    private boolean inChatRoom;
    private boolean workOnline;
    private boolean messageSending;
    private boolean skipNextDeliver;
    private ConfigFlags() {
    }

    public static ConfigFlags getInstance() {
        return InstanceHolder.instance;
    }
    public boolean isBeta() {
        return flagBeta;
    }

    public boolean isGamma() {
        return flagGamma;
    }

    public boolean isAlpha() {
        return flagAlpha;
    }

    public boolean isDelta() {
        return flagDelta;
    }

    public void setBeta(boolean beta) {
        this.flagBeta = beta;
    }

    public void setGamma(boolean gamma) {
        this.flagGamma = gamma;
    }

    public void setAlpha(boolean alpha) {
        this.flagAlpha = alpha;
    }
    public void setDelta(boolean delta) {
        this.flagDelta = delta;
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

    public void setSkipNextDeliver(boolean skipNextDeliver) {
        this.skipNextDeliver = skipNextDeliver;
    }
    private static class InstanceHolder {
        private static ConfigFlags instance = new ConfigFlags();
    }
}
