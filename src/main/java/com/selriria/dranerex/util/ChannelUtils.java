/*
 * Reads the channel values stored under MAIN_CHANNEL and SUB_CHANNEL through
 * AppInfoUtils.getMetaData.
 */
package com.selriria.dranerex.util;

import com.selriria.dranerex.DranerexApplication;

public class ChannelUtils {

    /**
     * 判断是不是Google Play包
     */
    public static boolean isGooglePlay() {
        // Calling equals on the literal gives false, not an exception, when the channel is null.
        return "gplay".equals(getMainChannel());
    }

    public static String getMainChannel() {
        return AppInfoUtils.getMetaData(DranerexApplication.getInstance(), "MAIN_CHANNEL");
    }

    public static String getSubChannel() {
        return AppInfoUtils.getMetaData(DranerexApplication.getInstance(), "SUB_CHANNEL");
    }

}
