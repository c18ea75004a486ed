package com.m3839.sdk.pay;

/**
 * 功能描述：默认的支付上报实现
 * <p>
 */
public class DefaultPayReporter implements PayErrorHandler {

}
