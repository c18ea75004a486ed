/*
 * Forwards results of the activation-code flow to the ResultCallback that SdkManager holds when
 * the result arrives, keeping code and msg and dropping the string data.
 */
package com.m3839.sdk.auxs;

import app.core.callback.DataCallback;
import com.m3839.sdk.auxs.listener.ResultCallback;

public class ActivationResultBridge implements DataCallback<String> {

    public final SdkManager owner;

    public ActivationResultBridge(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String data, int code, String msg) {
        ResultCallback activationCallback = owner.activationCallback;
        if (activationCallback != null) {
            activationCallback.onResult(code, msg);
        }
    }
}
