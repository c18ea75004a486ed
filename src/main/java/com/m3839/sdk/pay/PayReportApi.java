package com.m3839.sdk.pay;

import app.core.mvp.BaseModel;

/**
 * 功能描述：上报处理接口
 * <p>
 */
public interface PayReportApi extends BaseModel {

}
