/*
 * Caller-facing result hook: PayResultCallback sends codes 9000 and 2160 to onSuccess and every
 * other code to onResult.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.ErrorBean;

/**
 * 功能描述：支付结果回调接口，用于返回支付处理结果
 * <p>
 */

public interface PayCallback {
    void onSuccess(int code, String message);

    void onResult(ErrorBean errorBean);
}
