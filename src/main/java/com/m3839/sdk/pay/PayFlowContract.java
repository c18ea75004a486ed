package com.m3839.sdk.pay;

/**
 * 功能描述：支付配置模块接口
 */
public interface PayFlowContract {
    /**
     * Loads the pay config; the outcome goes to the owner's callback.
     */
    void load();
}
