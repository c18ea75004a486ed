/*
 * Passes each Boolean value from a ValueCallback on to a BooleanCallback; with a null listener the
 * values are dropped.
 */
package com.m3839.sdk.auxs;

import app.core.callback.ValueCallback;
import com.m3839.sdk.auxs.listener.BooleanCallback;

public class BooleanResultAdapter extends ValueCallback<Boolean> {

    public final BooleanCallback listener;

    public BooleanResultAdapter(SdkManager sdkManager, BooleanCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onValue(Boolean data) {
        if (listener != null) {
            listener.onResult(data);
        }
    }
}
