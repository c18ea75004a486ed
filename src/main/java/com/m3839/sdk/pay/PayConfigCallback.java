/*
 * Bridges the config load to a payment session for PayManager. A non-null config is copied into
 * manager.config, and then a session is started. A null config ends the attempt: the paying flag
 * is freed and the code and message go to the caller's onResult.
 */
package com.m3839.sdk.pay;

import java.util.ArrayList;

import com.m3839.sdk.common.bean.ErrorBean;

import app.core.callback.Callback;

/**
 * 功能描述：支付配置获取回调接口，用于处理支付配置的异步响应
 * <p>
 */
public class PayConfigCallback implements Callback<PayConfig> {
    public final PayManager manager;

    public PayConfigCallback(PayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallback(PayConfig result, int errorCode, String errorMessage) {
        if (result != null) {
            // 复制一份配置后开启支付会话
            PayConfig config = new PayConfig();
            config.goodsList = new ArrayList<>(result.goodsList);
            config.tags = new ArrayList<>(result.tags);
            config.orderId = result.orderId;
            config.serverId = result.serverId;
            config.roleId = result.roleId;
            manager.config = config;
            PayManager.startSession(manager);
        } else {
            // The flag is cleared before onResult runs, so a retry started from inside onResult is
            // not rejected by startPay's paying check.
            manager.paying.set(false);

            if (manager.callback != null) {
                manager.callback.onResult(new ErrorBean(errorCode, errorMessage));
            }
        }
    }
}
