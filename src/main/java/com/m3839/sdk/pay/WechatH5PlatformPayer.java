/*
 * Opens the order's WeChat H5 payment URL with an ACTION_VIEW intent and reports at once, without
 * waiting for the payment to finish.
 */
package com.m3839.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 功能描述：处理微信H5的支付
 * <p>
 */
public class WechatH5PlatformPayer implements PlatformPayer {

    @Override
    public void payOrder(Activity activity, PayOrder payOrder, PayHandler payResultHandler) {
        Uri uri = Uri.parse(payOrder.body.payUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (null != activity) {
            activity.startActivity(intent);
        }

        //微信H5不等待支付结果，直接返回订单已提交
        payResultHandler.onPayResult(false
                , "9001"
                , "订单已提交，等待处理中");
    }
}
