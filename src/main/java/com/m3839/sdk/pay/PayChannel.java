/*
 * Maps each pay channel to the string the server uses for it; OTHER has an empty code.
 */
package com.m3839.sdk.pay;

/**
 * 功能描述：支付渠道服务器字符串定义
 * <p>
 */
public enum PayChannel {
    WX("wechatH5"),
    ALIPAY("alipay"),
    OTHER("");
    public final String channelCode;

    PayChannel(String channelCode) {
        this.channelCode = channelCode;
    }
}
