/*
 * Only logs the outcome of a goods-notify report under the PayApiHelper tag, adding the code and
 * message on failure; no pay state changes.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.util.LogUtil;

import app.core.http.callback.ReportListener;

/**
 * 功能描述：支付通知上报监听器实现类，处理支付通知发送的成功和失败回调
 * <p>
 */
public class PayNotifyReportLogger implements ReportListener {

    @Override
    public void onReportSuccess(String msg) {
        LogUtil.debug("PayApiHelper", "reportNotifyGoods:" + msg);
    }

    @Override
    public void onReportError(int errCode, String errMsg) {
        LogUtil.debug("PayApiHelper", "reportNotifyGoods code:" + errCode
                + ",msg:" + errMsg);
    }
}
