/*
 * Moves work onto the main thread through one shared Handler.
 */
package com.m3839.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    /**
     * Created at class load and bound to the main looper whatever thread loads the class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs on the main thread: now when already there, else posted. */
    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs inline, so on the main thread the runnable has finished before execute returns.
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Always queued on the main thread, so it runs after the caller returns. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
