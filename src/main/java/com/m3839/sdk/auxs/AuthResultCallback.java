/*
 * Handles the config result for the SDK manager. When both the activation-code info and the
 * gift-code info are present, it stores them on the controller and derives UserInfo and
 * SessionInfo from them. It marks the manager initialized whenever a payload arrived. It then
 * passes the code and message to the auth callback.
 */
package com.m3839.sdk.auxs;

import com.m3839.sdk.auxs.account.SessionInfo;
import com.m3839.sdk.auxs.account.UserInfo;

import app.core.callback.DataCallback;

public class AuthResultCallback implements DataCallback {

    public final SdkManager controller;

    public AuthResultCallback(SdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object data, int code, String msg) {
        ConfigPayload payload = (ConfigPayload) data;
        if (payload != null) {
            GiftCodeInfo activationInfo = payload.activationInfo;
            GiftCodeInfo giftInfo = payload.giftInfo;
            if (activationInfo != null && giftInfo != null) {
                controller.activationInfo = activationInfo;
                controller.giftInfo = giftInfo;
                // A UserInfo is built only when activation state is 1 and the info has content;
                // otherwise any userInfo already held stays as it was.
                if (activationInfo.state == 1 && !activationInfo.hasNoContent()) {
                    controller.userInfo = new UserInfo(activationInfo.popContent, activationInfo.giftCodeLink,
                            activationInfo.btnKbLink, activationInfo.btnDesc, activationInfo.popContent);
                }
                if (!giftInfo.hasNoContent()) {
                    controller.sessionInfo = new SessionInfo(giftInfo.popContent, giftInfo.giftCodeLink,
                            giftInfo.btnKbLink, giftInfo.btnDesc, giftInfo.popContent);
                }
            }
            // Set whenever the payload itself is non-null, even if either info inside it was null
            // and nothing above was stored.
            SdkManager.setInitialized(controller, true);
        }
        // Reached for null and non-null payloads alike, so a registered auth callback gets the
        // code and message in both cases.
        if (controller.authCallback != null) {
            controller.authCallback.onFailure(code, msg);
        }
    }

}
