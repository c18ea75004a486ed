/*
 * Submit handler for the check-code dialog. It checks the network first, then checks that the
 * input is non-empty for the dialog's mode, showing a tip for each failure. Otherwise it sends the
 * code through the host controller's model, together with an adapter that carries the presenter
 * and mode.
 */
package com.m3839.sdk.auxs;

import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialog;
import com.m3839.sdk.common.util.NetworkUtil;

public class SubmitClickListener implements View.OnClickListener {

    public final CheckCodeDialog dialog;

    public SubmitClickListener(CheckCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String input = dialog.codeInput.getText().toString();
        // The network check comes first, so when offline the network tip is shown even for an
        // empty input.
        if (!NetworkUtil.isConnected(dialog.getActivity())) {
            dialog.tipView.setVisibility(View.VISIBLE);
            dialog.tipView.setText("网络异常，请检查网络");
        } else if (TextUtils.isEmpty(input) && dialog.mode == 2) {
            // mode 2: 礼包码
            dialog.tipView.setVisibility(View.VISIBLE);
            dialog.tipView.setText("礼包码不能为空");
        } else if (TextUtils.isEmpty(input) && dialog.mode == 1) {
            // mode 1: 激活码
            dialog.tipView.setVisibility(View.VISIBLE);
            dialog.tipView.setText("激活码不能为空");
        } else if (dialog.listener != null) {
            int mode = dialog.mode;
            // Assumes the listener is a DialogHostAdapter and the model is a GiftCodeApi.
            // Any other type throws ClassCastException.
            ActivationController presenter = ((DialogHostAdapter) dialog.listener).host.presenter;
            UpdateRepository model = presenter.repository;
            RedeemResultAdapter verifyCallback = new RedeemResultAdapter(presenter, mode);
            ((GiftCodeApi) model).requestGiftBag(input, mode, verifyCallback);
        }
    }
}
