/*
 * Parses a JSON reply and tells the listener whether the reply's code equals 113. Transport errors
 * are passed on as onFailure with their code and message.
 */
package com.m3839.sdk.auxs;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;

/**
 * 强制认证回调处理
 */
public class ForceSdkCallback extends BaseJsonCallback {
    public final ResponseCallback listener;
    public ForceSdkCallback(ForceCheckApi response, ResponseCallback listener) {
        this.listener = listener;
    }

    // code 为 113 时回调 true
    @Override
    public void onResponse(String response) throws JSONException {
        JSONObject jobj = new JSONObject(response);
        // getInt throws JSONException if "code" is missing or not numeric. For example,
        // {"code":113,"msg":""} reports true, and {"code":100,"msg":""} reports false.
        int code = jobj.getInt("code");
        jobj.getString("msg");
        if (listener != null) {
            listener.onSuccess(code == 113);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
