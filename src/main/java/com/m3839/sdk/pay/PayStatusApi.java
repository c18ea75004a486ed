package com.m3839.sdk.pay;

import app.core.mvp.BaseModel;

/**
 * 功能描述：支付状态服务接口。
 * <p>
 */
public interface PayStatusApi extends BaseModel {

}
