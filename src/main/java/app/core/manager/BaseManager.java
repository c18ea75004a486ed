/*
 * TAG is the runtime class's simple name, so each subclass logs under its own name.
 */
package app.core.manager;

import android.app.Activity;

/**
 * Manager base: the activity of the current call and a log tag.
 */
public class BaseManager {
    public Activity activity;
    public final String TAG = getClass().getSimpleName();
}
