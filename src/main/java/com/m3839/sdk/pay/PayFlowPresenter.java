/*
 * Starts a pay-config load through a new PayModule and reports failures to the owner's Callback
 * with a null config. It also receives PayEvents: an auth failure clears the login and shows the
 * limit dialog over the held activity before the failure is passed on.
 */
package com.m3839.sdk.pay;

import android.app.Activity;

import app.core.callback.Callback;

/**
 * 功能描述：支付配置加载流程，结果交给 callback
 */
public class PayFlowPresenter implements PayEvents {
    public final Activity activity;
    public final Callback<PayConfig> callback;

    public PayFlowPresenter(Activity activity, Callback<PayConfig> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        // Each start builds a fresh PayModule around this presenter, so every call issues its own
        // load.
        new PayModule(this).load();
    }

    /**
     * A failed load reaches the callback with no config.
     */
    public void notifyFailure(int code, String message) {
        callback.onCallback(null, code, message);
    }

    /**
     * Auth failure (2003): logs the user out and shows the login limit dialog, as an order's auth
     * failure does, then ends the attempt with the server's code.
     */
    @Override
    public void onFailure(int code, String message) {
        PaySession.logoutWithLimitDialog(activity, message);
        notifyFailure(code, message);
    }
}
