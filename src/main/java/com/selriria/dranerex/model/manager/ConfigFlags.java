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
    private static class InstanceHolder {
        private static ConfigFlags instance = new ConfigFlags();
    }
}
