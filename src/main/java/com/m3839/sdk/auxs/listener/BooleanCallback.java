package com.m3839.sdk.auxs.listener;

/**
 * 响应事件回调的接口
 */
public interface BooleanCallback {
    /**
     *
     * @param isSuccess 结果
     */
    void onResult(boolean isSuccess);
}
