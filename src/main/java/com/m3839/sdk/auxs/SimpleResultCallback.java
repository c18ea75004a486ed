package com.m3839.sdk.auxs;

import app.core.mvp.BaseContract;

/**
 * 简洁回调接口
 */

public interface SimpleResultCallback extends BaseContract {

}
