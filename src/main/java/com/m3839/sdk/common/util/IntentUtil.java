/*
 * Chooses between a primary and a fallback url and hands the choice to DeviceUtil.openBrowser.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;

public class IntentUtil {

    /** Opens url in a browser, or fallbackUrl when url is not an http(s) address. */
    public static void openUrl(Activity activity, String url, String fallbackUrl) {
        // Only url is checked; fallbackUrl is opened as given, and a failed launch is only logged
        // by DeviceUtil.
        DeviceUtil.openBrowser(activity, UrlUtil.isUrl(url) ? url : fallbackUrl);
    }
}
