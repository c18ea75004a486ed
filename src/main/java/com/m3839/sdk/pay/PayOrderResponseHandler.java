/*
 * Adapts a JSON HTTP callback to a ResponseCallback. Errors pass through unchanged as code and
 * message, and a successful body is parsed into a PayOrderResponse. Both paths log under the same
 * tag and skip the callback when it is null.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.util.LogUtil;

import app.core.http.callback.BaseJsonCallback;
import app.core.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reduces the order response to a PayOrderResponse holding only code and msg. The model argument is not
 * kept.
 */
public class PayOrderResponseHandler extends BaseJsonCallback {
    public final ResponseCallback callback;
    public PayOrderResponseHandler(DefaultPayReporter model, ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponseError(int code, String msg) {
        LogUtil.log("PayOrderModel","paySearch onResponseError code:"+code+",msg:"+msg);
        if(callback!=null){
            callback.onFailure(code, msg);
        }
    }

    @Override
    public void onResponseSuccess(String response) throws JSONException {
        // A body that is not valid JSON throws JSONException out of this method. Missing fields
        // fall back to optInt's 0 and optString's empty string; for example {"code":200} yields
        // code 200 and an empty message.
        JSONObject jsonObject = new JSONObject(response);
        PayOrderResponse bean = new PayOrderResponse();
        bean.setCode(jsonObject.optInt("code"));
        bean.setMessage(jsonObject.optString("msg"));
        LogUtil.log("PayOrderModel","code:"+bean.getCode() +":" + bean.getMessage());
        if(callback!=null){
            callback.onSuccess(bean);
        }
    }
}
