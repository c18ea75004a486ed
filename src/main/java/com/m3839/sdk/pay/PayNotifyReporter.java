package com.m3839.sdk.pay;

import java.util.HashMap;

import app.core.HttpManager;
import app.core.SdkCore;

/**
 * 功能描述：支付通知管理类
 * <p>
 * 负责向服务器发送支付通知
 */
public class PayNotifyReporter implements PayNotifyApi {
    public PayReportApi model;
    public PayOwner owner;

    public PayNotifyReporter(PayOwner owner) {
        this.owner = owner;
        this.model = new DefaultPayReporter();
    }

    /**
     * 通知服务
     */
    public void notifyServer(String orderId, String content) {
        // Posts gameId, orderId, content and version as parameters, with PayParams.buildParams as
        // headers. baseUrl must end with a slash, since "pay/notify" is appended directly.
        // The reply goes back to the owner through NotifyCallback.
        PayOrderResponseHandler callback = new PayOrderResponseHandler((DefaultPayReporter) model, new NotifyCallback(this));
        String appId = SdkCore.getInstance().getAppId();

        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("gameId", appId);
        urlParams.put("orderId", orderId);
        urlParams.put("content", content);
        urlParams.put("version", "1.2.0.0");

        HttpManager.getInstance().getClient().post(
                HttpManager.getInstance().getConfig().getServer().baseUrl + "pay/notify",
                urlParams, PayParams.buildParams(), callback);
    }
}
