package com.m3839.sdk.pay;

import sdk.base.lib.core.mvp.ApiService;

/**
 * 功能描述：上报处理接口
 * <p>
 */
public interface PayErrorHandler extends ApiService {

}
