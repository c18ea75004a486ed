package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.ResultBean;

import app.core.callback.ResponseCallback;

/**
 * 功能描述：支付通知结果回调接口，用于处理支付通知发送的结果
 * <p>
 * 当向服务器发送支付通知后，通过此回调接口接收处理结果
 */
public class NotifyCallback implements ResponseCallback<ResultBean> {
    public final PayNotifyReporter reporter;

    public NotifyCallback(PayNotifyReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * Server replies and transport failures reach the same onPayResult, told apart only by code.
     */
    @Override
    public void onResponse(ResultBean response) {
        reporter.owner.onPayResult(
                response.getCode(),
                response.getMessage()
        );
    }

    @Override
    public void onFailure(int appCode, String appMessage) {
        reporter.owner.onPayResult(
                appCode,
                appMessage
        );
    }
}
