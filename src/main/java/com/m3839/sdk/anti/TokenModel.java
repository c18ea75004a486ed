/*
 * Checks a token with a seconds value and reports a HeartbeatResponse result through the callback.
 */
package com.m3839.sdk.anti;

import app.core.callback.ResponseCallback;
import com.m3839.sdk.common.bean.ResultBean;

public interface TokenModel {
    void checkToken(String token, long seconds, ResponseCallback<ResultBean<HeartbeatResponse>> callback);
}
