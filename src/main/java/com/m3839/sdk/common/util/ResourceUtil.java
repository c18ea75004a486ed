/*
 * Looks resources up by name at run time, so code can reach layouts, ids and drawables without
 * compile-time R fields.
 */
package com.m3839.sdk.common.util;

import android.content.Context;

public class ResourceUtil {

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return get(context, name, "drawable");
    }

    private static int get(Context context, String name, String type) {
        // Searches the app's own package, where library resources are merged; an unknown name
        // returns 0, which is not a valid resource id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
