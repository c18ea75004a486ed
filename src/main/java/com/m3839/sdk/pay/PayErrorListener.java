/*
 * Single failure hook that PayEventListener extends; PaySession implements it by logging the user
 * out.
 */
package com.m3839.sdk.pay;

import app.core.mvp.BaseModel;

/**
 * 功能描述：支付错误监听接口，用于处理支付过程中的错误事件
 * <p>
 */
public interface PayErrorListener extends BaseModel {
    void onFailure(int code, String message);
}
