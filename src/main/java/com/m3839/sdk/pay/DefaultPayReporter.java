/*
 * Queries one order's state by posting the game id, the SDK order id, the caller's cpOrderId and a
 * fixed version to the server's "pay/query" path, with headers from PayParams.buildParams. The
 * reply goes through PayOrderResponseHandler to the caller's callback.
 */
package com.m3839.sdk.pay;

import java.util.HashMap;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.callback.ResponseCallback;

/**
 * 功能描述：默认的支付上报实现
 * <p>
 * Also queries an order's state on the server (pay/query).
 */
public class DefaultPayReporter implements PayReportApi, OrderQueryApi {

    @Override
    public void queryOrder(PayInfo payInfo, String orderId, ResponseCallback<PayOrderResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("gameId", SdkCore.getInstance().getAppId());
        params.put("orderId", orderId);
        params.put("cpOrderId", payInfo.cpOrderId);
        params.put("version", "1.2.0.0");
        HttpManager.getInstance().getClient().post(
                HttpManager.getInstance().getConfig().getServer().baseUrl + "pay/query",
                params, PayParams.buildParams(), new PayOrderResponseHandler(this, callback));
    }
}
