/*
 * Sends a gift-code or activation-code check to the server and turns the JSON reply into a
 * ResponseMessage or a failure. requestGiftBag posts the game id, the entered code, the mode and
 * the device id, together with the shared common parameters. An anonymous BaseJsonCallback then
 * reads the reply's code, msg and optional data object. The caller's callback may be null, in
 * which case results are simply not delivered.
 */
package com.m3839.sdk.auxs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.HttpManager;
import app.core.SdkCore;
import app.core.callback.ResponseCallback;
import app.core.http.callback.BaseJsonCallback;
import app.core.http.client.HttpClient;

/**
 * Model层
 *
 * 兑换码处理
 */
public class GiftCodeApi implements UpdateRepository {
    /**
     * Both URLs are static and are resolved from HttpManager's config when the class first loads.
     */
    public static final String baseUrl = HttpManager.getInstance().getConfig().getServer().baseUrl;
    public static final String checkUrl = GiftCodeApi.baseUrl + "game/forceSdk/checkCode";

    /**
     * 请求礼包信息
     * 礼包码校验(校验礼包码并返回礼包名称)
     * @param code 礼包兑换码
     * @param type 1 激活码模式 2礼包码模式
     * @param callback 数据回调
     */
    public void requestGiftBag(String code, int type, ResponseCallback<ResponseMessage> callback) {
        HttpClient request = HttpManager.getInstance().getRequestClient();
        String url = GiftCodeApi.checkUrl;
        HashMap<String, Object> requestJson = new HashMap<>();
        //游戏标识
        requestJson.put("gameId", SdkCore.getInstance().getGameId());
        //兑换码
        requestJson.put("code", code);
        //模式
        requestJson.put("type", type);
        //设备号
        requestJson.put("device", SdkCore.getInstance().getDeviceId());

        Map<String, String> commonParams = CommonParams.buildCommonParams();
        request.request(url, requestJson, commonParams, new BaseJsonCallback() {
            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                // Inside the callback, this local `code` shadows the method's gift-code parameter,
                // so from here on `code` means the server status.
                int code = json.getInt("code");
                String data = json.getString("msg");
                JSONObject jdata = json.optJSONObject("data");
                // Only status 100 with a data object counts as success. Any other case, for
                // example {"code":100,"msg":"x"} with no data, is routed through onError, so the
                // caller receives onFailure(100, "x").
                if (code != 100 || jdata == null) {
                    onError(code, data);
                } else {
                    // optString yields an empty string when "giftbag_name" is absent. The
                    // ResponseMessage also echoes back the request's type.
                    String giftbagName = jdata.optString("giftbag_name");
                    ResponseMessage message = new ResponseMessage(giftbagName, type, code, data);
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

}
