package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.login.LoginManager;

import app.core.SdkCore;
import app.core.callback.Callback;
import sdk.base.lib.login.LoginHelper;

/**
 * 功能描述：支付配置加载流程，结果交给 callback
 */
public class PayFlowPresenter implements PayEvents {
    public final Activity activity;
    public final Callback<PayConfig> callback;

    public PayFlowPresenter(Activity activity, Callback<PayConfig> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start() {
        new PayModule(this).load();
    }

    /**
     * A failed load reaches the callback with no config.
     */
    public void notifyFailure(int code, String message) {
        callback.onCallback(null, code, message);
    }

    /**
     * Auth failure (2003): logs the user out and shows the login limit dialog, as PaySession does,
     * then ends the attempt with the server's code.
     */
    @Override
    public void onFailure(int code, String message) {
        LoginHelper.logout(activity);
        LoginManager.getInstance().showLoginLimitDialog(message,
                SdkCore.getInstance().getContext().getString(R.string.hykb_common_exit),
                20003,
                SdkCore.getInstance().getContext().getString(R.string.hykb_common_login_reset),
                20005);
        notifyFailure(code, message);
    }
}
