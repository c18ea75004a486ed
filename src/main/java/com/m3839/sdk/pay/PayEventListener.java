/*
 * Events that move a session on: a limited order, an order ready for a platform, or an error.
 */
package com.m3839.sdk.pay;

/**
 * 功能描述：支付事件监听器，用于监听支付过程中的各种事件
 * <p>
 */
public interface PayEventListener extends PayErrorListener {
    void onLimitOrder(PayOrder payOrder);

    void onPlatformOrder(PayOrder payOrder);

    void onError(int appCode, String appMessage);
}
