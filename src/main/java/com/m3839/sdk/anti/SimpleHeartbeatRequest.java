/*
 * Builds the heartbeat request used after the anti controller has started. Its url is the
 * environment's base url plus the heartbeat path, and its signed map holds the package name and
 * SDK version.
 */
package com.m3839.sdk.anti;

import app.core.HttpManager;
import app.core.SdkCore;
import com.m3839.sdk.common.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class SimpleHeartbeatRequest implements HeartbeatRequest {
    @Override
    public String getUrl() {
        return HttpManager.getInstance().getEnvironment().getApiConfig().baseUrl + "hykb/heartbeat";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", SdkCore.getInstance().getContext().getPackageName());
        params.put("sdkVersion", "1.1.0.0");
        // Unlike the standard variant, this map gets no encoded user info.
        SignUtil.sign(params);
        return params;
    }
}
