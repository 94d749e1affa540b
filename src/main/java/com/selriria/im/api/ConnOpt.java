/*
 * Holds the address that IM settings are fetched from and a maximum fetch retry count, which
 * defaults to 127. IMService.init passes an instance to the settings fetcher.
 */
package com.selriria.im.api;

import org.apache.commons.lang3.StringUtils;

/**
 * MQTT连接配置
 */
public final class ConnOpt {
    public static final int DEFAULT_MAX_RETRY = 127;
    /* 最大程序拉取次数 */
    private int imSettingMaxFetchRetry = DEFAULT_MAX_RETRY;
    /* MQTT设置拉取地址 */
    private String imSettingRequestUrl;

    public ConnOpt(String imSettingRequestUrl) {
        this.imSettingRequestUrl = imSettingRequestUrl;
    }

    public int getImSettingMaxFetchRetry() {
        return imSettingMaxFetchRetry;
    }

    public String getImSettingRequestUrl() {
        return imSettingRequestUrl;
    }

    public ConnOpt setImSettingMaxFetchRetry(int imSettingMaxFetchRetry) {
        this.imSettingMaxFetchRetry = imSettingMaxFetchRetry;
        return this;
    }

    /**
     * A null, empty or whitespace-only url is ignored and the current value is kept, so only the
     * constructor can leave it blank.
     */
    public ConnOpt setImSettingRequestUrl(String imSettingRequestUrl) {
        if (!StringUtils.isBlank(imSettingRequestUrl)) {
            this.imSettingRequestUrl = imSettingRequestUrl;
        }
        return this;
    }
}
