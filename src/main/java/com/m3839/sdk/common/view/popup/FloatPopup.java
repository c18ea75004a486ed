/*
 * Shows a floating content view over the activity's decor view for a limited time. Setters return
 * this for chaining and only store values until show, which builds the PopupWindow once from
 * contentView, places it at gravity with margin as both x and y offsets, and restarts a
 * main-thread timer. dismiss cancels that timer too, so a manual close leaves no pending post.
 */
package com.m3839.sdk.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Floating tip over the activity's window. setLayout must come before setText and
 * setViewClickListener. show() (re)starts the timer; the tip closes by itself after the duration.
 */
public class FloatPopup {
    public final Activity activity;
    /**
     * Main looper, so the auto-close runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One stored instance so removeCallbacks can cancel exactly what postDelayed queued.
     */
    public final Runnable dismissTask = this::dismiss;
    public int duration;
    public int gravity = Gravity.TOP;
    public int margin;
    public View contentView;
    public PopupWindow window;

    public FloatPopup(Activity activity) {
        this.activity = activity;
    }

    public FloatPopup setDuration(int ms) {
        duration = ms;
        return this;
    }

    public FloatPopup setLayout(int layoutId) {
        // A null parent inflates the view on its own; calling setLayout after the first show does
        // not change the window already built.
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        return this;
    }

    public FloatPopup setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatPopup setMargin(int px) {
        margin = px;
        return this;
    }

    public FloatPopup setText(int viewId, CharSequence text) {
        ((TextView) contentView.findViewById(viewId)).setText(text);
        return this;
    }

    public FloatPopup setViewClickListener(int viewId, FloatPopupClickListener listener) {
        // The listener also gets the popup, so it can dismiss it.
        contentView.findViewById(viewId).setOnClickListener(v -> listener.onClick(this, v));
        return this;
    }

    public void show() {
        // A finishing activity shows nothing and starts no timer.
        if (activity.isFinishing()) {
            return;
        }
        if (window == null) {
            // The window keeps the contentView present at the first show.
            window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!window.isShowing()) {
            // margin shifts the popup both across and down from the gravity edge, so 20 with TOP
            // moves it 20 px in each direction.
            window.showAtLocation(activity.getWindow().getDecorView(), gravity, margin, margin);
        }
        // Cancels an earlier timer so a re-show gets the full duration instead of closing early.
        handler.removeCallbacks(dismissTask);
        // A duration of 0 or less keeps the popup open until dismiss is called.
        if (duration > 0) {
            handler.postDelayed(dismissTask, duration);
        }
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    public Context getContext() {
        return activity;
    }
}
