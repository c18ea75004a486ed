/*
 * Receives the pay config reply loaded by PayModule and routes it to its PayFlowPresenter owner.
 * Code 1000 hands the config to the owner's callback with code 41000, 2003 goes to the owner's
 * onFailure, and any other code goes to notifyFailure. Replies that arrive after the owner's
 * activity has started finishing are dropped.
 */
package com.m3839.sdk.pay;

import com.m3839.sdk.common.util.ToastUtil;

import app.core.callback.Callback;
import app.core.callback.ResponseCallback;

/**
 * 功能描述：支付配置加载回调接口，用于处理支付配置加载成功、失败或需要登录的回调
 * <p>
 */
public class ConfigLoadCallback implements ResponseCallback<PayConfigResponse> {
    public final PayModule module;

    public ConfigLoadCallback(PayModule module) {
        this.module = module;
    }

    @Override
    public void onResponse(PayConfigResponse response) {
        if (module.owner.activity.isFinishing()) {
            return;
        }

        switch (response.getCode()) {
            case 1000: {
                Callback<PayConfig> callback = module.owner.callback;
                if (callback != null) {
                    callback.onCallback(response.getData(), 41000, "支付配置加载成功");
                }
                break;
            }
            case 2003:
                module.owner.onFailure(response.getCode(), response.getMessage());
                break;
            // 2102 and 2191 fall through: they show the server message as a toast and then also
            // reach notifyFailure, like any other code.
            case 2102:
            case 2191:
                ToastUtil.show(response.getMessage());
            default:
                module.owner.notifyFailure(response.getCode(), response.getMessage());
                break;
        }
    }

    @Override
    public void onFailure(int appCode, String appMessage) {
        if (module.owner.activity.isFinishing()) {
            return;
        }

        // A transport failure reaches the callback as a null config with the app's own code and
        // message.
        Callback<PayConfig> callback = module.owner.callback;
        if (callback != null) {
            callback.onCallback(null, appCode, appMessage);
        }
    }
}
