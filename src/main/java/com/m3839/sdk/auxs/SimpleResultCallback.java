package com.m3839.sdk.auxs;

import lib.sdk.base.core.callback.BaseCallback;

/**
 * 简洁回调接口
 */

public interface SimpleResultCallback extends BaseCallback {

}
