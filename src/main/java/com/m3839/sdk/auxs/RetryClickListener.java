/*
 * Handles the right button of the update dialog. State 2 closes the dialog and opens the network
 * settings. Any other state resumes the environment check of the AuthInitFlow reached through
 * OwnerAdapter, then closes the dialog.
 */
package com.m3839.sdk.auxs;

import android.view.View;

import com.m3839.sdk.auxs.dialog.CheckCodeDialogBase;

import app.envcheck.EnvCheckPresenter;
import com.m3839.sdk.common.util.DeviceUtil;

public class RetryClickListener implements View.OnClickListener {

    public final CheckCodeDialogBase dialog;

    public RetryClickListener(CheckCodeDialogBase dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        CheckCodeDialogBase.ActionListener listener = dialog.listener;
        // Without a listener the tap does nothing and the dialog stays open.
        if (listener == null) {
            return;
        }
        if (dialog.updateInfo.state == 2) {
            dialog.dismiss();
            DeviceUtil.openNetworkSettings(dialog.getActivity());
        } else {
            // 继续快爆环境检测流程
            AuthInitFlow flow = ((OwnerAdapter) listener).owner;
            EnvCheckPresenter.getInstance().initView(flow.activity, new InitResultListener(flow));
            dialog.dismiss();
        }
    }
}
