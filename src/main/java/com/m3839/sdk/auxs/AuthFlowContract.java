package com.m3839.sdk.auxs;

import app.core.mvp.BaseContract;

/**
 * 负责更新版本的检测流程
 */
public interface AuthFlowContract extends BaseContract {

}
