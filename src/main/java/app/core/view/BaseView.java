/*
 * Activity-backed implementation of the MVP view. release keeps the interface's no-op default, and
 * the activity field is public for the owner to set.
 */
package app.core.view;

import android.app.Activity;

/**
 * View base bound to an activity; it is finishing when the activity is missing or finishing.
 */
public class BaseView implements app.core.mvp.BaseView {
    public Activity activity;
    public String tag = getClass().getSimpleName();

    @Override
    public boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }
}
