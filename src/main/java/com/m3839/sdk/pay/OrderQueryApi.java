/*
 * Contract for looking up an order's server state; DefaultPayReporter implements it by posting to
 * pay/query.
 */
package com.m3839.sdk.pay;

import app.core.mvp.BaseModel;
import app.core.callback.ResponseCallback;

/**
 * 功能描述：订单服务接口。
 * <p>
 */
public interface OrderQueryApi extends BaseModel {
    void queryOrder(PayInfo payInfo, String orderId, ResponseCallback<PayOrderResponse> callback);
}
