/*
 * PayPlatformHandler implements this to find its description text in the given root.
 */
package com.m3839.sdk.pay;

import android.view.View;

/**
 * 功能描述：订单处理接口，绑定显示支付进度的视图
 */
public interface PayOrderContract {
    void bindView(View root);
}
