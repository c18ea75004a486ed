/*
 * Builds a fresh parameter map for each request: the host app's package name, a fixed SDK version
 * string, and whatever HttpManager appends. SdkCore's context must already be set.
 */
package com.m3839.sdk.auxs;

import java.util.HashMap;
import java.util.Map;

import app.core.HttpManager;
import app.core.SdkCore;

/**
 * 公共基础参数
 */
public class CommonParams {
    /**
     * 公共基础参数
     */
    public static Map<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", SdkCore.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.1.2.0");
        HttpManager.getInstance().appendCommonParams(params);
        return params;
    }
}
