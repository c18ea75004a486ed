/*
 * Shows short toasts, either with the SDK's stored context or with one the caller passes.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

import app.core.SdkCore;

public class ToastUtil {

    /**
     * Uses the SDK context; nothing is shown before one is set.
     */
    public static void show(String msg) {
        Context context = SdkCore.getInstance().getContext();
        if (context != null) show(context, msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void show(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, so this is meant for the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
