/*
 * Fetches the pay config from the server's pay/config endpoint and turns the JSON reply into a
 * PayConfigResponse for the caller's callback. The request carries the game id, a fixed version
 * and the shared PayParams values. A transport or HTTP error goes straight to onFailure, while any
 * parsed reply goes to onResponse whatever its code.
 */
package com.m3839.sdk.pay;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;

/**
 * 功能描述：支付配置加载，从服务器读取支付渠道等配置
 * <p>
 * Reply: {code, msg, data: {goodsList, tags, roleId, orderId, serverId}}. The lists default to
 * empty, since PayConfigCallback copies them.
 */
public class PayConfigLoader implements PayConfigContract {

    @Override
    public void loadConfig(final ResponseCallback<PayConfigResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The app id comes from the SdkCore singleton, so the SDK core must be set up before a
        // load.
        params.put("gameId", SdkCore.getInstance().getAppId());
        // The same fixed version string goes with the pay/order request in PayPresenter.
        params.put("version", "1.2.0.0");
        HttpManager.getInstance().getClient().post(
                HttpManager.getInstance().getConfig().getServer().baseUrl + "pay/config",
                params, PayParams.buildParams(), new BaseJsonCallback() {
                    @Override
                    public void onResponseSuccess(String body) throws Exception {
                        JSONObject json = new JSONObject(body);
                        PayConfigResponse response = new PayConfigResponse();
                        response.setCode(json.optInt("code"));
                        response.setMessage(json.optString("msg"));
                        JSONObject data = json.optJSONObject("data");
                        // Without a data object, the response carries only a code and a message,
                        // and its data is never set here.
                        if (data != null) {
                            PayConfig config = new PayConfig();
                            config.goodsList = toList(data.optJSONArray("goodsList"));
                            config.tags = toList(data.optJSONArray("tags"));
                            config.roleId = data.optString("roleId");
                            config.orderId = data.optString("orderId");
                            config.serverId = data.optString("serverId");
                            response.setData(config);
                        }
                        // Every parsed reply lands here, including one with an error code, so the
                        // callback has to check getCode itself.
                        callback.onResponse(response);
                    }

                    @Override
                    public void onResponseError(int code, String msg) {
                        // Transport and HTTP failures skip parsing and pass the code and message
                        // through unchanged.
                        callback.onFailure(code, msg);
                    }
                });
    }

    /**
     * Makes one string per array entry, and a null array gives an empty list. optString gives the
     * text form of a value that is not a string, so ["a", 5] becomes ["a", "5"].
     */
    static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
