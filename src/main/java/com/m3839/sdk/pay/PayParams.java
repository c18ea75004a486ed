/*
 * Builds the shared request headers for pay calls and the URL of the pay log endpoint.
 */
package com.m3839.sdk.pay;

import java.util.HashMap;
import java.util.Map;

import com.m3839.sdk.common.util.UserUtil;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.TextCodec;

/**
 * 功能描述：支付模块网络请求参数构建工具类
 * <p>
 */
public class PayParams {
    public static Map<String, String> buildParams() {
        Map<String, String> headers = new HashMap<>();
        headers.put("packageName", SdkCore.getInstance().getContext().getPackageName());
        headers.put("sdkVersion", "1.2.0.0");
        // The user id is sent encoded by TextCodec under the KBU key; HttpManager then adds its
        // common params to the same map before it is returned.
        headers.put("KBU", TextCodec.encode(UserUtil.getUserId()));
        HttpManager.getInstance().addCommonParams(headers);
        return headers;
    }

    public static String payLogUrl() {
        return HttpManager.getInstance().getConfig().getServer().baseUrl
                + "pay/log";
    }
}
