/*
 * Routes answers to code requests to the LoginDialogController behind owner. Success passes the
 * ResponseMessage to handleResponse. On failure, code 100 clears the tip with state 4 and reports,
 * and other codes show msg as the tip. For activation requests (requestType 1), codes 100 and 117
 * also close the dialog.
 */
package com.m3839.sdk.auxs;

import app.core.dialog.BaseDialog;
import app.core.callback.ResponseCallback;

public class RedeemResultAdapter implements ResponseCallback {

    public final ActivationController owner;
    public final int requestType;

    public RedeemResultAdapter(ActivationController owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(Object data) {
        ResponseMessage msg = (ResponseMessage) data;
        ((LoginDialogController) owner.listener).handleResponse(msg);
    }

    @Override
    public void onFailure(int code, String msg) {
        LoginDialogController controller = (LoginDialogController) owner.listener;
        if (code == 100) {
            controller.updateTip("", 4);
            controller.notifyResult(code, msg, "");
            if (requestType == 1) {
                BaseDialog dialog = controller.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } else {
            controller.updateTip(msg, 0);
            // 激活码请求返回 117 时关闭弹框并回调
            if (code == 117 && requestType == 1) {
                BaseDialog dialog = controller.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    // For 117 the result is reported only when there is a dialog to close.
                    controller.notifyResult(code, msg, "");
                }
            }
        }
    }
}
