/*
 * Base for controllers that own an activity and a presenter; subclasses build the presenter
 * through createPresenter and can compare requestId to drop stale answers.
 */
package com.m3839.sdk.anti;

import android.app.Activity;

/**
 * Holds the activity and the presenter of a controller that is also its presenter's view.
 */
public abstract class BaseController<P> {
    public final String TAG = getClass().getSimpleName();
    public Activity activity;
    public P presenter;
    /** Bumped by cancelRequest; an answer to an earlier request is dropped. */
    public int requestId;

    public abstract P createPresenter();

    public void initPresenter() {
        // Each call builds a new presenter and replaces the old one.
        presenter = createPresenter();
    }

    public void cancelRequest() {
        requestId++;
    }

    public boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }
}
