/*
 * Gives a payment platform one callback for its outcome, with a success flag next to the status.
 */
package com.m3839.sdk.pay;

/**
 * 功能描述：支付平台结果处理接口
 * <p>
 * A platform payer reports its outcome here: the platform status and its message.
 */
public interface PayHandler {
    void onPayResult(boolean success, String status, String resultInfo);
}
