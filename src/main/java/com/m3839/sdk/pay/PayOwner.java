/*
 * Receives the server's code and message for a pay notification; PayPlatformHandler only logs
 * them.
 */
package com.m3839.sdk.pay;

/**
 * 功能描述：支付通知的持有者，接收服务器对通知的应答
 */
public interface PayOwner {
    void onPayResult(int code, String message);
}
