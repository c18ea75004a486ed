/*
 * Pairs a code-entry view with its own GiftCodeApi repository; the result adapters reach the view
 * through listener and cast it to LoginDialogController.
 */
package com.m3839.sdk.auxs;

import app.core.mvp.BaseContract;

/**
 * 兑换码流程协调者
 */
public class ActivationController implements BaseContract {
    public ConfigView listener;
    public UpdateRepository repository;

    public ActivationController(ConfigView listener) {
        this.listener = listener;
        repository = new GiftCodeApi();
    }


}
