package com.m3839.sdk.pay;

import app.core.mvp.BaseModel;

/**
 * 功能描述：支付通知服务接口，用于向服务器发送支付通知
 * <p>
 */
public interface PayNotifyApi extends BaseModel {
}
