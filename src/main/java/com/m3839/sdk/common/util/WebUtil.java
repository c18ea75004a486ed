/*
 * Same as IntentUtil.openUrl under another name.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;

public class WebUtil {

    public static void openUrl(Activity activity, String url, String fallbackUrl) {
        IntentUtil.openUrl(activity, url, fallbackUrl);
    }
}
