package com.m3839.sdk.auxs;

import app.core.mvp.BaseContract;

/**
 * 验证合约接口
 */
public interface VerifyContract extends BaseContract {

}
