package com.m3839.sdk.auxs;

import sdk.framework.base.core.mvp.BaseContract;

/**
 * 负责更新版本的检测流程
 */
public interface AuthFlowContract extends BaseContract {

}
