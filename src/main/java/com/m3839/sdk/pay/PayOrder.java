/*
 * Order the server returns for a payment. PaySession reads orderId and channel to pick a payer,
 * and body holds payString for Alipay or payUrl for the WeChat H5 page.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.PopButtonInfo;
import com.m3839.sdk.common.bean.PopLinkInfo;

import java.util.List;

/**
 * 功能描述：支付订单信息
 * <p>
 */
public class PayOrder {
    public List<PopButtonInfo> popButtons;
    public String tip;
    public String message;
    public String orderId;
    public String channel;// 支付渠道标识
    public OrderBody body;
    public PopLinkInfo popLink;

    public static final class OrderBody {
        public String payString;
        public String payUrl;
    }
}
