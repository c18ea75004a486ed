/*
 * Shared helpers for the auxs tests. start restarts StubServer and clears SdkManager's fields
 * before building a fresh activity. await alternates pumping the main looper with short real
 * sleeps until a condition holds. dialog finds an SDK dialog by its fragment tag, and Result
 * collects what a callback received.
 */
package com.m3839.sdk.auxs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.StubServer;

/** Shared set-up of the auxs tests: stand-in server, a fresh SdkManager state, waiting for replies. */
final class AuxsTesting {

    /**
     * Holds the server from the latest start call.
     */
    static StubServer server;

    static Activity start() {
        server = StubServer.start();
        // SdkManager is a process-wide singleton; each test starts uninitialised
        SdkManager m = SdkManager.Holder.INSTANCE;
        m.initialized = false;
        m.configs = null;
        m.userInfo = null;
        m.sessionInfo = null;
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void await(BooleanSupplier done) {
        // A 5000 ms deadline with 10 ms sleeps gives at most about 500 rounds; each round runs
        // posted main-thread work, then lets other threads reply.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so a timeout fails with "timed out" instead of letting the test go on
        // with a null value.
        assertTrue("timed out", done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T dialog(Activity activity, Class<T> type) {
        // Depends on each dialog being added under its class's simple name as tag; returns null
        // when no such fragment is added.
        return (T) activity.getFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Records what a callback received, as "code:msg" or the success value. */
    static final class Result {
        /**
         * volatile so a value set on another thread is seen by the test thread that polls done().
         */
        volatile String value;

        /**
         * Any non-null value counts as done, so tests must reset value to null before waiting on a
         * second reply.
         */
        boolean done() {
            return value != null;
        }
    }
}
