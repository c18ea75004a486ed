/*
 * Asset existence check, handed on to FileUtil.exists.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

public class AssetUtil {

    public static boolean exists(Context context, String name) {
        return FileUtil.exists(context, name);
    }
}
