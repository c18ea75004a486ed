/*
 * Ends a PayManager payment: it frees the paying flag whatever the result, then reports to the
 * caller's PayCallback if one is still set.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.ErrorBean;

import app.core.callback.Callback;

/**
 * 功能描述：支付结果回调接口，用于处理支付完成后的结果通知
 * <p>
 */
public class PayResultCallback implements Callback<PayResult> {
    public final PayManager manager;

    public PayResultCallback(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallback(PayResult result, int code, String msg) {
        manager.paying.set(false);

        // reset can have cleared the callback; the result is then dropped, but only after the flag
        // is freed.
        if (manager.callback == null) {
            return;
        }

        // Codes 9000 and 2160 go to onSuccess. Every other code is wrapped in an ErrorBean for
        // onResult.
        switch (result.code) {
            case 9000:
            case 2160:
                manager.callback.onSuccess(result.code, result.message);
                break;
            default:
                manager.callback.onResult(new ErrorBean(result.code, result.message));
        }
    }
}
