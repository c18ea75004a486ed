package com.m3839.sdk.pay;

import android.app.Activity;

/**
 * 功能描述：支付平台处理接口
 */
public interface PlatformPayer {
    /**
     * The payer reports the outcome to payResultHandler.
     */
    void payOrder(Activity activity, PayOrder payOrder, PayHandler payResultHandler);
}
