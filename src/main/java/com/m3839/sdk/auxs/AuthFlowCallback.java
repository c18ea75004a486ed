/*
 * Handles the answer to the forced-configuration request that AuthInitFlow starts. On success it
 * closes any network-error dialog and stores the payload on the flow, then either blocks the game
 * or moves on to the update dialog. On failure it reopens the network dialog or reports to the
 * flow's callback.
 */
package com.m3839.sdk.auxs;

import app.core.dialog.CommonDialog;
import app.core.callback.ResponseCallback;
import app.core.http.client.DefaultHttpClient;
import com.m3839.sdk.common.util.DeviceUtil;

public class AuthFlowCallback implements ResponseCallback {

    public final ForceCheckPresenter owner;

    public AuthFlowCallback(ForceCheckPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        ConfigPayload result = (ConfigPayload) data;
        AuthInitFlow view = ((AuthInitFlow) owner.view);
        CommonDialog errorDialog = view.errorDialog;
        if (errorDialog != null) errorDialog.dismiss();
        view.authResult = result;
        // 仅允许在快爆环境下运行
        if (result.envMode == 1) {
            // With envMode 1 the game may continue only if Kuaibao is both installed and running;
            // otherwise a one-button dialog is shown and the flow stops without reaching the
            // callback.
            if (!DeviceUtil.isKuaibaoInstalled(view.activity) || !DeviceUtil.isKuaibaoRunning(view.activity)) {
                CommonDialog closeDialog = new CommonDialog();
                closeDialog.setTitle("提示")
                        .setMessage("该游戏目前仅支持在快爆快玩环境下运行")
                        .setPositiveText("退出游戏")
                        .show(view.activity)
                        .setPositiveListener(new CloseDialogClickListener(view, closeDialog));
                return;
            } else {
                view.showUpdateDialog(view.authResult.updateInfo);
            }
            return;
        }
        view.showUpdateDialog(result.updateInfo);
    }

    @Override
    public void onFailure(int code, String msg) {
        AuthInitFlow view = ((AuthInitFlow) owner.view);
        // A network error keeps the user in the flow through the retry dialog; other codes end it
        // with whatever authResult holds, which is null if no success came first.
        if (code == DefaultHttpClient.NETWORK_ERROR) {
            view.showNetworkErrorDialog();
            return;
        }

        if (view.callback != null) {
            view.callback.onResult(view.authResult, code, msg);
        }
    }
}
