/*
 * Only logs the outcome of a Unity callback report under the PayApiHelper tag, adding the code and
 * message on failure; no pay state changes.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.util.LogUtil;

import app.core.http.callback.ReportListener;

/**
 * 功能描述：Unity回调上报监听器实现类，处理Unity回调上报的成功和失败回调
 * <p>
 */
public class UnityCallbackReportLogger implements ReportListener {
    @Override
    public void onReportSuccess(String msg) {
        LogUtil.debug("PayApiHelper", "unityCallBackReport:" + msg);
    }

    @Override
    public void onReportError(int errCode, String errMsg) {
        LogUtil.debug("PayApiHelper", "unityCallBackReport code:" + errCode
                + ",msg:" + errMsg);
    }
}
