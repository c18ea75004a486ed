package com.m3839.sdk.auxs;

import app.core.callback.Flow;

/**
 * 兑换码流程接口
 */
public interface ActivationFlow extends Flow {

}
