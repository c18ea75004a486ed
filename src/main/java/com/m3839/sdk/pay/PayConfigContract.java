/*
 * Declares the source of the pay config; PayConfigLoader answers it with a server request.
 */
package com.m3839.sdk.pay;

import app.core.callback.ResponseCallback;

/**
 * 功能描述：支付配置数据源接口
 */
public interface PayConfigContract {
    void loadConfig(ResponseCallback<PayConfigResponse> callback);
}
