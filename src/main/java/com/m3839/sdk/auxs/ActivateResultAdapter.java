/*
 * Routes the answer of a direct code request to the dialog controller behind owner. On success it
 * unpacks a ResponseMessage and passes its code, msg and data to
 * LoginDialogController.notifyResult. On failure it goes to that controller's resultCallback with
 * empty data.
 */
package com.m3839.sdk.auxs;

import app.core.callback.DataCallback;
import app.core.callback.ResponseCallback;

public class ActivateResultAdapter implements ResponseCallback {

    public final ActivationController owner;
    public final int requestType;

    public ActivateResultAdapter(ActivationController owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(Object data) {
        ResponseMessage msg = (ResponseMessage) data;
        ((LoginDialogController) owner.listener).notifyResult(msg.code, msg.msg, msg.data);
    }

    @Override
    public void onFailure(int code, String msg) {
        ConfigView listener = owner.listener;
        // A null resultCallback drops the failure without any report.
        DataCallback<String> giftCallback = ((LoginDialogController) listener).resultCallback;
        if (giftCallback != null) {
            giftCallback.onResult("", code, msg);
        }

    }
}
