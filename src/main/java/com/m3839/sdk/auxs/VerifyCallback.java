/*
 * Receives the stored-code check for activation: true reports code 100 through dispatchCallback,
 * and false opens the activation-code dialog with activationInfo.
 */
package com.m3839.sdk.auxs;

import app.core.callback.ValueCallback;

/**
 * 验证结果回调处理器
 * <p>
 * 当激活码验证完成后，此回调负责处理验证结果
 */
public class VerifyCallback extends ValueCallback<Boolean> {

    public final SdkManager owner;

    public VerifyCallback(SdkManager owner) {
        this.owner = owner;
    }


    @Override
    public void onValue(Boolean result) {
        if (result) {
            // 验证成功时发送成功回调
            owner.dispatchCallback(1, 100, "验证成功");
        } else {
            // 验证失败时显示激活码对话框
            ((LoginDialogController) owner.activationFlow).showVerifyDialog(owner.activationInfo, 1);
        }
    }
}
