/*
 * Shows the activation-code or gift-code dialog and turns server responses into tip text and
 * result callbacks. showVerifyDialog reuses one CheckCodeDialog across calls and resets its info,
 * mode and listener each time. The ActivationController built in the constructor drives the
 * requests, and their answers come back through handleResponse. The caller receives results as
 * DataCallback onResult with the JSON, code and message.
 */
package com.m3839.sdk.auxs;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialog;

import app.core.callback.DataCallback;

/**
 * 激活码或礼包码弹框控制器
 */
public class LoginDialogController implements ActivationFlow, ConfigView {

    public Activity activity;
    public final ActivationController presenter;
    public CheckCodeDialog dialog;
    public final DataCallback<String> resultCallback;

    public LoginDialogController(Activity activity, DataCallback<String> resultCallback) {
        this.activity = activity;
        this.resultCallback = resultCallback;
        presenter = new ActivationController(this);
    }

    @Override
    public boolean isFinishing() {
        return false;
    }

    public void notifyResult(int code, String msg, String json) {
        if (resultCallback != null) {
            resultCallback.onResult(json, code, msg);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void release() {
    }

    public void showVerifyDialog(GiftCodeInfo info, int mode) {
        // Created once and kept; later calls reuse this dialog with the new info and mode.
        if (dialog == null) {
            dialog = new CheckCodeDialog();
        }
        dialog.giftInfo = info;
        dialog.mode = mode;
        // A new DialogHostAdapter on each call lets the dialog's submit button reach this
        // controller's presenter.
        dialog.listener = new DialogHostAdapter(this);
        dialog.showDialog(activity);
    }

    public void handleResponse(ResponseMessage message) {
        int type = message.type;
        int code = message.code;
        String msg = message.msg;
        String json = message.data;
        // On code 100 the tip is hidden and the result is forwarded; the dialog closes only when
        // type is 1.
        if (code == 100) {
            updateTip("", View.INVISIBLE);
            notifyResult(code, msg, json);
            if (type == 1) {
                if (dialog != null) dialog.dismiss();
            }
        } else {
            // Every non-100 code shows the server message as the tip. An empty message keeps the
            // previous tip text visible.
            updateTip(msg, View.VISIBLE);
            // Code 117 with type 1 also closes the dialog and reports with empty JSON, but only if
            // a dialog exists. Other failures leave the dialog open and send no result.
            if (code == 117 && type == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                    notifyResult(code, msg, "");
                }
            }
        }
    }

    /**
     * Does nothing until a dialog with a tip view exists.
     */
    public final void updateTip(String msg, int visibility) {
        if (dialog != null && dialog.tipView != null) {
            dialog.tipView.setVisibility(visibility);
            if (!TextUtils.isEmpty(msg))
                dialog.tipView.setText(msg);
        }
    }

}
