/*
 * Forwards gift-code results to the ResultWithDataCallback that SdkManager holds at call time,
 * reordered as code, msg, data.
 */
package com.m3839.sdk.auxs;

import app.core.callback.DataCallback;
import com.m3839.sdk.auxs.listener.ResultWithDataCallback;

public class GiftResultBridge implements DataCallback<String> {

    public final SdkManager owner;

    public GiftResultBridge(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String data, int code, String msg) {
        ResultWithDataCallback giftCallback = owner.giftCallback;
        if (giftCallback != null) {
            giftCallback.onResult(code, msg, data);
        }
    }
}
