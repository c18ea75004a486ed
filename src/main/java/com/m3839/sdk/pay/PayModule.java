/*
 * Loads the pay config for its PayFlowPresenter owner through a PayConfigLoader, with
 * ConfigLoadCallback routing the reply back to the owner.
 */
package com.m3839.sdk.pay;

/**
 * 功能描述：支付配置模块
 * <p>
 */
public class PayModule implements PayFlowContract {
    public final PayFlowPresenter owner;
    public final PayConfigContract store;

    public PayModule(PayFlowPresenter owner) {
        this.owner = owner;
        store = new PayConfigLoader();
    }

    @Override
    public void load() {
        store.loadConfig(new ConfigLoadCallback(this));
    }
}
