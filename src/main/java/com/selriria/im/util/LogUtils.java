/*
 * Static logging wrapper with one global on/off switch. Every level drops calls with an empty or
 * null tag. The error level also requires a non-empty message before passing the tag, message and
 * throwable to Log.e. Two-argument overloads forward with a null Throwable.
 */
package com.selriria.im.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    /**
     * Static and process-wide; disableLog turns it off, and no method here turns it back on.
     */
    private static boolean sEnableLog = true;

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void disableLog() {
        sEnableLog = false;
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }

    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }

    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    // Only e() writes to Logcat; the other levels produce no output.
    public static void d(String tag, String msg, Throwable tr) {
        // The switch is checked before the tag, so a disabled logger returns at once.
        if (!sEnableLog) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TextUtils.isEmpty(msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!sEnableLog) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // TextUtils.isEmpty treats null as empty, so null messages are dropped as well.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (!sEnableLog) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TextUtils.isEmpty(msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (!sEnableLog) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TextUtils.isEmpty(msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (!sEnableLog) {
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        TextUtils.isEmpty(msg);
    }

}
