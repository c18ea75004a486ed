package com.m3839.sdk.pay;

import sdk.base.lib.core.mvp.ApiService;
import sdk.base.lib.core.mvp.ResponseCallback;

/**
 * 功能描述：订单服务接口。
 * <p>
 */
public interface OrderQueryApi extends ApiService {
    /**
     * The order result comes through callback, not as a return value.
     */
    void queryOrder(PayInfo payInfo, String orderId, ResponseCallback<PayOrderResponse> callback);
}
