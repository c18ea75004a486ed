package com.m3839.sdk.pay;

import sdk.base.lib.core.mvp.ApiNotify;

/**
 * 功能描述：支付通知服务接口，用于向服务器发送支付通知
 * <p>
 */
public interface PayConfigApi extends ApiNotify {
}
