package com.m3839.sdk.common.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * The + 0.5f rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
