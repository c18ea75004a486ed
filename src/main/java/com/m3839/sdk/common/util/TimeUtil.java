/*
 * Time helpers: epoch milliseconds and a formatted local timestamp.
 */
package com.m3839.sdk.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** Milliseconds, like the other "time" parameters. */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getCurrentTime() {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // output uses the device's time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
