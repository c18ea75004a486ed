/*
 * Builds the heartbeat request used before the anti controller has started. It has the same url as
 * the simple variant, and its signed map also carries the encoded user info.
 */
package com.m3839.sdk.anti;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.TextCodec;
import com.m3839.sdk.common.util.SignUtil;
import com.m3839.sdk.common.util.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class StandardHeartbeatRequest implements HeartbeatRequest {

    @Override
    public String getUrl() {
        return HttpManager.getInstance().getEnvironment().getApiConfig().baseUrl + "hykb/heartbeat";
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", SdkCore.getInstance().getContext()
                .getPackageName());
        params.put("sdkVersion", "1.1.0.0");
        params.put("KBU", TextCodec.encode(UserUtil.getUserInfo()));
        // Signing runs after all three entries are in place.
        SignUtil.sign(params);
        return params;
    }
}
