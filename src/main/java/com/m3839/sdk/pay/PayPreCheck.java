/*
 * Checks run before a payment starts, in this order: activity, network, SDK init, fast repeat
 * click, goods name, amount, caller order id, then login. The first failing check reports its
 * ErrorBean to the callback and returns true. false means every check passed and PayManager goes
 * on.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.util.ClickUtil;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.common.util.UserUtil;

import app.core.SdkCore;

/**
 * @Description 申请支付前的预检查
 * 返回 true 表示检查未通过，不再继续支付
 */
public class PayPreCheck {
    public static boolean check(Activity activity, PayInfo payInfo, PayCallback payCallback) {
        // Checks that need payCallback stop the flow only when one is given; the network,
        // fast-click and login checks stop it regardless.
        if (activity == null && payCallback != null) {
            payCallback.onResult(ErrorBean.activityNull());
            return true;
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.show(SdkCore.getInstance().getContext().getResources()
                    .getString(ResourceIds.StringIds.hykb_common_network_bad));
            if (payCallback != null)
                payCallback.onResult(ErrorBean.networkBad());
            return true;
        }
        if (!SdkCore.getInstance().isInitialized() && payCallback != null) {
            payCallback.onResult(ErrorBean.notInit());
            return true;
        }
        // A fast repeat click is rejected with no toast and no callback.
        if (ClickUtil.isFastClick()) {
            return true;
        }
        if (payInfo != null && TextUtils.isEmpty(payInfo.goodsName) && payCallback != null) {
            payCallback.onResult(ErrorBean.payGood());
            return true;
        }
        // Length counts Java chars: a 17-character name fails and a 16-character one passes.
        if (payInfo != null && payInfo.goodsName.length() > 16 && payCallback != null) {
            payCallback.onResult(ErrorBean.payGoodTooLong());
            return true;
        }
        // money must fall in 1..50000: 0 fails here, 50001 fails at the next check, and 50000
        // passes.
        if (payInfo != null && payInfo.money <= 0 && payCallback != null) {
            payCallback.onResult(ErrorBean.payMoney());
            return true;
        }
        if (payInfo != null && payInfo.money > 50000 && payCallback != null) {
            payCallback.onResult(ErrorBean.payMoneyTooLong());
            return true;
        }
        if (payInfo != null && TextUtils.isEmpty(payInfo.cpOrderId) && payCallback != null) {
            payCallback.onResult(ErrorBean.payOrderId());
            return true;
        }
        if (payInfo != null && payInfo.cpOrderId.length() > 128 && payCallback != null) {
            payCallback.onResult(ErrorBean.payOrderIdTooLong());
            return true;
        }
        // Login is checked last, so a user who is not logged in and sends bad order data sees the
        // order error first.
        if (TextUtils.isEmpty(UserUtil.getUserId())) {
            if (payCallback != null)
                payCallback.onResult(ErrorBean.notLogin());
            return true;
        }
        return false;
    }
}
