/*
 * Debounces clicks with one static timestamp shared by every caller, so any two checks under 500
 * ms apart count as fast, whichever views they come from.
 */
package com.m3839.sdk.common.util;

import android.os.SystemClock;

public class ClickUtil {
    private static final long INTERVAL = 500;
    private static long lastClick;

    /** True when this click comes within 500 ms of the previous one. */
    public static boolean isFastClick() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so setting the device
        // time cannot skew the interval.
        long now = SystemClock.elapsedRealtime();
        // lastClick 0 means no earlier click, so the first call is never fast. The timestamp moves
        // on every call, fast or not: clicks at 1000, 1300 and 1600 ms are each 300 ms after the
        // one before, so the second and third are both fast.
        boolean fast = lastClick != 0 && now >= lastClick && now - lastClick < INTERVAL;
        lastClick = now;
        return fast;
    }
}
