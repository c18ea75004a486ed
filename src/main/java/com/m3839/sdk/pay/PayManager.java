package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.common.util.FileUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ToastUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import app.core.manager.BaseManager;

/**
 * 功能描述：支付管理器，负责发起支付流程
 * <p>
 */
public class PayManager extends BaseManager {
    public PayInfo payInfo;
    public PayCallback callback;
    public PayConfig config;
    /**
     * Blocks overlapping payments. startPay sets it, and PayConfigCallback, PayResultCallback and
     * reset clear it.
     */
    public AtomicBoolean paying = new AtomicBoolean(false);
    public PaySession session;
    public PayFlowPresenter configTask;

    /**
     * Static, so a callback can start the session holding only the manager. Reads activity, config
     * and payInfo from it.
     */
    public static void startSession(PayManager manager) {
        manager.session = new PaySession(manager.activity, manager.config, manager.payInfo,
                new PayResultCallback(manager));
        manager.session.start();
    }

    /**
     * Clears activity and callback, and frees paying so a later startPay is not dropped.
     */
    public void reset() {
        activity = null;
        callback = null;
        paying.set(false);
    }

    /**
     * activity and callback are replaced only once this call starts a payment, so a rejected call
     * leaves a running payment's caller in place.
     */
    public void startPay(Activity activity, PayInfo info, PayCallback payCallback) {
        // 检查是否存在支付配置文件
        if (!FileUtil.exists(activity, "hykb_pay.ini")) {
            ToastUtil.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        if (PayPreCheck.check(activity, info, payCallback)) {
            return;
        }

        // While a payment is running, a new call passes the pre-check and then returns silently.
        if (paying.get()) {
            LogUtil.debug(TAG, "isPaying == true");
            return;
        }

        // Set before the config request starts, so a second tap during loading is dropped.
        paying.set(true);
        this.activity = activity;
        this.callback = payCallback;
        LogUtil.debug(TAG, "PayInfo = " + info.toString());
        payInfo = info;
        configTask = new PayFlowPresenter(this.activity, new PayConfigCallback(this));
        configTask.start();
    }

    /**
     * Holder idiom: INSTANCE is created on first access to InstanceHolder.
     */
    public static class InstanceHolder {
        public static final PayManager INSTANCE = new PayManager();
    }
}
