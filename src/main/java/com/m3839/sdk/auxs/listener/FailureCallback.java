package com.m3839.sdk.auxs.listener;

/**
 * 失败回调
 */
@Deprecated
public interface FailureCallback {
    /**
     * 失败回调
     *
     * @param code 错误码
     * @param message 失败描述信息
     */
    void onFailure(int code, String message);
}
