/*
 * Receives a final status code and message together with the order.
 */
package com.m3839.sdk.pay.callback;

import com.m3839.sdk.pay.bean.HykbPayInfo;

public interface PayStatusCallback {
    void onResult(int code, String message, HykbPayInfo payInfo);
}
