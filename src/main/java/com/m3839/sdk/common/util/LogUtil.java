/*
 * Switchable logging: one static flag, false until setEnabled(true), gates log at info level and
 * debug and d at debug level.
 */
package com.m3839.sdk.common.util;

import android.util.Log;

/**
 * SDK log, off until the game turns it on (HykbPaid.setLogEnable).
 */
public class LogUtil {
    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        // Same as debug under a shorter name.
        debug(tag, msg);
    }
}
