package com.m3839.sdk.auxs;

import app.core.callback.ValueCallback;

public class BooleanResultAdapter extends ValueCallback<Boolean> {

    public final ResultCallbacks.BooleanCallback listener;

    public BooleanResultAdapter(SdkManager sdkManager, ResultCallbacks.BooleanCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onValue(Boolean data) {
        // With no listener, the value is dropped without any notice.
        if (listener != null) {
            listener.onResult(data);
        }
    }
}
