package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.ResultBean;

/**
 * 功能描述：支付订单响应数据类，封装支付订单接口返回的响应数据
 * <p>
 */
public class PayOrderResponse extends ResultBean<PayOrder> {

}
