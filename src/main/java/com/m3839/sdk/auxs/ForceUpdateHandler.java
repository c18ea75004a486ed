/*
 * Parses the force SDK config response into a ConfigPayload. A server code of 1000 yields the
 * force-update info, the activation-code info, the gift-code info and the fastCheck value, which
 * go to the callback's onSuccess. Any other code goes to onFailure with the server's own code and
 * message. The overridden onFailure forwards to the callback only when one was given.
 */
package com.m3839.sdk.auxs;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.callback.ResponseCallback;
import app.core.http.callback.ResponseHandler;

public class ForceUpdateHandler extends ResponseHandler {

    public final ResponseCallback callback;
    public ForceUpdateHandler(SdkConfigUrls urls, ResponseCallback configCallback) {
        this.callback = configCallback;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }

    @Override
    public void onSuccess(String data) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        // getInt and getString throw JSONException when code or msg is absent, so such a body
        // never reaches onSuccess.
        int code = jsonObject.getInt("code");
        String msg = jsonObject.getString("msg");
        JSONObject dataObj = jsonObject.optJSONObject("data");
        if (code == 1000) {
            JSONObject updateObj = dataObj.optJSONObject("forceUpdate");
            UpdateInfo updateInfo = new UpdateInfo();
            // A missing forceUpdate object still produces an UpdateInfo, left at its default field
            // values.
            if (updateObj != null) {
                updateInfo.gameId = updateObj.optString("gameId");
                updateInfo.state = updateObj.optInt("state");
                updateInfo.status = updateObj.optInt("status");
                updateInfo.btnLeftDesc = updateObj.optString("btnLeftDesc");
                updateInfo.btnRightDesc = updateObj.optString("btnRightDesc");
                updateInfo.btnRightKbLink = updateObj.optString("btnRightKbLink");
                updateInfo.btnRightLink = updateObj.optString("btnRightLink");
                updateInfo.popContent = updateObj.optString("popContent");
            }

            // The activation info and the gift-bag info are each built fresh and filled by
            // fromJson from their own sub-objects.
            JSONObject activationObj = dataObj.optJSONObject("activationCode");
            GiftCodeInfo activationInfo = new GiftCodeInfo();
            activationInfo.fromJson(activationObj);

            JSONObject giftBagObj = dataObj.optJSONObject("giftBagCode");
            GiftCodeInfo giftBagInfo = new GiftCodeInfo();
            giftBagInfo.fromJson(giftBagObj);

            // optInt gives 0 when fastCheck is missing or cannot be read as a number.
            int fastCheck = dataObj.optInt("fastCheck");

            ConfigPayload payload = new ConfigPayload(updateInfo, activationInfo, giftBagInfo, fastCheck);
            if (callback != null) {
                callback.onSuccess(payload);
            }

        } else {
            // Non-1000 codes reuse this handler's onFailure, so a body with code 2001 arrives as
            // onFailure(2001, msg).
            onFailure(code, msg);
        }

    }
}
