/*
 * Ends the initialization flow after the environment check: success reports 10000 and any failure
 * reports 3002, and the check's own code and message are dropped.
 */
package com.m3839.sdk.auxs;

import app.envcheck.listener.EnvCheckListener;

public class InitResultListener implements EnvCheckListener {

    public final AuthInitFlow flow;

    public InitResultListener(AuthInitFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess() {
        flow.notifyCallback(10000, "初始化流程结束");
    }

    @Override
    public void onFailure(int code, String msg) {
        flow.notifyCallback(3002, "快爆判断检测弹窗弹出");
    }
}
