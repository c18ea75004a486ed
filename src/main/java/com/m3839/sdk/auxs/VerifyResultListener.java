/*
 * Passes the verify request's answer to the callback of the ConfigRequestTask behind the
 * presenter. A success payload is unboxed to a boolean, and any failure is reported as false. The
 * receiver therefore cannot tell a rejected code from a network error.
 */
package com.m3839.sdk.auxs;

import app.core.callback.ValueCallback;
import app.core.callback.ResponseCallback;

/**
 * 验证结果处理器
 */
public class VerifyResultListener implements ResponseCallback {

    public final GiftCodePresenter presenter;

    public VerifyResultListener(GiftCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        boolean result = (boolean) data;
        ValueCallback<Boolean> callback = presenter.view.callback;
        if (callback != null) {
            callback.onValue(result);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ValueCallback<Boolean> callback = presenter.view.callback;
        if (callback != null) {
            callback.onValue(false);
        }
    }
}
