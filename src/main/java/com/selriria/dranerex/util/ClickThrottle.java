/*
 * Reports whether a click comes within 3000 ms of the previous call, using one static timestamp
 * shared by all callers.
 */
package com.selriria.dranerex.util;

import com.selriria.im.util.LogUtils;

public class ClickThrottle {

    //记录上次点击时间
    private static long lastClickTime;

    // 3秒钟点击防抖
    public static boolean isFastClick() {

        LogUtils.d("快速点击测试", "当前时间:" + System.currentTimeMillis() + "============上次点击时间:" + lastClickTime);
        // The timestamp is reset on every call, so taps 2 s apart keep returning true.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

}
