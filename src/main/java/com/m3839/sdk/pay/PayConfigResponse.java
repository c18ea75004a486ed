package com.m3839.sdk.pay;

import com.m3839.sdk.common.bean.ResultBean;

/**
 * 功能描述：配置数据类，用于封装服务器返回的配置数据。
 * <p>
 */
public class PayConfigResponse extends ResultBean<PayConfig> {
}
